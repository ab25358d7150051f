package com.selvirio.zenvetra.infra;

import android.view.View;

// Click listener that forwards to the link handler selected by kind:
//   0 -> pd, otherwise -> pd_s
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final pd host;
    public final String text;

    public ClickDispatcher(final pd host, final String text, final int kind) {
        super();
        this.kind = kind;
        this.host = host;
        this.text = text;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0:
                pd.dispatchLinkClick(this.host, this.text, view);
                break;
            default:
                pd_s.dispatchHyperlinkClick((pd_s) this.host, this.text, view);
                break;
        }
    }
}
