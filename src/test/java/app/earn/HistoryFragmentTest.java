package app.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetra.DetailFragment;
import com.zenvetra.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    private BackendStub stub;
    private AppCompatActivity activity;
    private HistoryFragment page;

    @Before
    public void startStandIn() throws Exception {
        stub = BackendStub.start(8787);
    }

    @After
    public void stopStandIn() {
        stub.stop();
    }

    private void open() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        page = new HistoryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        await(() -> page.adapter != null || page.binding.retryButton.getVisibility() == View.VISIBLE);
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** The texts of the views with this id in the list's rows, top to bottom. */
    private static List<String> column(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private List<String> names() {
        return column(page.binding.itemList, R.id.offer_name);
    }

    @Test
    public void listsTheStandInsOffers() {
        open();
        assertEquals(Arrays.asList("Word Trail", "Budget Book", "City Builder", "Quick Survey"), names());
        assertEquals(Arrays.asList("Games", "Apps", "Games", "Surveys"), column(page.binding.itemList, R.id.categoryText));
        assertEquals(View.GONE, page.binding.titleText.getVisibility());
    }

    @Test
    public void searchFilterAndSortChangeTheList() {
        open();
        page.binding.searchInput.setText("BOOK");
        assertEquals(Arrays.asList("Budget Book"), names());
        page.binding.searchInput.setText("");
        page.binding.sortSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("City Builder", "Word Trail", "Budget Book", "Quick Survey"), names());
        page.binding.sortSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Budget Book", "City Builder", "Quick Survey", "Word Trail"), names());
        // Platform groups are named by hidden strings (blank here): no offer lists a blank platform.
        page.binding.categorySpinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, names().size());
        page.binding.categorySpinner.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, names().size());
    }

    @Test
    public void refreshReloadsAndALoadErrorOffersRetry() throws Exception {
        open();
        page.binding.sortSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        stub.stop();
        OfferListAdapter before = page.adapter;
        new OffersRefreshListener(page).onRefresh();
        await(() -> page.binding.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.offers_error), page.binding.titleText.getText().toString());
        stub = BackendStub.start(8787);
        page.binding.retryButton.performClick();
        await(() -> page.adapter != before);
        assertEquals(View.GONE, page.binding.retryButton.getVisibility());
        // The chosen sort order holds for the reloaded list.
        assertEquals(Arrays.asList("Budget Book", "City Builder", "Quick Survey", "Word Trail"), names());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anEmptyWallSaysSo() throws Exception {
        java.lang.reflect.Field wall = BackendStub.class.getDeclaredField("offerWall");
        wall.setAccessible(true);
        ((List<Object>) ((Map<String, Object>) wall.get(stub)).get("data")).clear();
        open();
        assertEquals(0, names().size());
        assertEquals(activity.getString(R.string.offers_empty), page.binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, page.binding.titleText.getVisibility());
    }

    @Test
    public void aTapOpensTheDetailWithItsRewards() {
        open();
        names();
        page.binding.itemList.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(shown instanceof DetailFragment);
        View detail = shown.requireView();
        assertEquals("City Builder", ((TextView) detail.findViewById(R.id.left_label)).getText().toString());
        RecyclerView rewards = detail.findViewById(R.id.list_view);
        assertEquals(Arrays.asList("Town hall 3", "Town hall 5"), column(rewards, R.id.reward_name));
        assertEquals(Arrays.asList("1.00", "3.00"), column(rewards, R.id.reward_payout));
        assertEquals(View.GONE, detail.findViewById(R.id.empty_text).getVisibility());
        // The list is as tall as its rows plus a spacing per reward.
        int rows = rewards.getChildAt(0).getHeight() + rewards.getChildAt(1).getHeight();
        int spacing = (int) (2 * activity.getResources().getDimension(R.dimen.offer_reward_row_spacing));
        assertEquals(rows + spacing, rewards.getLayoutParams().height);
        // With the consent flag (a hidden key, blank here) the action opens the offer's link; close dismisses.
        common.PrefsFactory.getPreferences(activity).edit().putBoolean("", true).commit();
        detail.findViewById(R.id.list_action_button).performClick();
        assertEquals(Uri.parse("http://127.0.0.1:8787/go/of-103"), shadowOf(activity).getNextStartedActivity().getData());
        detail.findViewById(R.id.back_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }
}
