package com.zenvetra;

/** A delayed step of the consent screen: kind 1 ends its splash. */
public final class SplashDismissRunnable implements Runnable {
    private final int kind;
    private final Object target;

    public SplashDismissRunnable(int kind, Object target) {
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
