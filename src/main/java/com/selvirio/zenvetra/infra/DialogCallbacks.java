/*
 * Forwards a dialog dismissal and its result code to main.onDialogDismiss, casting the stored
 * context to Activity, so that context must be an Activity.
 */
package com.selvirio.zenvetra.infra;

import android.app.Activity;
import android.content.ContextWrapper;

public final class DialogCallbacks implements pd.pd_dissmiss {
	public final ContextWrapper context;

	public DialogCallbacks(ContextWrapper context) {
		this.context=context;
	}

	@Override
	public final void on_pd_dismiss(int resultCode) {
		main.onDialogDismiss((Activity) this.context, resultCode);
	}
}
