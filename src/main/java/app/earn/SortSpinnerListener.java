/*
 * Relays a sort spinner choice to the owning HistoryFragment. Unless a one-shot suppress flag is
 * set, the chosen position is saved in the fragment's sort config and passed to its adapter.
 */
package app.earn;

import android.view.View;
import android.widget.AdapterView;

final class SortSpinnerListener implements AdapterView.OnItemSelectedListener {
    final HistoryFragment owner;

    SortSpinnerListener(HistoryFragment historyFragment) {
        this.owner = historyFragment;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        HistoryFragment historyFragment = this.owner;
        // The flag ignores exactly one selection event and then clears itself, so the following
        // selection is applied.
        if (historyFragment.suppressSort) {
            historyFragment.suppressSort = false;
            return;
        }
        if (Integer.parseInt("0") == 0) {
            historyFragment.sortConfig.mode = i;
        }
        // Only reorders the adapter's current filtered subset; the query and filter stay as they
        // were.
        historyFragment.adapter.setSortMode(i);
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
