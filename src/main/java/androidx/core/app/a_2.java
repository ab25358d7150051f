package androidx.core.app;

import com.zenvetra.ConsentActivity;

/** A delayed step of the consent screen: kind 1 ends its splash (ConsentActivity:60). */
public final class a_2 implements Runnable {
    private final int kind;
    private final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ConsentActivity.dismissSplash((ConsentActivity) target);
        }
    }
}
