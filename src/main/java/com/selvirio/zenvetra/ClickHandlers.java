package com.selvirio.zenvetra;

import android.view.View;

/** Listeners and callbacks of the com.selvirio.zenvetra screens; each picks its action by kind. */
public final class ClickHandlers {
    private ClickHandlers() {
    }

    // Notice screen

    /** Notice button: 0 update and 2 login_failed open the store listing; 1 offline and 3 fatal close. */
    public static final class NoticeButtonListener implements View.OnClickListener {
        private final NoticeActivity activity;
        private final int kind;

        public NoticeButtonListener(NoticeActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public void onClick(View view) {
            switch (kind) {
                case 0:
                    NoticeActivity.openStoreListing(activity);
                    break;
                case 2:
                    NoticeActivity.openStorePage(activity);
                    break;
                default:
                    activity.finish();
                    break;
            }
        }
    }

    // Splash set (welcome wizard)

    // Dashboard set (MainActivity, SettingsActivity)
}
