/*
 * Shows a date picker that starts at MainActivity's currentDate. When a date is set, it stores the
 * date back there and has the court date screen redraw with the selected court's fields.
 */
package app.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import com.syndicate.tickethelper.R;
import com.syndicate.tickethelper.activities.MainActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.tickets.RecordBean;

/**
 * Picks the date that the court date screen shows, starting at MainActivity's currentDate.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar cal = Calendar.getInstance();
        // The cast requires this dialog to be shown from MainActivity, and the picker opens on the
        // shared date rather than on today.
        cal.setTime(((MainActivity) getActivity()).currentDate);
        return new DatePickerDialog(getActivity(), this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        MainActivity activity = (MainActivity) getActivity();
        // DatePicker months are zero-based like GregorianCalendar's, so May arrives as 4. The
        // stored date is at midnight.
        activity.currentDate = new GregorianCalendar(year, month, dayOfMonth).getTime();
        CourtDateFragment courtDateFragment = (CourtDateFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        RecordBean record = activity.selectedRecord;
        courtDateFragment.updateDates(0, record.getCode(), record.getLabel(), record.getFine(), record.getPoints());
    }
}
