/*
 * Feeds each edit of the search field into the history fragment's offer adapter as its query,
 * which refilters the list. It also stores the text in the fragment's searchQuery field. Only
 * afterTextChanged acts; the other two callbacks are empty.
 */
package app.earn;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final HistoryFragment owner;

    SearchTextWatcher(HistoryFragment historyFragment) {
        this.owner = historyFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        OfferListAdapter offerListAdapter = this.owner.adapter;
        // The adapter can be absent; the text is still saved to searchQuery in that case.
        if (offerListAdapter != null) {
            offerListAdapter.setQuery(editable.toString());
        }
        this.owner.searchQuery = editable.toString();
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
