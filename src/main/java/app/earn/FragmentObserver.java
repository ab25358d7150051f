package app.earn;

import androidx.lifecycle.Observer;

import com.zenvetra.StringPair;
import com.zenvetra.ZenveTraFragment;

/** Kind 1: the status panel shows the shared volume and balance that the home screen loaded. */
public final class FragmentObserver implements Observer<Object> {
    private final ZenveTraFragment fragment;
    private final int kind;

    public FragmentObserver(ZenveTraFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 1) {
            ZenveTraFragment.onDetailsChanged(fragment, (StringPair) value);
        }
    }
}
