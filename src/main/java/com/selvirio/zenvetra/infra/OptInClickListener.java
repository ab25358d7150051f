/*
 * Routes a click to one of three handlers on the stored page. Kind 0 calls its opt_in method, 1
 * casts it to PeerConsentDialog, and anything else casts it to pd_e1. The page's runtime type must
 * suit the kind.
 */
package com.selvirio.zenvetra.infra;

import android.view.View;

public final class OptInClickListener implements View.OnClickListener {
    public final int kind;
    public final pd owner;

    public OptInClickListener(pd owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        pd basePage = this.owner;
        switch (i) {
            case 0:
                basePage.opt_in(view);
                return;
            case 1:
                PeerConsentDialog.handleClick((PeerConsentDialog) basePage, view);
                return;
            default:
                pd_e1.selectPeerOption((pd_e1) basePage, view);
                return;
        }
    }
}
