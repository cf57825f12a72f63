/*
 * Draws a list of icon-and-label rows, each IdLabel giving a drawable id and a text, and
 * highlights one row in the primary colour. A tap passes the chosen position to MainActivity
 * through selectItem, then moves the highlight to that row and redraws the list. The first row
 * stays highlighted until a row is tapped.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syndicate.tickethelper.R;
import com.syndicate.tickethelper.activities.MainActivity;

import java.util.Collections;
import java.util.List;

import app.tickets.IdLabel;

public class SelectableIconAdapter extends RecyclerView.Adapter<SelectableIconAdapter.RowHolder> {
    List<IdLabel> rows = Collections.emptyList();
    /**
     * Position of the highlighted row. The value 0 highlights the first row, and only onClick
     * changes it.
     */
    private int selectedPosition = 0;
    private LayoutInflater inflater;
    private Context context;

    public SelectableIconAdapter(Context context, List<IdLabel> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.rows = list;
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RowHolder(this.inflater.inflate(R.layout.custom_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RowHolder rowHolder, int i) {
        IdLabel row = this.rows.get(i);
        rowHolder.textView.setText(row.label);
        rowHolder.iconView.setImageResource(row.id);
        // Both branches set the text colour and the icon filter. Holders are recycled, so without
        // this reset a row would keep the previous row's highlight. The return skips the reset
        // branch.
        if (this.selectedPosition == i) {
            rowHolder.textView.setTextColor(ContextCompat.getColor(this.context, R.color.primary));
            rowHolder.iconView.setColorFilter(ContextCompat.getColor(this.context, R.color.primary));
            return;
        }
        rowHolder.textView.setTextColor(this.context.getResources().getColor(R.color.secondary_text));
        rowHolder.iconView.clearColorFilter();
    }

    class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iconView;
        TextView textView;

        public RowHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            this.textView = view.findViewById(R.id.listText);
            this.iconView = view.findViewById(R.id.listIcon);
        }

        public void onClick(View view) {
            ((MainActivity) SelectableIconAdapter.this.context).selectItem(getAdapterPosition());
            // notifyDataSetChanged rebinds every row, so the old row loses its highlight and the
            // new one gains it.
            SelectableIconAdapter.this.selectedPosition = getAdapterPosition();
            SelectableIconAdapter.this.notifyDataSetChanged();
        }
    }
}
