/*
 * Shows court records in a RecyclerView, one row per record with its label, description, a court
 * icon and a star on the row the activity has selected. Binding reads MainActivity.selectedRecord,
 * so the adapter's Context must be a MainActivity and the selection must be set before rows are
 * drawn. A tap copies the record into the activity's selection and text fields and then clicks its
 * selectCourtButton. A long press asks in a dialog whether to store the record as the default
 * court; on Yes it writes the record's fields through savePreference and then makes the same
 * selection.
 */
package adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.syndicate.tickethelper.R;
import com.syndicate.tickethelper.activities.MainActivity;

import java.util.Collections;
import java.util.List;

import app.tickets.RecordBean;

public class CourtAdapter extends RecyclerView.Adapter<CourtAdapter.CourtHolder> {
    /**
     * The constructor replaces this with the list it is given. The reference is held as it is, so
     * later changes to that list show only after the adapter is notified.
     */
    List<RecordBean> courts = Collections.emptyList();
    private LayoutInflater inflater;
    /**
     * Both click handlers and binding cast this to MainActivity, so any other Context type fails
     * with a ClassCastException.
     */
    private Context context;

    public CourtAdapter(Context context, List<RecordBean> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.courts = list;
    }

    @Override
    public int getItemCount() {
        return this.courts.size();
    }

    @Override
    public CourtHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows are inflated with attachToRoot false because the RecyclerView adds each row view
        // itself.
        return new CourtHolder(this.inflater.inflate(R.layout.text_row_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CourtHolder courtHolder, int i) {
        RecordBean recordBean = this.courts.get(i);
        courtHolder.dayNumView.setText(recordBean.getLabel());
        courtHolder.datesView.setText(recordBean.getDescription());
        courtHolder.courtIconView.setImageResource(R.drawable.ic_bank);
        courtHolder.defaultIconView.setImageResource(R.drawable.ic_star);
        // The star marks the court currently selected in the activity
        boolean selected = ((MainActivity) context).selectedRecord.label.equals(recordBean.label);
        // Matching is by label, so courts that share a label all show the star. selectedRecord and
        // its label must be non-null before binding. INVISIBLE rather than GONE keeps the icon's
        // space, so the text stays aligned.
        courtHolder.defaultIconView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    class CourtHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView courtIconView;
        public ImageView defaultIconView;
        public TextView dayNumView;
        public TextView datesView;

        /**
         * Listeners are set once per holder. The handlers look up their record through
         * getAdapterPosition when the event happens, so a recycled holder acts on the row it shows
         * at that time.
         */
        public CourtHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            this.dayNumView = view.findViewById(R.id.tvDayNum);
            this.datesView = view.findViewById(R.id.tvDates);
            this.courtIconView = view.findViewById(R.id.courtIcon);
            this.defaultIconView = view.findViewById(R.id.defaultIcon);
        }

        public void onClick(View view) {
            // The selection and both labels are updated before selectCourtButton's click runs, so its
            // listener sees the new court.
            final RecordBean recordBean = CourtAdapter.this.courts.get(getAdapterPosition());

                ((MainActivity) CourtAdapter.this.context).selectedRecord = recordBean;
                ((MainActivity) CourtAdapter.this.context).courtText.setText(recordBean.getLabel());
                ((MainActivity) CourtAdapter.this.context).descriptionText.setText(recordBean.getDescription());
                ((MainActivity) CourtAdapter.this.context).selectCourtButton.performClick();
        }

        public boolean onLongClick(View view) {
            // The record is final so the dialog's Yes handler can still use it after this method
            // has returned.
            final RecordBean recordBean = CourtAdapter.this.courts.get(getAdapterPosition());

            // The dialog is created rather than shown here, so that both buttons can be added
            // through setButton before show.
            AlertDialog dialog = new AlertDialog.Builder(CourtAdapter.this.context).create();

            dialog.setTitle("Default Court");
            dialog.setMessage("Would you like to set "+ recordBean.getLabel()+" as default?");
            // Seven values are stored as strings by concatenating with an empty string, so a null
            // field is saved as the text null. default_court stores the row position as it is when
            // Yes is pressed, not the record itself.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Save defaults
                    ((MainActivity)CourtAdapter.this.context).savePreference(CourtAdapter.this.context,"default_court",getAdapterPosition()+"");
                    ((MainActivity)CourtAdapter.this.context).savePreference(CourtAdapter.this.context, "default_description", recordBean.getDescription()+"");
                    ((MainActivity)CourtAdapter.this.context).savePreference(CourtAdapter.this.context, "default_days", recordBean.getCode()+"");
                    ((MainActivity)CourtAdapter.this.context).savePreference(CourtAdapter.this.context, "default_court_name", recordBean.getLabel()+"");
                    ((MainActivity)CourtAdapter.this.context).savePreference(CourtAdapter.this.context, "default_nth", recordBean.getFine()+"");
                    ((MainActivity)CourtAdapter.this.context).savePreference(CourtAdapter.this.context, "default_DayofWeek", recordBean.getPoints()+"");
                    ((MainActivity)CourtAdapter.this.context).savePreference(CourtAdapter.this.context, "default_type", recordBean.getMca()+"");


                    ((MainActivity) CourtAdapter.this.context).selectedRecord = recordBean;
                    ((MainActivity) CourtAdapter.this.context).courtText.setText(recordBean.getLabel());
                    ((MainActivity) CourtAdapter.this.context).descriptionText.setText(recordBean.getDescription());
                    ((MainActivity) CourtAdapter.this.context).selectCourtButton.performClick();

                    // The toast comes after the selection update, so it appears once the
                    // activity's button has already been clicked.
                    Toast.makeText(CourtAdapter.this.context,recordBean.getLabel()+" Saved as Default Court",Toast.LENGTH_SHORT).show();
                }
            });

            // No only shows a toast. Nothing is written and the current selection stays as it was.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Toast.makeText(CourtAdapter.this.context,"Nothing Saved...",Toast.LENGTH_SHORT).show();
                }
            });
            // show does not block, so the method returns at once while the dialog waits for a
            // choice.
            dialog.show();
            // Returning true consumes the long press, so lifting the finger is not also a tap.
            return true;
        }

    }
}
