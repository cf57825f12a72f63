/*
 * Drives MainActivity's court date screen under Robolectric with taps, synthetic swipes and long
 * presses, the date picker and the court list, then reads the shown texts. Each helper idles the
 * main looper, so the work a gesture posts (fragment transactions, dialogs, listeners) has run
 * before the test asserts. Preferences start empty in each test unless the test writes them first.
 */
package com.syndicate.tickethelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.syndicate.tickethelper.activities.MainActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.fragments.CourtDateFragment;

@RunWith(RobolectricTestRunner.class)
public class CourtDateScreenTest {

    /** Starts the app with the date already selected, as if the user had moved to it. */
    private static MainActivity startAt(int year, int month, int day) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // Set after create, so MainActivity's onCreate has already run, and before start, when the
        // court date screen committed there is first shown.
        controller.get().currentDate = new GregorianCalendar(year, month, day).getTime();
        return controller.start().resume().visible().get();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // performClick only dispatches the click. Idling runs what the click posted, such as a
        // fragment transaction or a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View courtRow(MainActivity activity, int position) {
        RecyclerView courts = activity.findViewById(R.id.rvCourts);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // throws unless the court list is showing.
        return courts.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void swipe(View view, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        // The three events span 40 ms, so a swipe across most of the width is both long and fast.
        float y = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds a finger on the view for a second, then lifts it. */
    private static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A second exceeds the platform's long-press timeout, so the long click fires while the
        // finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheSelectedDateItsFineDateAndTheCourtDate() {
        // Only the name is saved, with no weekday or n, yet the court date still follows
        // Portmaria's rule, as in courtDatesFollowEachCourtsRule.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("default_court_name", "Portmaria").commit();
        MainActivity activity = startAt(2026, 2, 2);
        assertEquals("2", text(activity, R.id.tvDayNum));
        assertEquals("Monday", text(activity, R.id.tvDay));
        assertEquals("March 2026", text(activity, R.id.tvMonthYear));
        // The fine date is three weeks after Monday 2 March. The court date is the 2nd Thursday
        // after the base date five weeks on, Monday 6 April.
        assertEquals("Monday, March 23 2026", text(activity, R.id.tvFineDate));
        assertEquals("Thursday, April 09 2026", text(activity, R.id.tvCourtDate));
    }

    @Test
    public void arrowsSwipesAndThePickerMoveTheDate() {
        MainActivity activity = startAt(2026, 0, 31);
        // One day after 31 January crosses into February, and the left arrow steps back across the
        // month boundary.
        click(activity.findViewById(R.id.btnCalendarRight));
        assertEquals("February 2026", text(activity, R.id.tvMonthYear));
        assertEquals("1", text(activity, R.id.tvDayNum));
        click(activity.findViewById(R.id.btnCalendarLeft));
        assertEquals("31", text(activity, R.id.tvDayNum));

        View screen = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        // A leftward swipe moves one day forward, from 31 January to 1 February. Each rightward
        // swipe moves one day back, ending on 30 January.
        swipe(screen, screen.getWidth() - 20, 20);
        assertEquals("1", text(activity, R.id.tvDayNum));
        swipe(screen, 20, screen.getWidth() - 20);
        swipe(screen, 20, screen.getWidth() - 20);
        assertEquals("30", text(activity, R.id.tvDayNum));

        click(activity.findViewById(R.id.tvDayNum));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker opens on the shared date rather than on today.
        assertEquals(30, picker.getDatePicker().getDayOfMonth());
        // Months are zero-based, so 4 is May. 7 May 2027 is a Friday, and its fine date three
        // weeks later is 28 May.
        picker.updateDate(2027, 4, 7);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("7", text(activity, R.id.tvDayNum));
        assertEquals("May 2027", text(activity, R.id.tvMonthYear));
        assertEquals("Friday, May 28 2027", text(activity, R.id.tvFineDate));
    }

