package app.earn;

import com.selvirio.zenvetra.network.model.Offer;

import java.util.Comparator;

/** Sort mode 2 of the offers page: by name, A to Z, ignoring case. */
final class OfferSortComparator implements Comparator<Offer> {
    OfferSortComparator(int kind) {
    }

    @Override
    public final int compare(Offer first, Offer second) {
        return first.getName().compareToIgnoreCase(second.getName());
    }
}
