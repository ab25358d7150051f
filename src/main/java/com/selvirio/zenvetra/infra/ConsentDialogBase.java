package com.selvirio.zenvetra.infra;

import android.view.View;

/** Base of PeerConsentDialog: its agree button goes through PeerConsentDialog.handleClick. */
public abstract class ConsentDialogBase extends pd {
    @Override
    protected void init(View view) {
        super.init(view);
        view.findViewById(R.id.btn_peer).setOnClickListener(new OptInClickListener(this, 1));
    }
}
