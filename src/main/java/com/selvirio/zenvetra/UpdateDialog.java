package com.selvirio.zenvetra;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user to update the app from the link the backend gave. A forced update cannot be put
 * off: its only button opens the link and closes the screen.
 */
public final class UpdateDialog {
    public enum Mode {
        FORCED,
        OPTIONAL
    }

    private UpdateDialog() {
    }

    public static void show(HomeActivity activity, UpdateCallback later, Mode mode, String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update_message)
                .setPositiveButton(R.string.update_button, (dialog, which) -> {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    if (mode == Mode.FORCED) {
                        activity.finish();
                    }
                })
                .setCancelable(mode == Mode.OPTIONAL);
        if (mode == Mode.OPTIONAL) {
            builder.setNegativeButton(R.string.update_later, later);
        }
        builder.show();
    }
}
