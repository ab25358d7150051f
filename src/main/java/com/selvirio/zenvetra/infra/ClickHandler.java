package com.selvirio.zenvetra.infra;

import android.view.View;

/** Click listener of the consent dialog; its one kind (2) closes the extra-info popup. */
final class ClickHandler implements View.OnClickListener {
    private final PeerConsentDialog dialog;

    ClickHandler(PeerConsentDialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PeerConsentDialog.onCloseInfoClick(dialog, view);
    }
}
