package app.earn;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ListScreenBinding;

import com.google.gson.Gson;
import com.selvirio.zenvetra.infra.zajax;
import com.selvirio.zenvetra.network.model.Offer;
import com.selvirio.zenvetra.network.model.OfferWall;
import com.zenvetra.R;

import java.util.List;

/**
 * Offers page of the home screen: loads the offer wall from the backend and lists it, with a
 * platform filter, a sort order and a name search that survive a reload.
 */
public final class HistoryFragment extends Fragment {
    /** A spinner's kept position, which is also the adapter's mode. */
    static final class Selection {
        int mode;

        Selection(int mode) {
            this.mode = mode;
        }
    }

    // The last category entry keeps every platform.
    final Selection filterConfig = new Selection(3);
    final Selection sortConfig = new Selection(0);

    // A spinner reports its first selection by itself once laid out; that call is skipped.
    boolean suppressFilter;
    boolean suppressSort;

    OfferListAdapter adapter;
    String searchQuery;

    ListScreenBinding binding;
    private OffersRefreshListener refreshListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListScreenBinding.inflate(inflater, container);
        refreshListener = new OffersRefreshListener(this);
        suppressFilter = true;
        binding.categorySpinner.setAdapter(ArrayAdapter.createFromResource(requireContext(),
                R.array.offers_categories, android.R.layout.simple_spinner_dropdown_item));
        binding.categorySpinner.setSelection(filterConfig.mode);
        binding.categorySpinner.setOnItemSelectedListener(new FilterSpinnerListener(this));
        suppressSort = true;
        binding.sortSpinner.setAdapter(ArrayAdapter.createFromResource(requireContext(),
                R.array.offers_sorts, android.R.layout.simple_spinner_dropdown_item));
        binding.sortSpinner.setSelection(sortConfig.mode);
        binding.sortSpinner.setOnItemSelectedListener(new SortSpinnerListener(this));
        binding.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        binding.refreshLayout.setOnRefreshListener(refreshListener);
        binding.itemList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.retryButton.setOnClickListener(view -> refresh(this));
        refresh(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** Loads the offer wall on a background thread and shows it, or the error, when it arrives. */
    public static void refresh(HistoryFragment fragment) {
        ListScreenBinding screen = fragment.binding;
        if (screen == null) {
            return;
        }
        screen.retryButton.setVisibility(View.GONE);
        screen.titleText.setVisibility(View.GONE);
        if (!screen.refreshLayout.isRefreshing()) {
            screen.loadingBar.setVisibility(View.VISIBLE);
        }
        Handler main = new Handler(Looper.getMainLooper());
        new zajax(null, null, "offers", null).ajax((url, answer) -> {
            List<Offer> offers = answer == null ? null : new Gson().fromJson(answer.toString(), OfferWall.class).getData();
            return main.post(() -> fragment.show(screen, offers));
        }, false);
    }

    /** Shows the loaded offers (null = the load failed) if the view it was started for still stands. */
    private void show(ListScreenBinding screen, List<Offer> offers) {
        if (binding != screen) {
            return;
        }
        screen.loadingBar.setVisibility(View.GONE);
        screen.refreshLayout.setRefreshing(false);
        if (offers == null) {
            screen.titleText.setText(R.string.offers_error);
            screen.titleText.setVisibility(View.VISIBLE);
            screen.retryButton.setVisibility(View.VISIBLE);
            return;
        }
        if (offers.isEmpty()) {
            screen.titleText.setText(R.string.offers_empty);
            screen.titleText.setVisibility(View.VISIBLE);
        }
        adapter = new OfferListAdapter(requireActivity(), offers);
        adapter.setListener(refreshListener);
        adapter.setFilterMode(filterConfig.mode);
        adapter.setQuery(searchQuery);
        adapter.setSortMode(sortConfig.mode);
        screen.itemList.setAdapter(adapter);
    }
}
