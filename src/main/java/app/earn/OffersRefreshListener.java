/*
 * Connects a swipe-to-refresh gesture to HistoryFragment.refresh for its owner. It also acts as
 * the offer adapter's callback, through which the adapter reaches the fragment to show an offer's
 * detail dialog.
 */
package app.earn;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class OffersRefreshListener implements OfferListAdapter.OfferListAdapterCallback, SwipeRefreshLayout.OnRefreshListener {
    public final HistoryFragment owner;

    public OffersRefreshListener(HistoryFragment historyFragment) {
        this.owner = historyFragment;
    }

    @Override
    public final void onRefresh() {
        HistoryFragment.refresh(this.owner);
    }
}
