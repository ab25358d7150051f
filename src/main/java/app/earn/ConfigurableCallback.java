/*
 * Serves two roles chosen by the mode given at construction. As a ThenCallback, mode 1 returns the
 * first address of a resolved InetAddress array, and any other mode parses the String result as a
 * JSON array. As a tab strategy, it sets no text or icon on the tab.
 */
package app.earn;

import com.zenvetra.OnboardingActivity;
import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.future.ThenCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.net.InetAddress;

import org.json.JSONArray;
import org.json.JSONException;

public final class ConfigurableCallback implements TabLayoutMediator.TabConfigurationStrategy, ThenCallback {
    public final int mode;

    public ConfigurableCallback(int i) {
        this.mode = i;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        int i2 = OnboardingActivity.ZERO_INDEX;
    }

    @Override
    public final Object then(Object obj) throws JSONException {
        switch (this.mode) {
            case 1:
                // An empty array here throws ArrayIndexOutOfBoundsException.
                return ((InetAddress[]) obj)[0];
            default:
                // Throws JSONException when the text is not a JSON array.
                return new JSONArray((String) obj);
        }
    }
}
