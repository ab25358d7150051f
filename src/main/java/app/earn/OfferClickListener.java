package app.earn;

import android.view.View;

import com.selvirio.zenvetra.network.model.Offer;

/** A tap on an offer row opens the offer's detail. */
final class OfferClickListener implements View.OnClickListener {
    final OfferListAdapter adapter;

    final Offer offer;

    OfferClickListener(OfferListAdapter adapter, Offer offer) {
        this.adapter = adapter;
        this.offer = offer;
    }

    @Override
    public final void onClick(View view) {
        OfferListAdapter.showOfferDialog(adapter, offer);
    }
}
