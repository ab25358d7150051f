/*
 * Routes a click on the stored page. Kind 0 calls its opt_out method. Every other kind casts the
 * page to pd_e1 and calls selectNotPeerOption, which throws ClassCastException for a page of
 * another type.
 */
package com.selvirio.zenvetra.infra;

import android.view.View;

public final class OptOutClickListener implements View.OnClickListener {
    public final int kind;
    public final pd owner;

    public OptOutClickListener(pd owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        pd basePage = this.owner;
        switch (i) {
            case 0:
                basePage.opt_out(view);
                return;
            default:
                pd_e1.selectNotPeerOption((pd_e1) basePage, view);
                return;
        }
    }
}
