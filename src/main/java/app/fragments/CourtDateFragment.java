/*
 * Computes and shows a fine date and a court date for a chosen day and court. The chosen day lives
 * in MainActivity.currentDate and the chosen court in MainActivity.selectedRecord, so both outlive
 * this fragment. onCreate loads the court list from the courts.json asset. onCreateView binds the
 * views, sets currentDate if it is null, and wires the arrow buttons, swipes, a date picker and a
 * toggle between a court list pane and a dates pane. Arrow taps, swipes and the toggle call
 * updateDates, which moves currentDate, then walks a per-court switch to pick the court date. The
 * host must be MainActivity.
 */
package app.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syndicate.tickethelper.R;
import com.syndicate.tickethelper.activities.MainActivity;

import adapters.CourtAdapter;
import app.tickets.CourtDates;
import app.tickets.RecordBean;
import app.tickets.SwipeTouchListener;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourtDateFragment extends Fragment {

    /**
     * Date labels bound in onCreateView. updateDates writes into them, so it must not run before
     * they are found.
     */
    TextView dayNameText, monthYearText, dayNumText, courtDateText, fineDateText;

    /**
     * Previous-day and next-day buttons; each calls updateDates with -1 or 1.
     */
    ImageButton calendarLeftButton, calendarRightButton;

    /**
     * Two panes shown one at a time: courtGrid holds the court list and contentGrid holds the
     * dates. The select-court button swaps their visibility.
     */
    GridLayout courtGrid, contentGrid;

    /**
     * Filled once in onCreate and handed as the same list to CourtAdapter, so the adapter shows
     * whatever parsing managed to add.
     */
    private ArrayList<RecordBean> courts;

    // the fine date is 21 days after the selected date
    public void updateDates(int change, String courtCode, String courtName, int nth, int dayOfWeek) {

        // change currentDate

        Calendar cal = Calendar.getInstance();
        // currentDate is read from the activity, not the fragment, so each call builds on the
        // last. For example, change -1 from the first of a month moves to the last day of the
        // month before, because Calendar.add rolls the month.
        cal.setTime(((MainActivity) getActivity()).currentDate);
        cal.add(Calendar.DAY_OF_MONTH, change);

        ((MainActivity) getActivity()).currentDate = cal.getTime();

        // Year, month (0-based) and day are taken after the shift. They feed the fine-date
        // arithmetic below.
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        String day_name = (String) DateFormat.format("EEEE", cal); // Thursday
        String day_number = (String) DateFormat.format("d", cal); // 1
        String month_name = (String) DateFormat.format("MMMM", cal); // December
        String year_number= (String) DateFormat.format("yyyy", cal); // 2013

        // Uses the default locale. dd pads the day to two digits, so day 5 shows as 05 in both the
        // fine and court date labels.
        SimpleDateFormat ft = new SimpleDateFormat("EEEE, MMMM dd yyyy");

        dayNumText.setText(day_number);
        dayNameText.setText(day_name);
        monthYearText.setText(month_name + " " + year_number);

        Calendar courtCal = Calendar.getInstance();

        // shown when no court date can be worked out
        Calendar today = Calendar.getInstance();

        // The deprecated Date constructor takes years since 1900 and a 0-based month, and it
        // normalises an overflowing day. Day 20 of a 31-day month gives day 41, which becomes day
        // 10 of the next month. In the last month the overflow carries into the next year.
        fineDateText.setText(ft.format(new Date(year - 1900, month, day + 21)));
        // The court search starts from the fine date passed through CourtDates.shiftDate with 10.
        // Because the Date was built at midnight, courtCal carries whatever time of day shiftDate
        // keeps.
        courtCal.setTime(CourtDates.shiftDate(new Date(year - 1900, month, day + 21), 10));
        // The cases below pair this year with the base date's month, so both come from the base date.
        year = courtCal.get(Calendar.YEAR);

        // temp holds each candidate court date in turn. dateTemp holds the Date that gets copied
        // into courtCal.
        Calendar temp = Calendar.getInstance();
        Date dateTemp;
        // Matching is exact and case-sensitive on the court label. A null courtName makes the
        // String switch throw NullPointerException.
        switch (courtName) {
            // Pattern used by most cases: build a candidate from CourtDates.weekdayOfMonth with
            // fixed arguments (here 2 and THURSDAY) for courtCal's year and month. If courtCal is
            // on or before that candidate, it becomes the court date; otherwise courtCal is
            // replaced by today. Calendar.equals also needs the same instant to the millisecond,
            // so a same-day match depends on both dates carrying the same time of day.
            case "Portmaria":
                temp.setTime(CourtDates.weekdayOfMonth(2, Calendar.THURSDAY, year, courtCal.get(Calendar.MONTH)));
                if (courtCal.before(temp) || courtCal.equals(temp)) {
                    dateTemp = CourtDates.weekdayOfMonth(2, Calendar.THURSDAY, year, courtCal.get(Calendar.MONTH));
                    courtCal.setTime(dateTemp);
                } else {
                    courtCal = today;
                }
                break;
            case "Buff Bay":
            case "Moneague":
            case "Manchioneal":
                // These courts get a short toast, and the court label then shows the current date.
                Toast.makeText(getActivity(), "Not Available", Toast.LENGTH_SHORT).show();
                courtCal = today;
                break;
            case "Lucea":
                // The week index comes from courtCal's WEEK_OF_MONTH, which depends on the
                // locale's first day of the week. Monday, Thursday and Friday are tried in that
                // order, and the first candidate not earlier than courtCal wins.
                temp.setTime(CourtDates.weekdayOfMonth(courtCal.get(Calendar.WEEK_OF_MONTH), Calendar.MONDAY, year, courtCal.get(Calendar.MONTH)));

                if (courtCal.before(temp) || courtCal.equals(temp)) {
                    courtCal.setTime(CourtDates.weekdayOfMonth(courtCal.get(Calendar.WEEK_OF_MONTH), Calendar.MONDAY, year, courtCal.get(Calendar.MONTH)));
                } else {
                    temp.setTime(CourtDates.weekdayOfMonth(courtCal.get(Calendar.WEEK_OF_MONTH), Calendar.THURSDAY, year, courtCal.get(Calendar.MONTH)));
                    if (courtCal.before(temp) || courtCal.equals(temp)) {
                        courtCal.setTime(CourtDates.weekdayOfMonth(courtCal.get(Calendar.WEEK_OF_MONTH), Calendar.THURSDAY, year, courtCal.get(Calendar.MONTH)));
                    } else {
                        temp.setTime(CourtDates.weekdayOfMonth(courtCal.get(Calendar.WEEK_OF_MONTH), Calendar.FRIDAY, year, courtCal.get(Calendar.MONTH)));
                        if (courtCal.before(temp) || courtCal.equals(temp)) {
                            courtCal.setTime(CourtDates.weekdayOfMonth(courtCal.get(Calendar.WEEK_OF_MONTH), Calendar.FRIDAY, year, courtCal.get(Calendar.MONTH)));
                        } else {
                            courtCal = today;
                        }
                    }
                }
                break;
            case "everyday":
            case "Kingston Traffic Court":
                // courtCal is left as the shifted fine date, so that date is the court date. The
                // final setText writes it again.
                courtDateText.setText(ft.format(courtCal.getTime()));
                break;
            case "Claremont":
                // Unlike most cases, this one never falls back to today. Past the candidate, it
                // asks weekdayOfMonth for month + 1, which is 12 when courtCal is in the last
                // month.
                temp.setTime(CourtDates.weekdayOfMonth(4, Calendar.TUESDAY, year, courtCal.get(Calendar.MONTH)));
                if (courtCal.before(temp) || courtCal.equals(temp)) {
                    // Writes into the today Calendar itself, so on this path the fallback object
                    // becomes the court date. courtCal is then pointed at it.
                    today.setTime(CourtDates.weekdayOfMonth(4, Calendar.TUESDAY, year, courtCal.get(Calendar.MONTH)));
                } else {
                    today.setTime(CourtDates.weekdayOfMonth(4, Calendar.TUESDAY, year, courtCal.get(Calendar.MONTH)+1));
                }
                courtDateText.setText(ft.format(today.getTime()));
                courtCal = today;
                break;
            case "Mile Gully":
                // Same on-or-before pattern with arguments 2 and MONDAY; otherwise the court date
                // falls back to today.
                temp.setTime(CourtDates.weekdayOfMonth(2, Calendar.MONDAY, year, courtCal.get(Calendar.MONTH)));
                if (courtCal.before(temp) || courtCal.equals(temp)) {
                    dateTemp = CourtDates.weekdayOfMonth(2, Calendar.MONDAY, year, courtCal.get(Calendar.MONTH));
                    courtCal.setTime(dateTemp);
                } else {
                    courtCal = today;
                }
                break;
            case "Annotto Bay":
                // Same pattern with 2 and TUESDAY.
                temp.setTime(CourtDates.weekdayOfMonth(2, Calendar.TUESDAY, year, courtCal.get(Calendar.MONTH)));
                if (courtCal.before(temp) || courtCal.equals(temp)) {
                    dateTemp = CourtDates.weekdayOfMonth(2, Calendar.TUESDAY, year, courtCal.get(Calendar.MONTH));
                    courtCal.setTime(dateTemp);
                } else {
                    courtCal = today;
                }
                    break;
            case "Gayle":
            case "Brownstown":
                // Both courts share one rule, arguments 1 and FRIDAY.
                temp.setTime(CourtDates.weekdayOfMonth(1, Calendar.FRIDAY, year, courtCal.get(Calendar.MONTH)));
                if (courtCal.before(temp) || courtCal.equals(temp)) {
                    dateTemp = CourtDates.weekdayOfMonth(1, Calendar.FRIDAY, year, courtCal.get(Calendar.MONTH));
                    courtCal.setTime(dateTemp);
                } else {
                    courtCal = today;
                }
                break;
            case "Yallahs":
                // Tries 1 and MONDAY first, then 3 and MONDAY. Only when courtCal is past both
                // does it fall back to today.
                temp.setTime(CourtDates.weekdayOfMonth(1, Calendar.MONDAY, year, courtCal.get(Calendar.MONTH)));
                if (courtCal.before(temp) || courtCal.equals(temp)) {
                    dateTemp = CourtDates.weekdayOfMonth(1, Calendar.MONDAY, year, courtCal.get(Calendar.MONTH));
                    courtCal.setTime(dateTemp);
                } else {
                    temp.setTime(CourtDates.weekdayOfMonth(3, Calendar.MONDAY, year, courtCal.get(Calendar.MONTH)));
                    if (courtCal.before(temp) || courtCal.equals(temp)) {
                        dateTemp = CourtDates.weekdayOfMonth(3, Calendar.MONDAY, year, courtCal.get(Calendar.MONTH));
                        courtCal.setTime(dateTemp);
                    } else {
                        courtCal = today;
                    }
                }
                break;
            case "Ocho Rios":
                // Same pattern with 2 and FRIDAY.
                temp.setTime(CourtDates.weekdayOfMonth(2, Calendar.FRIDAY, year, courtCal.get(Calendar.MONTH)));
                if (courtCal.before(temp) || courtCal.equals(temp)) {
                    dateTemp = CourtDates.weekdayOfMonth(2, Calendar.FRIDAY, year, courtCal.get(Calendar.MONTH));
                    courtCal.setTime(dateTemp);
                } else {
                    courtCal = today;
                }
                break;
            case "Cross Key":
                // Same pattern with 1 and MONDAY.
                temp.setTime(CourtDates.weekdayOfMonth(1, Calendar.MONDAY, year, courtCal.get(Calendar.MONTH)));
                if (courtCal.before(temp) || courtCal.equals(temp)) {
                    dateTemp = CourtDates.weekdayOfMonth(1, Calendar.MONDAY, year, courtCal.get(Calendar.MONTH));
                    courtCal.setTime(dateTemp);
                } else {
                    courtCal = today;
                }
                break;
            case "Frankfield":
                // Three-way rule on a candidate built from courtCal's own week index and TUESDAY.
                // Equal keeps it, later moves it a week on, and earlier takes it.
                temp.setTime(CourtDates.weekdayOfMonth(courtCal.get(Calendar.WEEK_OF_MONTH), Calendar.TUESDAY, year, courtCal.get(Calendar.MONTH)));

                if (courtCal.equals(temp)) {
                    courtCal = temp;
                } else if (courtCal.after(temp)) {
                    // Calendar.add carries across month ends. A candidate on day 26 of a 30-day
                    // month plus 7 lands on day 3 of the next month.
                    temp.add(Calendar.DAY_OF_MONTH, 7);
                    courtCal = temp;
                } else {
                    dateTemp = CourtDates.weekdayOfMonth(courtCal.get(Calendar.WEEK_OF_MONTH), Calendar.TUESDAY, year, courtCal.get(Calendar.MONTH));
                    courtCal.setTime(dateTemp);
                }
                break;
            case "Chapleton":
                // Same three-way rule as the Tuesday case above, with WEDNESDAY.
                temp.setTime(CourtDates.weekdayOfMonth(courtCal.get(Calendar.WEEK_OF_MONTH), Calendar.WEDNESDAY, year, courtCal.get(Calendar.MONTH)));

                if (courtCal.equals(temp)) {
                    courtCal = temp;
                } else if (courtCal.after(temp)) {
                    temp.add(Calendar.DAY_OF_MONTH, 7);
                    courtCal = temp;
                } else {
                    dateTemp = CourtDates.weekdayOfMonth(courtCal.get(Calendar.WEEK_OF_MONTH), Calendar.WEDNESDAY, year, courtCal.get(Calendar.MONTH));
                    courtCal.setTime(dateTemp);
                }
                break;
            case "Linstead":
            case "Porus":
                // Both courts use 3 and MONDAY, falling back to today once courtCal is past it.
                temp.setTime(CourtDates.weekdayOfMonth(3, Calendar.MONDAY, year, courtCal.get(Calendar.MONTH)));
                if (courtCal.before(temp) || courtCal.equals(temp)) {
                    dateTemp = CourtDates.weekdayOfMonth(3, Calendar.MONDAY, year, courtCal.get(Calendar.MONTH));
                    courtCal.setTime(dateTemp);
                } else {
                    courtCal = today;
                }
                break;
            case "Spauldings":
                // Same pattern with 4 and TUESDAY.
                temp.setTime(CourtDates.weekdayOfMonth(4, Calendar.TUESDAY, year, courtCal.get(Calendar.MONTH)));
                if (courtCal.before(temp) || courtCal.equals(temp)) {
                    dateTemp = CourtDates.weekdayOfMonth(4, Calendar.TUESDAY, year, courtCal.get(Calendar.MONTH));
                    courtCal.setTime(dateTemp);
                } else {
                    courtCal = today;
                }
                break;
            case "Lionel Town":
            case "Old Harbour":
                // Same three-way week rule, with FRIDAY.
                temp.setTime(CourtDates.weekdayOfMonth(courtCal.get(Calendar.WEEK_OF_MONTH), Calendar.FRIDAY, year, courtCal.get(Calendar.MONTH)));

                if (courtCal.equals(temp)) {
                    courtCal = temp;
                } else if (courtCal.after(temp)) {
                    temp.add(Calendar.DAY_OF_MONTH, 7);
                    courtCal = temp;
                } else {
                    dateTemp = CourtDates.weekdayOfMonth(courtCal.get(Calendar.WEEK_OF_MONTH), Calendar.FRIDAY, year, courtCal.get(Calendar.MONTH));
                    courtCal.setTime(dateTemp);
                }
                break;
            case "Manchester":
                // Same pattern with 2 and THURSDAY.
                temp.setTime(CourtDates.weekdayOfMonth(2, Calendar.THURSDAY, year, courtCal.get(Calendar.MONTH)));
                if (courtCal.before(temp) || courtCal.equals(temp)) {
                    dateTemp = CourtDates.weekdayOfMonth(2, Calendar.THURSDAY, year, courtCal.get(Calendar.MONTH));
                    courtCal.setTime(dateTemp);
                } else {
                    courtCal = today;
                }
                break;
            case "Montego Bay":
                // Two candidates and no fallback to today. A courtCal after the 2-and-TUESDAY
                // candidate takes the 4-and-TUESDAY one; otherwise, equal included, it takes the
                // first.
                temp.setTime(CourtDates.weekdayOfMonth(2, Calendar.TUESDAY, year, courtCal.get(Calendar.MONTH)));
                if (courtCal.after(temp)) {
                    dateTemp = CourtDates.weekdayOfMonth(4, Calendar.TUESDAY, year, courtCal.get(Calendar.MONTH));
                } else {
                    dateTemp = CourtDates.weekdayOfMonth(2, Calendar.TUESDAY, year, courtCal.get(Calendar.MONTH));
                }
                courtCal.setTime(dateTemp);
                break;
            case "St. Anns Bay":
                // Same pattern with 4 and MONDAY.
                temp.setTime(CourtDates.weekdayOfMonth(4, Calendar.MONDAY, year, courtCal.get(Calendar.MONTH)));
                if (courtCal.before(temp) || courtCal.equals(temp)) {
                    dateTemp = CourtDates.weekdayOfMonth(4, Calendar.MONDAY, year, courtCal.get(Calendar.MONTH));
                    courtCal.setTime(dateTemp);
                } else {
                    courtCal = today;
                }
                break;
            case "Richnmond":
                // Same pattern with 2 and WEDNESDAY.
                temp.setTime(CourtDates.weekdayOfMonth(2, Calendar.WEDNESDAY, year, courtCal.get(Calendar.MONTH)));
                if (courtCal.before(temp) || courtCal.equals(temp)) {
                    dateTemp = CourtDates.weekdayOfMonth(2, Calendar.WEDNESDAY, year, courtCal.get(Calendar.MONTH));
                    courtCal.setTime(dateTemp);
                } else {
                    courtCal = today;
                }
                break;
            case "Santa Cruz":
            case "Christiana":
                // Tries 2 and FRIDAY, then 4 and FRIDAY, before falling back to today.
                temp.setTime(CourtDates.weekdayOfMonth(2, Calendar.FRIDAY, year, courtCal.get(Calendar.MONTH)));
                if (courtCal.before(temp) || courtCal.equals(temp)) {
                    dateTemp = CourtDates.weekdayOfMonth(2, Calendar.FRIDAY, year, courtCal.get(Calendar.MONTH));
                    courtCal.setTime(dateTemp);
                } else {
                    temp.setTime(CourtDates.weekdayOfMonth(4, Calendar.FRIDAY, year, courtCal.get(Calendar.MONTH)));
                    if (courtCal.before(temp) || courtCal.equals(temp)) {
                        dateTemp = CourtDates.weekdayOfMonth(4, Calendar.FRIDAY, year, courtCal.get(Calendar.MONTH));
                        courtCal.setTime(dateTemp);
                    } else {
                        courtCal = today;
                    }
                }
                break;
            case "Savanna-La-Mar":
                // Six candidates are tested in code order: 2 TUESDAY, 3 MONDAY, 3 FRIDAY, 4
                // MONDAY, 4 THURSDAY, 4 FRIDAY. The first one courtCal is on or before wins.
                // Adding or reordering a step changes which date is picked when several lie ahead.
                temp.setTime(CourtDates.weekdayOfMonth(2, Calendar.TUESDAY, year, courtCal.get(Calendar.MONTH)));
                if (courtCal.before(temp) || courtCal.equals(temp)) {
                    dateTemp = CourtDates.weekdayOfMonth(2, Calendar.TUESDAY, year, courtCal.get(Calendar.MONTH));
                    courtCal.setTime(dateTemp);
                } else {
                    temp.setTime(CourtDates.weekdayOfMonth(3, Calendar.MONDAY, year, courtCal.get(Calendar.MONTH)));
                    if (courtCal.before(temp) || courtCal.equals(temp)) {
                        dateTemp = CourtDates.weekdayOfMonth(3, Calendar.MONDAY, year, courtCal.get(Calendar.MONTH));
                        courtCal.setTime(dateTemp);
                    } else {
                        temp.setTime(CourtDates.weekdayOfMonth(3, Calendar.FRIDAY, year, courtCal.get(Calendar.MONTH)));
                        if (courtCal.before(temp) || courtCal.equals(temp)) {
                            dateTemp = CourtDates.weekdayOfMonth(3, Calendar.FRIDAY, year, courtCal.get(Calendar.MONTH));
                            courtCal.setTime(dateTemp);
                        } else {
                            temp.setTime(CourtDates.weekdayOfMonth(4, Calendar.MONDAY, year, courtCal.get(Calendar.MONTH)));
                            if (courtCal.before(temp) || courtCal.equals(temp)) {
                                dateTemp = CourtDates.weekdayOfMonth(4, Calendar.MONDAY, year, courtCal.get(Calendar.MONTH));
                                courtCal.setTime(dateTemp);
                            } else {
                                temp.setTime(CourtDates.weekdayOfMonth(4, Calendar.THURSDAY, year, courtCal.get(Calendar.MONTH)));
                                if (courtCal.before(temp) || courtCal.equals(temp)) {
                                    dateTemp = CourtDates.weekdayOfMonth(4, Calendar.THURSDAY, year, courtCal.get(Calendar.MONTH));
                                    courtCal.setTime(dateTemp);
                                } else {
                                    temp.setTime(CourtDates.weekdayOfMonth(4, Calendar.FRIDAY, year, courtCal.get(Calendar.MONTH)));
                                    if (courtCal.before(temp) || courtCal.equals(temp)) {
                                        dateTemp = CourtDates.weekdayOfMonth(4, Calendar.FRIDAY, year, courtCal.get(Calendar.MONTH));
                                        courtCal.setTime(dateTemp);
                                    } else {
                                        courtCal = today;
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case "Spanish Town":
            case "spain":
                // The three weekday checks run one after another. Each reads the day of week left
                // by any earlier shift, so one date can be moved more than once. Their order
                // matters.
                if (courtCal.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
                    courtCal.setTime(CourtDates.shiftDate(courtCal.getTime(), 1));
                }

                if (courtCal.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
                    courtCal.setTime(CourtDates.shiftDate(courtCal.getTime(), 2));
                }

                if (courtCal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                    courtCal.setTime(CourtDates.shiftDate(courtCal.getTime(), 1));
                }

                // The candidate is built only after the weekday shifts, so it compares against the
                // shifted date. On an exact match, courtCal is passed through shiftDate with 3.
                temp.setTime(CourtDates.weekdayOfMonth(1, Calendar.WEDNESDAY, year, courtCal.get(Calendar.MONTH)));
                if (courtCal.equals(temp)) {
                    courtCal.setTime(CourtDates.shiftDate(courtCal.getTime(), 3));
                }
                break;
            case "May Pen":

                // Tries 1, 3 and then 4 with WEDNESDAY in courtCal's month, taking the first not
                // earlier than courtCal.
                temp.setTime(CourtDates.weekdayOfMonth(1, Calendar.WEDNESDAY, year, courtCal.get(Calendar.MONTH)));
                if (courtCal.before(temp) || courtCal.equals(temp)) {
                    dateTemp = CourtDates.weekdayOfMonth(1, Calendar.WEDNESDAY, year, courtCal.get(Calendar.MONTH));
                    courtCal.setTime(dateTemp);
                } else {
                    temp.setTime(CourtDates.weekdayOfMonth(3, Calendar.WEDNESDAY, year, courtCal.get(Calendar.MONTH)));
                    if (courtCal.before(temp) || courtCal.equals(temp)) {
                        dateTemp = CourtDates.weekdayOfMonth(3, Calendar.WEDNESDAY, year, courtCal.get(Calendar.MONTH));
                        courtCal.setTime(dateTemp);
                    } else {
                        temp.setTime(CourtDates.weekdayOfMonth(4, Calendar.WEDNESDAY, year, courtCal.get(Calendar.MONTH)));
                        if (courtCal.before(temp) || courtCal.equals(temp)) {
                            dateTemp = CourtDates.weekdayOfMonth(4, Calendar.WEDNESDAY, year, courtCal.get(Calendar.MONTH));
                            courtCal.setTime(dateTemp);
                        } else {
                            // Reached once courtCal is neither before nor equal to the
                            // 4-and-WEDNESDAY candidate. The after test then moves to 1 and
                            // WEDNESDAY in month index month + 1.
                            if (courtCal.after(temp)) {
                                temp.setTime(CourtDates.weekdayOfMonth(1, Calendar.WEDNESDAY, year, courtCal.get(Calendar.MONTH) + 1));
                                courtCal.setTime(temp.getTime());
                            } else {
                                courtCal = today;
                            }
                        }
                    }
                }
                break;
            default:
                // Any label with no case, including a misspelled one, shows the current date as
                // the court date.
                courtCal = today;
                break;
        }

        // Every case ends here, so the court label always shows courtCal. In fallback cases that
        // is the time of this call, not currentDate.
        courtDateText.setText(ft.format(courtCal.getTime()));
    }

    /**
     * Court list view, its adapter and layout manager, created in onCreateView over the courts
     * list.
     */
    protected RecyclerView courtList;
    protected CourtAdapter courtAdapter;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Returns the whole courts.json asset as a UTF-8 string, or null if opening or reading throws
     * IOException.
     */
    public String readCourtsJson() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("courts.json");
            // The buffer size comes from available(), and a single read call fills it. The text is
            // only as long as what those two calls return.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // Null reaches the JSONObject constructor in onCreate, so the caller must cope with a
            // missing asset.
            return null;
        }
        return json;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The argument values read below are kept only in locals.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String param1 = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");
        }

        // Created before parsing, so onCreateView's adapter gets a list even when parsing fails
        // and the list stays empty.
        courts = new ArrayList<>();

        try {
            // The RecordBean setters carry court data. label holds the court name that updateDates
            // switches on, fine holds "nth", and points holds "dayOfWeek"; those two reach
            // updateDates as nth and dayOfWeek. A missing key or bad entry throws
            // JSONException, which ends the loop and keeps only the entries read before it.
            JSONObject jObject  = new JSONObject(readCourtsJson());
            JSONArray jCourts = jObject.getJSONArray("courts");
            for (int i = 0; i < jCourts.length(); i++) {
                JSONObject jCourt = jCourts.getJSONObject(i);
                RecordBean record = new RecordBean();
                record.setArea(jCourt.getString("area"));
                record.setLabel(jCourt.getString("court"));
                record.setCode(jCourt.getString("days"));
                record.setDescription(jCourt.getString("description"));
                record.setMca(jCourt.getString("type"));
                record.setFine(jCourt.getInt("nth"));
                record.setPoints(jCourt.getInt("dayOfWeek"));
                courts.add(record);
            }
        }catch (JSONException ex) {
            ex.printStackTrace();
        }

        // Needed so the framework calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Adds the items from menu_date to the host's options menu.
        inflater.inflate(R.menu.menu_date, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_court_fine, container, false);

        // The adapter wraps the list filled in onCreate. onCreate runs before onCreateView, so the
        // data is already loaded.
        courtList = view.findViewById(R.id.rvCourts);
        layoutManager = new LinearLayoutManager(getActivity());
        courtList.setLayoutManager(layoutManager);
        courtAdapter = new CourtAdapter(getActivity(), courts);
        courtList.setAdapter(courtAdapter);

        // updateDates reads currentDate first thing, so it is given a value before the call below.
        // Calendar.setTime would fail on null.
        if (((MainActivity) getActivity()).currentDate == null) {
            ((MainActivity) getActivity()).currentDate = new Date();
        }

        dayNumText = view.findViewById(R.id.tvDayNum);
        dayNameText = view.findViewById(R.id.tvDay);
        monthYearText = view.findViewById(R.id.tvMonthYear);
        courtDateText = view.findViewById(R.id.tvCourtDate);
        fineDateText = view.findViewById(R.id.tvFineDate);

        ((MainActivity) getActivity()).courtText = view.findViewById(R.id.tvCourt);
        ((MainActivity) getActivity()).descriptionText = view.findViewById(R.id.tvDescription);

        // Runs only after the date labels are found. selectedRecord must already be set on
        // MainActivity, because it is dereferenced here and in every handler below.
        updateDates(0,((MainActivity) getActivity()).selectedRecord.getCode(), ((MainActivity) getActivity()).selectedRecord.getLabel(), ((MainActivity) getActivity()).selectedRecord.getFine(), ((MainActivity) getActivity()).selectedRecord.getPoints());

        calendarLeftButton = view.findViewById(R.id.btnCalendarLeft);
        calendarRightButton = view.findViewById(R.id.btnCalendarRight);

        // Both arrows get their icons here rather than only from the layout.
        calendarLeftButton.setImageResource(com.syndicate.tickethelper.R.drawable.ic_arrow_left);
        calendarRightButton.setImageResource(com.syndicate.tickethelper.R.drawable.ic_arrow_right);

        ((MainActivity) getActivity()).descriptionText.setText(((MainActivity) getActivity()).selectedRecord.description);
        ((MainActivity) getActivity()).courtText.setText(((MainActivity) getActivity()).selectedRecord.getLabel());

        ((MainActivity) getActivity()).selectCourtButton = view.findViewById(R.id.btnSelectCourt);
        ((MainActivity) getActivity()).selectCourtButton.setImageResource(com.syndicate.tickethelper.R.drawable.ic_gavel);

        courtGrid = view.findViewById(R.id.court);
        contentGrid = view.findViewById(R.id.content);

        // Tapping the day number opens the date picker.
        dayNumText.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // DatePickerFragment is shown with the activity's platform fragment manager,
                 // which the android.app DialogFragment.show call takes, not the androidx one.
                 DialogFragment newFragment = new DatePickerFragment();
                 newFragment.show(getActivity().getFragmentManager(), "datePicker");
             }
         });

        // Steps back one day. currentDate changes on the activity, so the new day persists.
        calendarLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // subtract a day from currentDate and update dates
                updateDates(-1, ((MainActivity) getActivity()).selectedRecord.getCode(), ((MainActivity) getActivity()).selectedRecord.getLabel(), ((MainActivity) getActivity()).selectedRecord.getFine(), ((MainActivity) getActivity()).selectedRecord.getPoints());
            }
        });

        // Steps forward one day, mirroring the left arrow.
        calendarRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add a day to currentDate and update dates
                updateDates(1, ((MainActivity) getActivity()).selectedRecord.getCode(), ((MainActivity) getActivity()).selectedRecord.getLabel(), ((MainActivity) getActivity()).selectedRecord.getFine(), ((MainActivity) getActivity()).selectedRecord.getPoints());
            }
        });

        ((MainActivity) getActivity()).selectCourtButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With the dates pane visible, the tap opens the court list and sets the button
                // icon to the calendar so the next tap returns. notifyDataSetChanged redraws the
                // rows from the shared list.
                if (contentGrid.getVisibility() == View.VISIBLE) {
                    ((MainActivity) getActivity()).selectCourtButton.setImageResource(com.syndicate.tickethelper.R.drawable.ic_calendar_text);
                    contentGrid.setVisibility(View.GONE);
                    courtGrid.setVisibility(View.VISIBLE);
                    courtAdapter.notifyDataSetChanged();
                } else {
                    ((MainActivity) getActivity()).selectCourtButton.setImageResource(com.syndicate.tickethelper.R.drawable.ic_gavel);
                    contentGrid.setVisibility(View.VISIBLE);
                    courtGrid.setVisibility(View.GONE);
                    // Returning to the dates pane recomputes with change 0, so a court chosen in
                    // the list is applied without moving currentDate.
                    updateDates(0,((MainActivity) getActivity()).selectedRecord.getCode(), ((MainActivity) getActivity()).selectedRecord.getLabel(), ((MainActivity) getActivity()).selectedRecord.getFine(), ((MainActivity) getActivity()).selectedRecord.getPoints());
                }
            }
        });

        // Swipes on the root view mirror the arrows: swiping right goes back a day, and swiping
        // left goes forward.
        view.setOnTouchListener(new SwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeRight() {
                updateDates(-1, ((MainActivity) getActivity()).selectedRecord.getCode(), ((MainActivity) getActivity()).selectedRecord.getLabel(), ((MainActivity) getActivity()).selectedRecord.getFine(), ((MainActivity) getActivity()).selectedRecord.getPoints());
            }

            @Override
            public void onSwipeLeft() {
                updateDates(1, ((MainActivity) getActivity()).selectedRecord.getCode(), ((MainActivity) getActivity()).selectedRecord.getLabel(), ((MainActivity) getActivity()).selectedRecord.getFine(), ((MainActivity) getActivity()).selectedRecord.getPoints());
            }
        });


        // Returned after all listeners are set.
        return view;
    }
}
