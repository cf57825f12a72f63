/*
 * Shows recorded warnings, each row with registration number, driver's licence, offence code and
 * date, and narrows them by a query over registration and licence. items holds what is shown and
 * allItems what queries are matched against. performFiltering builds the list of matches, and
 * publishResults installs it. Each row offers a context menu with a Delete entry whose item id is
 * the row position. removeItem deletes by that position from the shown list and the full list,
 * then tells RecyclerView which rows moved.
 */
package adapters;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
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

import app.tickets.Warning;

public class WarningAdapter extends RecyclerView.Adapter<WarningAdapter.WarningHolder> implements Filterable {
    List<Warning> items = Collections.emptyList();
    /**
     * Full list that each query is matched against.
     */
    private List<Warning> allItems;
    private LayoutInflater inflater;
    private Filter filter;

    public WarningAdapter(Context context, List<Warning> list) {
        inflater = LayoutInflater.from(context);
        this.items = list;
        // Both start as the same list object. removeItem takes the warning out of both, so it
        // stays gone when the search changes.
        this.allItems = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        return this.items.get(i).hashCode();
    }

    public Filter getFilter() {
        if (this.filter == null) {
            this.filter = new WarningFilter();
        }
        return this.filter;
    }

    /**
     * The position refers to the shown list, which may be filtered, and not to allItems.
     */
    public Warning getItem(int i) {
        return this.items.get(i);
    }

    public void removeItem(int i) {
        // items.remove(i) returns the removed warning, which is then removed from allItems by
        // equals. For example, with a query showing [B, D] out of [A, B, C, D], removeItem(1)
        // takes D out of both.
        this.allItems.remove(this.items.remove(i));
        notifyItemRemoved(i);
        // This rebinds the rows from i onward, each of which has moved up one place.
        notifyItemRangeChanged(i, this.items.size());
    }

    @Override
    public WarningHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WarningHolder(this.inflater.inflate(R.layout.warning_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(WarningHolder warningHolder, int i) {
        Warning warning = this.items.get(i);
        warningHolder.regView.setText(warning.getRegNumber());
        warningHolder.dlView.setText(warning.getDriversLicense());
        warningHolder.offenceView.setText(warning.getOffenceCode());
        warningHolder.dateView.setText(warning.getDateTime());
    }

    class WarningHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public TextView regView;
        public TextView dlView;
        public TextView offenceView;
        public TextView dateView;

        public WarningHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            // Registering this listener makes a long press open the context menu built in
            // onCreateContextMenu.
            view.setOnCreateContextMenuListener(this);
            this.regView = view.findViewById(R.id.textReg);
            this.dlView = view.findViewById(R.id.textDl);
            this.offenceView = view.findViewById(R.id.textOffence);
            this.dateView = view.findViewById(R.id.textDate);
        }

        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            contextMenu.setHeaderTitle("Warning Options");
            // The item's id carries the row's position to the fragment that handles it.
            contextMenu.add(Menu.NONE, getAdapterPosition(), Menu.NONE, "Delete");
        }

        public void onClick(View view) {
        }
    }

    private class WarningFilter extends Filter {
        // Matches warnings whose registration number or driver's licence contains the query, ignoring case
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<Warning> matches;
            FilterResults filterResults = new FilterResults();
            if (charSequence == null || charSequence.length() == 0) {
                filterResults.values = WarningAdapter.this.allItems;
                filterResults.count = WarningAdapter.this.allItems.size();
            } else {
                matches = new ArrayList<>();
                for (Warning warning : WarningAdapter.this.allItems) {
                    // Registration and licence are joined with a space before matching, so a query
                    // can span both. For example, reg "AB12" with licence "X987" gives "ab12
                    // x987", which the query "12 X9" matches.
                    if ((warning.getRegNumber() + " " + warning.getDriversLicense()).toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        matches.add(warning);
                    }
                }
                filterResults.values = matches;
                filterResults.count = matches.size();
            }
            return filterResults;
        }

        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // When nothing matches, the list is emptied. Filtering runs off the UI thread, and
            // this part runs on it.
            if (filterResults.values != null) {
                // performFiltering puts a List<Warning> in values on both of its paths, so the raw
                // cast holds.
                WarningAdapter.this.items = (List) filterResults.values;
                WarningAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
