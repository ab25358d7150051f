/*
 * Relays a filter spinner choice to the owning HistoryFragment. Unless a one-shot suppress flag is
 * set, the chosen position is stored in the fragment's filter config and passed to its offer
 * adapter, which refilters the list.
 */
package app.earn;

import android.view.View;
import android.widget.AdapterView;

final class FilterSpinnerListener implements AdapterView.OnItemSelectedListener {
    final HistoryFragment owner;

    FilterSpinnerListener(HistoryFragment historyFragment) {
        this.owner = historyFragment;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        HistoryFragment historyFragment = this.owner;
        // The flag swallows exactly one selection event and clears itself, so that event changes
        // neither the config nor the adapter; the next selection is applied normally.
        if (historyFragment.suppressFilter) {
            historyFragment.suppressFilter = false;
            return;
        }
        if (Integer.parseInt("0") == 0) {
            historyFragment.filterConfig.mode = i;
        }
        historyFragment.adapter.setFilterMode(i);
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