    @Test
    public void choosingACourtShowsItAndItsCourtDate() {
        MainActivity activity = startAt(2026, 2, 2);
        click(activity.findViewById(R.id.btnSelectCourt));
        // Opening the court list hides the date content, and the list holds all 30 courts.
        assertEquals(View.GONE, activity.findViewById(R.id.content).getVisibility());
        assertEquals(30, ((RecyclerView) activity.findViewById(R.id.rvCourts)).getAdapter().getItemCount());

        // Row 0 is Portmaria. Choosing it closes the list and recomputes the court date for that
        // court's rule.
        click(courtRow(activity, 0));
        assertEquals("Portmaria", text(activity, R.id.tvCourt));
        assertEquals("2nd Thursday of the month", text(activity, R.id.tvDescription));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content).getVisibility());
        assertEquals("Thursday, April 09 2026", text(activity, R.id.tvCourtDate));

        click(activity.findViewById(R.id.btnSelectCourt));
        // No default court is saved in this test, so the mark follows the court just chosen.
        assertEquals(View.VISIBLE, courtRow(activity, 0).findViewById(R.id.defaultIcon).getVisibility());
        assertEquals(View.INVISIBLE, courtRow(activity, 1).findViewById(R.id.defaultIcon).getVisibility());
    }

    @Test
    public void aLongPressSetsTheDefaultCourtOnlyOnYes() {
        MainActivity activity = startAt(2026, 2, 2);
        click(activity.findViewById(R.id.btnSelectCourt));

        String court = text(activity, R.id.tvCourt);
        // Row 1 is Buff Bay, and the dialog names the court before anything is saved.
        longPress(courtRow(activity, 1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Would you like to set Buff Bay as default?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Declining writes nothing, not even the name key.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("default_court_name"));
        // Lifting the finger after a long press is no tap: the court stays and so does the list.
        assertEquals(court, text(activity, R.id.tvCourt));
        assertEquals(View.GONE, activity.findViewById(R.id.content).getVisibility());

        // performLongClick fires the long press directly, with no touch to lift afterwards.
        courtRow(activity, 0).performLongClick();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Portmaria", text(activity, R.id.tvCourt));

        // A fresh activity reads the saved default in onCreate. The values 2 and 5 are the n and
        // the Calendar.THURSDAY of Portmaria's rule.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        assertEquals("Portmaria", text(restarted, R.id.tvCourt));
        assertEquals("2nd Thursday of the month", text(restarted, R.id.tvDescription));
        assertEquals(2, restarted.selectedRecord.getFine());
        assertEquals(5, restarted.selectedRecord.getPoints());
        assertEquals("Thursday", restarted.selectedRecord.getCode());
    }

    /** updateDates' kinds of case, each for a selected date and court. */
    @Test
    public void courtDatesFollowEachCourtsRule() {
        MainActivity activity = startAt(2026, 2, 2);
        CourtDateFragment screen = (CourtDateFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Formatted with the screen's pattern, with dd zero-padded as in April 09, for the cases
        // that fall back to today.
        String today = new SimpleDateFormat("EEEE, MMMM dd yyyy").format(new Date());
        // In every case the base date falls five weeks after the selected date, for example Monday
        // 2 March to Monday 6 April.
        Object[][] cases = {
                // a single weekday: base date Monday 6 April, before the 2nd Thursday
                {2026, 2, 2, "Portmaria", "Thursday, April 09 2026"},
                // a single weekday: base date Monday 13 April, past the 2nd Thursday
                {2026, 2, 9, "Portmaria", today},
                // base date Monday 20 April, past the 2nd Tuesday: the 4th Tuesday
                {2026, 2, 16, "Montego Bay", "Tuesday, April 28 2026"},
                // base date Tuesday 30 June: Wednesday 1 July is the 1st Wednesday, so on to Monday
                {2026, 4, 26, "Spanish Town", "Monday, July 06 2026"},
                // base date Wednesday 20 January 2027: the 4th Tuesday of that January
                {2026, 11, 16, "Montego Bay", "Tuesday, January 26 2027"},
                {2026, 2, 2, "Nowhere", today},
        };
        for (Object[] c : cases) {
            activity.currentDate = new GregorianCalendar((int) c[0], (int) c[1], (int) c[2]).getTime();
            // Only the court name varies. Code, fine and points are passed as empty and zero, so
            // the expected dates differ by name alone.
            screen.updateDates(0, "", (String) c[3], 0, 0);
            // The message names the court and the day, so a failing case can be told apart from
            // the others.
            assertEquals(c[3] + " " + c[2], c[4], text(activity, R.id.tvCourtDate));
        }
    }
}
