package com.selvirio.zenvetra.infra;

import android.view.View;

/** Focus listener of the consent dialog's buttons on TV: kind 0 the agree button, else the disagree button. */
final class FocusChangeHandler implements View.OnFocusChangeListener {
    private final PeerConsentDialog dialog;
    private final int kind;

    FocusChangeHandler(PeerConsentDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (kind == 0) PeerConsentDialog.onPeerFocusChange(dialog, view, hasFocus);
        else PeerConsentDialog.onNotPeerFocusChange(dialog, view, hasFocus);
    }
}
