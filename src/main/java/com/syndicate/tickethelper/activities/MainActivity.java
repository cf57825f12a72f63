/*
 * Rebuilds the shared selected court from the saved default before any layout exists, then sets up
 * the drawer and its three navigation rows. On a first start only, it shows the court date screen.
 * selectItem swaps screens in content_frame. Fragments reach back through the public fields and
 * savePreference, so they must be hosted here.
 */
package com.syndicate.tickethelper.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syndicate.tickethelper.R;

import java.util.Arrays;
import java.util.Date;

import adapters.SelectableIconAdapter;
import app.fragments.CourtDateFragment;
import app.fragments.OffenceFragment;
import app.fragments.WarningFragment;
import app.tickets.IdLabel;
import app.tickets.RecordBean;

/**
 * Holds the selected date and court that the screens share, and switches between the screens
 * listed in the navigation drawer.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * DatePickerFragment opens its picker on this date and replaces it with the chosen one. The
     * tests assign it between create and start.
     */
    public Date currentDate;
    /**
     * Always non-null after onCreate, and it holds empty texts and zeros when no default court is
     * saved.
     */
    public RecordBean selectedRecord;
    public TextView courtText;
    public TextView descriptionText;
    public ImageButton selectCourtButton;

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default court, saved by CourtAdapter's long press under its key mapping.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        selectedRecord = new RecordBean();
        selectedRecord.setLabel(preferences.getString("default_court_name", ""));
        selectedRecord.setDescription(preferences.getString("default_description", ""));
        selectedRecord.setCode(preferences.getString("default_days", ""));
        // These numbers are saved as strings. parseInt throws on any stored value that is not a
        // whole number, and the "0" default covers a missing key.
        selectedRecord.setFine(Integer.parseInt(preferences.getString("default_nth", "0")));
        selectedRecord.setPoints(Integer.parseInt(preferences.getString("default_DayofWeek", "0")));
        selectedRecord.setMca(preferences.getString("default_type", ""));

        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Synced after the up button is enabled, so the drawer icon matches the drawer's current
        // state.
        drawerToggle.syncState();

        RecyclerView navigation = findViewById(R.id.rvNavigation);
        navigation.setLayoutManager(new LinearLayoutManager(this));
        navigation.setAdapter(new SelectableIconAdapter(this, Arrays.asList(
                new IdLabel(R.drawable.ic_calendar_text, "Court Dates"),
                new IdLabel(R.drawable.ic_offence, "Offence Codes"),
                new IdLabel(R.drawable.ic_warning, "Warnings"))));

        // On recreation the fragment manager restores the screen that was showing, and selecting
        // row 0 again would throw it away.
        if (savedInstanceState == null) {
            selectItem(0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles the home button by opening or closing the drawer, and other items
        // fall through.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Shows the screen of the navigation row at position and closes the drawer.
     */
    public void selectItem(int position) {
        Fragment fragment;
        // Rows 1 and 2 open offences and warnings. Position 0 and any other position open court
        // dates.
        switch (position) {
            case 1:
                fragment = new OffenceFragment();
                break;
            case 2:
                fragment = new WarningFragment();
                break;
            default:
                fragment = new CourtDateFragment();
                break;
        }
        // Each call makes a new fragment and replaces the old one without a back stack entry, so
        // Back does not return to the previous screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk later, so a read right
     * after sees the new value.
     */
    public void savePreference(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
