/*
 * Opens the offence and warning screens from their navigation rows, types into their search fields
 * and reads the filtered lists. Warnings are recorded and deleted, then checked again in a freshly
 * built activity, which reads them back from preferences.
 */
package com.syndicate.tickethelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syndicate.tickethelper.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The offence codes and warnings screens, reached from the navigation rows. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    private static MainActivity openRow(int position) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Idling runs the screen change that the row's click posts.
        MainActivityTest.row(activity, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Types into a search field and waits for the filter, which runs on its own thread. */
    private static void type(MainActivity activity, int id, String text) throws InterruptedException {
        ((EditText) activity.findViewById(id)).setText(text);
        // Waits up to 25 rounds of 20 ms, 500 ms in all, idling the main looper each time so the
        // filter's results, published there, reach the adapter.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static RecyclerView list(MainActivity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Measuring and laying out at 1000 by 2000 pixels creates the view holders, without which
        // findViewHolderForAdapterPosition gives null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void offencesFilterByDescription() throws InterruptedException {
        MainActivity activity = openRow(1);
        // The asset holds six offences.
        assertEquals(6, list(activity, R.id.rvOffences).getAdapter().getItemCount());

        // Matching ignores case, so SEAT finds the seat belt offence.
        type(activity, R.id.etSearchOffences, "SEAT");
        RecyclerView offences = list(activity, R.id.rvOffences);
        assertEquals(1, offences.getAdapter().getItemCount());
        assertEquals("Failing to wear a seat belt", rowText(offences, 0, R.id.textDescription));
        assertEquals("2500", rowText(offences, 0, R.id.textFine));
        type(activity, R.id.etSearchOffences, "no such offence");
        assertEquals(0, list(activity, R.id.rvOffences).getAdapter().getItemCount());

        type(activity, R.id.etSearchOffences, "");
        assertEquals(6, list(activity, R.id.rvOffences).getAdapter().getItemCount());
    }

    private static void record(MainActivity activity, String reg, String licence, String code) {
        ((EditText) activity.findViewById(R.id.etReg)).setText(reg);
        ((EditText) activity.findViewById(R.id.etDl)).setText(licence);
        ((EditText) activity.findViewById(R.id.etOffence)).setText(code);
        // Each click also saves the list and reruns the current search, whose results arrive
        // asynchronously.
        activity.findViewById(R.id.btnRecord).performClick();
    }

    private static AlertDialog longPress(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void warningsAreRecordedFilteredDeletedAndKept() throws InterruptedException {
        MainActivity activity = openRow(2);
        record(activity, "1234AB", "DL111", "101");
        record(activity, "5678CD", "DL222", "102");
        record(activity, "9012EF", "DL333", "103");
        // Waiting on an empty search lets the earlier filter results land, so all three rows are
        // laid out before the long press.
        type(activity, R.id.etSearchWarnings, "");
        AlertDialog menu = longPress(list(activity, R.id.rvWarnings), 0);
        assertEquals("Warning Options", shadowOf(menu).getTitle().toString());
        assertEquals("Delete", menu.getListView().getAdapter().getItem(0).toString());
        // Delete removes row 0, which is 1234AB, leaving two rows.
        shadowOf(menu).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list(activity, R.id.rvWarnings).getAdapter().getItemCount());

        // "78c" matches 5678CD regardless of case, which puts that warning at position 0, so
        // deleting it empties the filtered list.
        type(activity, R.id.etSearchWarnings, "78c");
        RecyclerView warnings = list(activity, R.id.rvWarnings);
        assertEquals(1, warnings.getAdapter().getItemCount());
        assertEquals("5678CD", rowText(warnings, 0, R.id.textReg));
        shadowOf(longPress(warnings, 0)).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, warnings.getAdapter().getItemCount());
        // Clearing the search shows the one warning left, 9012EF.
        type(activity, R.id.etSearchWarnings, "");
        assertEquals(1, warnings.getAdapter().getItemCount());
        type(activity, R.id.etSearchWarnings, "no such reg");
        assertEquals(0, warnings.getAdapter().getItemCount());

        // A new activity and fragment read the stored JSON, which shows that the remaining warning
        // survived both deletions.
        RecyclerView kept = list(openRow(2), R.id.rvWarnings);
        assertEquals(1, kept.getAdapter().getItemCount());
        assertEquals("9012EF", rowText(kept, 0, R.id.textReg));
        assertEquals("DL333", rowText(kept, 0, R.id.textDl));
        assertEquals("103", rowText(kept, 0, R.id.textOffence));
    }
}
