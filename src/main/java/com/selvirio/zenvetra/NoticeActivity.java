/*
 * Full-screen notice chosen by the "type" extra: "update", "offline", "login_failed" and "fatal"
 * each set a title, body, button label and a NoticeButtonListener with its own code.
 * SplashActivity opens it with "offline", "fatal" or "update". Any other or missing type keeps the
 * layout's own texts and leaves the button without a listener. openStore, reached through two
 * identical static entry points, opens the app's store page and closes the notice.
 */
package com.selvirio.zenvetra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class NoticeActivity extends AppCompatActivity {
    public static void openStoreListing(NoticeActivity activity) {
        activity.openStore();
    }

    public static void openStorePage(NoticeActivity activity) {
        activity.openStore();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            getSupportActionBar().hide();
        } catch (NullPointerException ignored) {
        }

        setContentView(R.layout.activity_notice);

        AssetManager am = getAssets();
        Typeface heavy = Typeface.createFromAsset(am, "gordita_bold.otf");
        Typeface normal = Typeface.createFromAsset(am, "gordita_regular.otf");

        TextView title = findViewById(R.id.notice_title);
        TextView body = findViewById(R.id.notice_body);
        TextView button = findViewById(R.id.notice_btn);

        // Title and button get the bold face, and the body gets the regular one.
        for (TextView t : new TextView[]{title, button}) {
            t.setTypeface(heavy);
        }
        body.setTypeface(normal);

        // A missing extra gives null; each comparison calls equals on the literal, so null falls
        // through every branch.
        String type = getIntent().getStringExtra("type");

        if ("update".equals(type)) {
            title.setText(R.string.notice_update_title);
            body.setText(R.string.notice_update_body);
            button.setText(R.string.notice_update_btn);
            button.setOnClickListener(new ClickHandlers.NoticeButtonListener(this, 0));
        } else if ("offline".equals(type)) {
            title.setText(R.string.notice_offline_title);
            body.setText(R.string.notice_offline_body);
            button.setText(R.string.notice_offline_btn);
            button.setOnClickListener(new ClickHandlers.NoticeButtonListener(this, 1));
        } else if ("login_failed".equals(type)) {
            title.setText(R.string.notice_login_failed_title);
            body.setText(R.string.notice_login_failed_body);
            button.setText(R.string.notice_update_btn); // Re-using update button label
            button.setOnClickListener(new ClickHandlers.NoticeButtonListener(this, 2));
        } else if ("fatal".equals(type)) {
            title.setText(R.string.notice_fatal_title);
            body.setText(R.string.notice_fatal_body);
            button.setText(R.string.notice_offline_btn); // Re-using offline button label
            button.setOnClickListener(new ClickHandlers.NoticeButtonListener(this, 3));
        }
    }

    private void openStore() {
        final String pkg = getPackageName();
        try {
            // The market scheme goes first; when no installed app handles it,
            // ActivityNotFoundException switches to the https store page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
        // The notice is closed after the store opens, so back does not return to it.
        finish();
    }
}
