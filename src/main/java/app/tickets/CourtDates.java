/*
 * Computes court dates with two helpers. Each works on a fresh Calendar in the default time zone
 * and leaves its input untouched.
 */
package app.tickets;

import java.util.Calendar;
import java.util.Date;

/**
 * Date rules for court sittings.
 */
public class CourtDates {

    /**
     * The n-th given Calendar weekday of the month, at midnight. Calendar is lenient, so a month
     * of 12 rolls into January of the next year.
     */
    public static Date weekdayOfMonth(int n, int weekday, int year, int month) {
        Calendar cal = Calendar.getInstance();
        // Clearing zeroes the time fields, so the result is at midnight instead of carrying the
        // current time.
        cal.clear();
        cal.set(year, month, 1);
        // Counts the days from the 1st to the first matching weekday. April 2026 starts on
        // Wednesday (4), so Thursday (5) gives 1, and n = 2 adds 7 more, landing on the 9th.
        int daysToWeekday = (weekday - cal.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        cal.add(Calendar.DAY_OF_MONTH, daysToWeekday + (n - 1) * 7);
        return cal.getTime();
    }

    /**
     * Moves the date on by n working days, skipping Saturdays and Sundays.
     */
    public static Date shiftDate(Date date, int n) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // An n of zero or less returns the date unchanged. Otherwise counting starts the next day,
        // so Friday plus 1 is Monday, with the time of day kept.
        int shifted = 0;
        while (shifted < n) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            int day = cal.get(Calendar.DAY_OF_WEEK);
            if (day != Calendar.SATURDAY && day != Calendar.SUNDAY) {
                shifted++;
            }
        }
        return cal.getTime();
    }
}
