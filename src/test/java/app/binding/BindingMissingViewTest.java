package app.binding;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingMissingViewTest {
    /** An inflater that drops the view with the given id from every layout it inflates. */
    private static LayoutInflater without(int id) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater real = LayoutInflater.from(context);
        return new LayoutInflater(context) {
            @Override
            public LayoutInflater cloneInContext(Context newContext) {
                return this;
            }

            @Override
            public View inflate(int resource, ViewGroup root, boolean attachToRoot) {
                View view = real.inflate(resource, root, attachToRoot);
                View gone = view.findViewById(id);
                ((ViewGroup) gone.getParent()).removeView(gone);
                return view;
            }
        };
    }

    private static void assertMissing(Runnable inflate, String name) {
        try {
            inflate.run();
            fail("inflate should throw for a missing " + name);
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/" + name));
        }
    }

    @Test
    public void bindingsNameTheMissingView() {
        assertMissing(() -> ButtonPanelBinding.inflate(without(R.id.secondary_button)), "secondary_button");
        assertMissing(() -> ButtonPanelBinding.inflate(without(R.id.panel_image)), "panel_image");
        assertMissing(() -> TabPagerBinding.inflate(without(R.id.first_button)), "first_button");
        assertMissing(() -> TabPagerBinding.inflate(without(R.id.pager_footer_text)), "pager_footer_text");
    }
}
