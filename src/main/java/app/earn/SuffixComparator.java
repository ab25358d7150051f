package app.earn;

import com.selvirio.zenvetra.network.model.Offer;

import java.util.Comparator;

/**
 * Sort mode 1 of the offers page: highest payout first (the payout is the figure at the end of
 * each row). Offers with equal payouts keep their order.
 */
final class SuffixComparator implements Comparator<Offer> {
    SuffixComparator(int kind) {
    }

    @Override
    public final int compare(Offer first, Offer second) {
        return Float.compare(second.getPayout(), first.getPayout());
    }
}
