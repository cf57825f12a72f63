/*
 * Reads every offence from the offences.json asset into a list once, when the fragment is created,
 * and shows that list through OffenceAdapter whenever the view is built. The search field's
 * FilterTextWatcher sends each edit to that adapter's filter, so onCreate must have filled the
 * list before onCreateView hands it over.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syndicate.tickethelper.R;

import adapters.OffenceAdapter;
import app.tickets.Code;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the offences from the offences.json asset and filters them by description as the user
 * types.
 */
public class OffenceFragment extends Fragment {

    private ArrayList<Code> offences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh list is built on each creation. A read or parse failure is only printed, which
        // leaves whatever offences were added before it, possibly none.
        offences = new ArrayList<>();
        try (InputStream is = getActivity().getAssets().open("offences.json")) {
            // The \A delimiter makes next() return the whole stream as one token. The root object
            // must hold an offences array whose items all carry the five string keys.
            JSONArray jOffences = new JSONObject(new Scanner(is, "UTF-8").useDelimiter("\\A").next()).getJSONArray("offences");
            for (int i = 0; i < jOffences.length(); i++) {
                JSONObject jOffence = jOffences.getJSONObject(i);
                offences.add(new Code(jOffence.getString("code"), jOffence.getString("description"),
                        jOffence.getString("fine"), jOffence.getString("points"), jOffence.getString("section")));
            }
        } catch (IOException | JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offences, container, false);

        RecyclerView offenceList = view.findViewById(R.id.rvOffences);
        offenceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        OffenceAdapter offenceAdapter = new OffenceAdapter(getActivity(), offences);
        offenceList.setAdapter(offenceAdapter);

        EditText searchText = view.findViewById(R.id.etSearchOffences);
        searchText.addTextChangedListener(new FilterTextWatcher(offenceAdapter));
        return view;
    }
}
