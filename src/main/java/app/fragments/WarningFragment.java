/*
 * Loads the saved warnings into one list per fragment, shows them through WarningAdapter and saves
 * that same list. Recording adds to the list, writes all of it back and reruns the search.
 * Deleting goes through the adapter and then writes the list again. Every save replaces the whole
 * stored JSON string through MainActivity.savePreference, so the fragment must be hosted by
 * MainActivity.
 */
package app.fragments;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syndicate.tickethelper.R;
import com.syndicate.tickethelper.activities.MainActivity;

import adapters.WarningAdapter;
import app.tickets.Warning;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records warnings, lists them filtered by registration number or licence, and deletes one from
 * its context menu. The warnings are kept as a JSON array in the app's preferences.
 */
public class WarningFragment extends Fragment {

    private ArrayList<Warning> warnings;
    private WarningAdapter warningAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        warnings = new ArrayList<>();
        try {
            // With nothing saved, the default "[]" gives an empty list. A malformed entry is only
            // printed, and the warnings read before it are kept.
            JSONArray jWarnings = new JSONArray(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("warnings", "[]"));
            for (int i = 0; i < jWarnings.length(); i++) {
                JSONObject jWarning = jWarnings.getJSONObject(i);
                warnings.add(new Warning(jWarning.getString("regNumber"), jWarning.getString("driversLicense"),
                        jWarning.getString("offenceCode"), jWarning.getString("dateTime")));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_warnings, container, false);

        RecyclerView warningList = view.findViewById(R.id.rvWarnings);
        warningList.setLayoutManager(new LinearLayoutManager(getActivity()));
        warningAdapter = new WarningAdapter(getActivity(), warnings);
        warningList.setAdapter(warningAdapter);

        final EditText searchText = view.findViewById(R.id.etSearchWarnings);
        searchText.addTextChangedListener(new FilterTextWatcher(warningAdapter));

        final EditText regText = view.findViewById(R.id.etReg);
        final EditText dlText = view.findViewById(R.id.etDl);
        final EditText offenceText = view.findViewById(R.id.etOffence);
        view.findViewById(R.id.btnRecord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time stamp uses the device's default time zone and is stored as text, for
                // example 2026-04-07 14:05.
                String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                warnings.add(new Warning(regText.getText().toString(), dlText.getText().toString(),
                        offenceText.getText().toString(), dateTime));
                saveWarnings();
                // Empty fields are recorded as they are, as empty strings, before the form is
                // cleared for the next warning.
                regText.setText("");
                dlText.setText("");
                offenceText.setText("");
                // Runs the current search again over the full list, which now holds the new one.
                warningAdapter.getFilter().filter(searchText.getText());
            }
        });
        return view;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The Delete item's id is the position of the row that was pressed.
        int position = item.getItemId();
        // The position counts the rows shown under the current search, not the full list. With
        // "78c" typed, position 0 is 5678CD even though it was recorded second.
        warningAdapter.removeItem(position);
        saveWarnings();
        // Returns true for every item, so the selection is never passed on.
        return true;
    }

    private void saveWarnings() {
        // Rebuilds the array from the full list on every save, using the same keys that onCreate
        // reads back.
        JSONArray jWarnings = new JSONArray();
        try {
            for (Warning warning : warnings) {
                JSONObject jWarning = new JSONObject();
                jWarning.put("regNumber", warning.getRegNumber());
                jWarning.put("driversLicense", warning.getDriversLicense());
                jWarning.put("offenceCode", warning.getOffenceCode());
                jWarning.put("dateTime", warning.getDateTime());
                jWarnings.put(jWarning);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        ((MainActivity) getActivity()).savePreference(getActivity(), "warnings", jWarnings.toString());
    }
}
