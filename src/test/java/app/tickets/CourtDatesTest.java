/*
 * Checks both CourtDates helpers against April 2026, whose 1st is a Wednesday, and checks the
 * rollover of month 12.
 */
package app.tickets;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class CourtDatesTest {

    /**
     * Midnight in the default time zone. This matches weekdayOfMonth's cleared time, and shiftDate
     * keeps the midnight it is given.
     */
    private static Date date(int year, int month, int day) {
        return new GregorianCalendar(year, month, day).getTime();
    }

    @Test
    public void weekdayOfMonthFindsTheNthWeekday() {
        // April 2026 starts on a Wednesday
        assertEquals(date(2026, Calendar.APRIL, 1), CourtDates.weekdayOfMonth(1, Calendar.WEDNESDAY, 2026, Calendar.APRIL));
        assertEquals(date(2026, Calendar.APRIL, 9), CourtDates.weekdayOfMonth(2, Calendar.THURSDAY, 2026, Calendar.APRIL));
        // The 1st Monday is 6 April, so the 4th is 6 + 21 = 27. The 2nd Thursday above is 2 + 7 =
        // 9.
        assertEquals(date(2026, Calendar.APRIL, 27), CourtDates.weekdayOfMonth(4, Calendar.MONDAY, 2026, Calendar.APRIL));
        // month 12 is January of the next year
        assertEquals(date(2027, Calendar.JANUARY, 6), CourtDates.weekdayOfMonth(1, Calendar.WEDNESDAY, 2026, 12));
    }

    @Test
    public void shiftDateSkipsWeekends() {
        // Tuesday 7 April 2026
        assertEquals(date(2026, Calendar.APRIL, 8), CourtDates.shiftDate(date(2026, Calendar.APRIL, 7), 1));
        // Thursday + 2 and Friday + 1 land on Monday
        assertEquals(date(2026, Calendar.APRIL, 13), CourtDates.shiftDate(date(2026, Calendar.APRIL, 9), 2));
        assertEquals(date(2026, Calendar.APRIL, 13), CourtDates.shiftDate(date(2026, Calendar.APRIL, 10), 1));
        // Ten working days from a Monday are two full weeks, landing on the Monday 14 days later.
        assertEquals(date(2026, Calendar.APRIL, 20), CourtDates.shiftDate(date(2026, Calendar.APRIL, 6), 10));
    }
}
