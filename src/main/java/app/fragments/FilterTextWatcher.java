/*
 * Forwards each edit of a search field to a list's filter, so the shown rows narrow as the user
 * types.
 */
package app.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filterable;

/**
 * Filters a list through its adapter's filter as the user types.
 */
class FilterTextWatcher implements TextWatcher {
    private final Filterable filterable;

    FilterTextWatcher(Filterable filterable) {
        this.filterable = filterable;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, clearing included. The filter works off the main thread and posts
        // its results later.
        filterable.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
