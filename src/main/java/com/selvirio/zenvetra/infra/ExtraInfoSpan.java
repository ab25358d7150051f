/*
 * Clickable span that makes tapped consent text open its PeerConsentDialog's extra-info popup; the
 * dialog creates and attaches it.
 */
package com.selvirio.zenvetra.infra;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

class ExtraInfoSpan extends ClickableSpan {

    final PeerConsentDialog dialog;

    ExtraInfoSpan(PeerConsentDialog peerConsentDialog) {
        dialog = peerConsentDialog;
    }

    @Override
    public void onClick(@NonNull View view) {
        dialog.showExtraInfoPopup();
    }
}
