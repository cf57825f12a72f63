/*
 * Lists offence codes in a RecyclerView, each row showing code, description, fine, points and
 * section, and narrows the list by a text query through Android's Filter. The full list is kept in
 * allItems and the shown list in items. performFiltering builds a new list from allItems, and
 * publishResults swaps it into items and redraws every row. Taps on rows are received but do
 * nothing.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syndicate.tickethelper.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.tickets.Code;

public class OffenceAdapter extends RecyclerView.Adapter<OffenceAdapter.OffenceHolder> implements Filterable {
    List<Code> items = Collections.emptyList();
    /**
     * The unfiltered list that each query is matched against. It starts as the same object as
     * items, and an empty query puts it back into items.
     */
    private List<Code> allItems;
    private LayoutInflater inflater;
    private Filter filter;

    public OffenceAdapter(Context context, List<Code> list) {
        inflater = LayoutInflater.from(context);
        this.items = list;
        this.allItems = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        // RecyclerView uses these ids only when stable ids are enabled, and two items with the
        // same hash get the same id.
        return this.items.get(i).hashCode();
    }

    public Filter getFilter() {
        // One filter is created on first use and reused for every later query.
        if (this.filter == null) {
            this.filter = new OffenceFilter();
        }
        return this.filter;
    }

    @Override
    public OffenceHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OffenceHolder(this.inflater.inflate(R.layout.new_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(OffenceHolder offenceHolder, int i) {
        Code item = this.items.get(i);
        offenceHolder.codeView.setText(item.getCode());
        offenceHolder.descriptionView.setText(item.getDescription());
        offenceHolder.fineView.setText(item.getFine());
        offenceHolder.pointsView.setText(item.getPoints());
        offenceHolder.sectionView.setText(item.getSection());
    }

    class OffenceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView descriptionView;
        public TextView fineView;
        public TextView codeView;
        public TextView pointsView;
        public TextView sectionView;

        public OffenceHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            this.descriptionView = view.findViewById(R.id.textDescription);
            this.fineView = view.findViewById(R.id.textFine);
            this.codeView = view.findViewById(R.id.textCode);
            this.pointsView = view.findViewById(R.id.textPoints);
            this.sectionView = view.findViewById(R.id.textSection);
        }

        public void onClick(View view) {
        }
    }

    private class OffenceFilter extends Filter {

        // Matches offences whose description contains the query, ignoring case
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<Code> matches;
            FilterResults filterResults = new FilterResults();
            // A null or empty query hands back allItems itself, not a copy, which restores the
            // full list.
            if (charSequence == null || charSequence.length() == 0) {
                filterResults.values = OffenceAdapter.this.allItems;
                filterResults.count = OffenceAdapter.this.allItems.size();
            } else {
                matches = new ArrayList<>();
                for (Code code : OffenceAdapter.this.allItems) {
                    // Both sides are lowercased with the default locale. For example, the query
                    // "SPEED" matches the description "Exceeding speed limit". Every description
                    // must be non-null for this call.
                    if (code.getDescription().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        matches.add(code);
                    }
                }
                filterResults.values = matches;
                filterResults.count = matches.size();
            }
            return filterResults;
        }

        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // This runs on the UI thread. A query that matches nothing empties the list.
            if (filterResults.values != null) {
                // performFiltering puts a List<Code> in values on both of its paths, so the raw
                // cast holds. notifyDataSetChanged rebinds all rows because no per-item difference
                // is worked out.
                OffenceAdapter.this.items = (List) filterResults.values;
                OffenceAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
