package com.selvirio.zenvetra;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Taps of the welcome screen: 0 to 2 open or close the section under the matching "more" line,
 * 3 agrees (the welcome counts as shown for this run) and closes the screen, 4 opens the terms of
 * service.
 */
public class WelcomeClickListener implements View.OnClickListener {
    private final WelcomeActivity activity;
    private final int kind;

    public WelcomeClickListener(WelcomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
            case 2:
                TextView section = new TextView[]{activity.txtMain2, activity.txtMain3, activity.txtMain4}[kind];
                section.setVisibility(section.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case 3:
                WelcomeActivity.reportShown = true;
                activity.finish();
                break;
            case 4:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.url_terms))));
                break;
            default:
                break;
        }
    }
}
