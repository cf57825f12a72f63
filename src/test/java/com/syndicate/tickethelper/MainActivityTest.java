/*
 * Runs MainActivity under Robolectric and checks its navigation list: the row labels, which row
 * has the primary text color, and which fragment fills the content frame. Each test builds the
 * activity through setup and visible so the RecyclerView has laid out its rows. The row helpers
 * then fetch view holders by adapter position.
 */
package com.syndicate.tickethelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syndicate.tickethelper.activities.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.fragments.OffenceFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static View row(MainActivity activity, int position) {
        RecyclerView rows = activity.findViewById(R.id.rvNavigation);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only rows on screen can be fetched here.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    static TextView rowText(MainActivity activity, int position) {
        return row(activity, position).findViewById(R.id.listText);
    }

    @Test
    public void startShowsRowsAndTodaysCourtDateScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        int primary = ContextCompat.getColor(activity, R.color.primary);
        assertEquals("Court Dates", rowText(activity, 0).getText().toString());
        assertEquals(primary, rowText(activity, 0).getCurrentTextColor());
        // At start only row 0 is highlighted, so any other row must use a color other than
        // primary.
        assertTrue(primary != rowText(activity, 1).getCurrentTextColor());

        Calendar today = Calendar.getInstance();
        // The day number is compared as plain digits, so the 7th must read "7" with no leading
        // zero.
        assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)),
                ((TextView) activity.findViewById(R.id.tvDayNum)).getText().toString());
        // The fine date is expected 21 days ahead, and Calendar.add rolls months over, so the 20th
        // of a 30-day month becomes the 11th of the next.
        today.add(Calendar.DAY_OF_MONTH, 21);
        assertEquals(new SimpleDateFormat("EEEE, MMMM dd yyyy").format(today.getTime()),
                ((TextView) activity.findViewById(R.id.tvFineDate)).getText().toString());
    }

    @Test
    public void tappingARowShowsItsScreenAndMovesTheHighlight() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        row(activity, 1).performClick();
        // Draining the main looper runs the work queued by the click before the fragment and
        // colors are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof OffenceFragment);
        int primary = ContextCompat.getColor(activity, R.color.primary);
        assertEquals(primary, rowText(activity, 1).getCurrentTextColor());
        assertTrue(primary != rowText(activity, 0).getCurrentTextColor());
    }
}
