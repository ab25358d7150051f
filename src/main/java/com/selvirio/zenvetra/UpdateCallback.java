package com.selvirio.zenvetra;

import android.content.DialogInterface;

/** The update prompt's "later" button: closes the prompt and the app goes on. */
public final class UpdateCallback implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
