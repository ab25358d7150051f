/*
 * Shows a list of offers that can be narrowed by a name query and a platform filter mode, then
 * ordered by a sort mode. The full list, the filtered subset and the displayed order are held in
 * three lists. setQuery and setFilterMode rebuild the subset and then re-sort it, while
 * setSortMode only re-sorts the current subset. Each rebuild ends with notifyDataSetChanged.
 * Tapping a row goes through OfferClickListener to showOfferDialog, which reaches the owning
 * fragment through the stored callback.
 */
package app.earn;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ForwardingListener$1;
import androidx.core.view.WindowInsetsControllerCompat$1;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imaging.IconOptions;

import com.zenvetra.DetailFragment;
import com.zenvetra.R;
import com.selvirio.zenvetra.network.model.Offer;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class OfferListAdapter extends RecyclerView.Adapter {
    public interface OfferListAdapterCallback {}

    private final List<Offer> offers;
    private final ArrayList visibleOffers;
    private final ArrayList filteredOffers;

    private final Context context;
    private OfferListAdapterCallback listener;
    private int sortMode;
    private int filterMode;
    private String query;

    /**
     * Does nothing until setListener has stored a callback. The callback is cast to
     * OffersRefreshListener so that its owning fragment's activity can supply the FragmentManager
     * used to show the offer's DetailFragment dialog.
     */
    public static void showOfferDialog(OfferListAdapter adapter, Offer offer) {
        OfferListAdapterCallback callback = adapter.listener;
        if (callback != null) {
            Fragment owner = ((OffersRefreshListener) callback).owner;
            DialogFragment dialog = DetailFragment.newInstance(offer);
            FragmentManager fragmentManager = owner.getActivity().getSupportFragmentManager();
            int seed = WindowInsetsControllerCompat$1.valueOf();
            dialog.show(fragmentManager, WindowInsetsControllerCompat$1.valueOf(117,
                    seed * 4 % seed == 0 ? "" : ForwardingListener$1.startsWith("", 51)));
        }
    }

    /**
     * A null or empty query matches every offer. Otherwise the match is a case-insensitive
     * substring test: query "pro" keeps an offer named "Super PROMO", because both sides are
     * lowercased. An offer must pass both the query and matchesFilter.
     */
    private void applyFilter() {
        filteredOffers.clear();

        for (Offer item : offers) {
            boolean queryMatched = query == null || query.isEmpty() ||
                    item.getName().toLowerCase().contains(query.toLowerCase());
            if (queryMatched && matchesFilter(item)) {
                filteredOffers.add(item);
            }
        }

        // applySort builds the displayed list and calls notifyDataSetChanged, so filtering needs
        // no separate refresh.
        applySort();
    }

    /**
     * Starts from a copy of the filtered subset, so every sort mode sees only offers that passed
     * the query and the filter.
     */
    private void applySort() {
        visibleOffers.clear();
        visibleOffers.addAll(filteredOffers);

        switch (sortMode) {
            case 0 -> {
                // keep the original order of the offers
                visibleOffers.clear();
                // Each offer is looked up in the filtered list with equals-based contains. The
                // rebuild therefore grows with the product of the two list sizes.
                for (Offer item : offers) {
                    if (filteredOffers.contains(item)) {
                        visibleOffers.add(item);
                    }
                }
            }

            // Collections.sort is stable, so offers the comparator ranks equal keep their filtered
            // order.
            case 1 -> Collections.sort(visibleOffers, new SuffixComparator(0));

            case 2 -> Collections.sort(visibleOffers, new OfferSortComparator(0));

            // Unknown sort modes show the filtered subset in the order applyFilter produced.
            default -> { }
        }

        notifyDataSetChanged();
    }

    private boolean matchesFilter(Offer item) {
        // For each mode, an offer passes if its platform array contains any of a fixed set of
        // strings: two strings for mode 0, three for mode 1 and two for mode 2. The list is
        // rebuilt before each check. Any other mode accepts every offer.
        return switch (filterMode) {
            case 0 -> {
                List platforms = Arrays.asList(item.getPlatforms());
                int seed = ForwardingListener$1.startsWith();
                if (platforms.contains(ForwardingListener$1.startsWith(seed * 5 % seed == 0 ? ""
                        : ForwardingListener$1.startsWith("", 10), 162))) {
                    yield true;
                }
                platforms = Arrays.asList(item.getPlatforms());
                seed = ForwardingListener$1.startsWith();
                yield platforms.contains(ForwardingListener$1.startsWith(seed * 2 % seed != 0
                        ? ForwardingListener$1.startsWith("", 67) : "", 219));
            }
            case 1 -> {
                List platforms = Arrays.asList(item.getPlatforms());
                int seed = ForwardingListener$1.startsWith();
                if (platforms.contains(ForwardingListener$1.startsWith(seed * 2 % seed != 0
                        ? WindowInsetsControllerCompat$1.valueOf(47, "") : "", 533))) {
                    yield true;
                }
                platforms = Arrays.asList(item.getPlatforms());
                seed = ForwardingListener$1.startsWith();
                if (platforms.contains(ForwardingListener$1.startsWith(seed * 2 % seed != 0
                        ? WindowInsetsControllerCompat$1.valueOf(104, "") : "", 16))) {
                    yield true;
                }
                platforms = Arrays.asList(item.getPlatforms());
                seed = ForwardingListener$1.startsWith();
                yield platforms.contains(ForwardingListener$1.startsWith(seed * 2 % seed != 0
                        ? ForwardingListener$1.startsWith("", 126) : "", 735));
            }
            case 2 -> {
                List platforms = Arrays.asList(item.getPlatforms());
                int seed = ForwardingListener$1.startsWith();
                if (platforms.contains(ForwardingListener$1.startsWith(seed * 4 % seed == 0 ? ""
                        : ForwardingListener$1.startsWith("", 22), 4))) {
                    yield true;
                }
                platforms = Arrays.asList(item.getPlatforms());
                seed = ForwardingListener$1.startsWith();
                yield platforms.contains(ForwardingListener$1.startsWith(seed * 3 % seed != 0
                        ? ForwardingListener$1.startsWith("", 89) : "", 52));
            }
            default -> true;
        };
    }

    /**
     * Keeps the caller's list itself, not a copy, as the source for filtering. The filtered and
     * visible lists start as copies of it, so every offer shows in its given order until setQuery
     * or setFilterMode first runs applyFilter. The platform check for the default filter mode 0
     * applies only from then on.
     */
    public OfferListAdapter(FragmentActivity activity, List list) {
        this.context = activity;
        this.offers = list;
        this.filteredOffers = new ArrayList(list);
        this.visibleOffers = new ArrayList(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parentViewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(parentViewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = layoutInflater.inflate(R.layout.item_offer, parentViewGroup, false);
        return new OfferViewHolder(view);
    }

    public void onBindViewHolder(@NonNull OfferViewHolder offerViewHolder, int i) {
        // Positions index the visible list, so they refer to the filtered and sorted order, not
        // the caller's list.
        Offer offer = (Offer) visibleOffers.get(i);
        Glide.with(context)
                .load(offer.getIcon())
                .centerCrop()
                .apply(new IconOptions())
                .into(offerViewHolder.icon);

        // A recycled holder may still show an earlier offer's category, so an empty or null
        // category clears the text. A non-empty one has its first letter uppercased: "games"
        // becomes "Games".
        if (offer.getCategory() != null && !offer.getCategory().isEmpty()) {
            String categoryText = offer.getCategory().substring(0, 1).toUpperCase() +
                    offer.getCategory().substring(1);
            offerViewHolder.categoryView.setText(categoryText);
        } else {
            offerViewHolder.categoryView.setText("");
        }

        offerViewHolder.nameView.setText(offer.getName());

        StringBuilder payoutBuilder = new StringBuilder();
        payoutBuilder.append("");
        int seed = WindowInsetsControllerCompat$1.valueOf();
        String payoutText = String.format(
                WindowInsetsControllerCompat$1.valueOf(-33,
                        seed * 5 % seed != 0 ? ForwardingListener$1.startsWith("", 80) : ""),
                offer.getPayout()
        );
        payoutBuilder.append(payoutText);

        SpannableString payoutSpan = new SpannableString(payoutBuilder.toString());
        // Shrinks only the first character of the formatted payout to 90% size. Math.min keeps the
        // span end within the text when the text is empty.
        payoutSpan.setSpan(new RelativeSizeSpan(0.9f), 0, Math.min(1, payoutSpan.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        offerViewHolder.payoutView.setText(payoutSpan);

        // A new listener is created on every bind, so the click always refers to the offer
        // currently bound to that row.
        offerViewHolder.itemView.setOnClickListener(new OfferClickListener(this, offer));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The adapter is raw, so this override forwards to the typed overload. The cast holds
        // because onCreateViewHolder only creates OfferViewHolder.
        onBindViewHolder((OfferViewHolder) holder, i);
    }

    @Override
    public int getItemCount() {
        // Counts the visible list, so the row count drops as the query or filter excludes offers.
        return visibleOffers.size();
    }

    static final class OfferViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView categoryView;
        TextView nameView;
        TextView payoutView;

        OfferViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.offer_icon);
            categoryView = itemView.findViewById(R.id.categoryText);
            nameView = itemView.findViewById(R.id.offer_name);
            payoutView = itemView.findViewById(R.id.payoutText);
        }
    }

    public void setQuery(String query) {
        this.query = query;
        applyFilter();
    }

    public void setSortMode(int newSortMode) {
        this.sortMode = newSortMode;
        // Does not refilter: the new order is applied to the subset left by the last applyFilter.
        applySort();
    }

    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
        applyFilter();
    }

    public void setListener(OffersRefreshListener callback) {
        // Once stored, the callback lets showOfferDialog open detail dialogs; before that, taps
        // have no effect.
        this.listener = callback;
    }

}
