/*
 * Provides a consent dialog variant whose option captions are HTML-rendered spans built from a
 * label and a detail string. Focus goes to the confirm button while m_def_focus is true, and to a
 * placeholder view otherwise.
 */
package com.selvirio.zenvetra.infra;

import android.text.Html;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

public class pd_e2 extends pd {

    private boolean m_def_focus = true;

    public pd_e2() {
    }

    @Override
    protected int get_layout_id() {
        return R.layout.cskd_main_e2;
    }

    @Override
    protected void set_focus(View v) {

        v = v.findViewById(m_def_focus ? R.id.btn_peer : R.id.cskd_void_focus);
        focus_on(v);
    }

    protected Spannable get_opt_txt(int id, int id_m) {
        String s = StringDecoder.decode("", 3);

        Object[] _objs = {get_string(id), get_string(id_m)};

        // The pattern is filled with the label and the detail, then parsed as HTML; the cast
        // relies on Html.fromHtml returning a spannable result.
        return (Spannable) Html.fromHtml(String.format(s, _objs));
    }

    @Override
    protected void set_btns_text(View v) {

        int id;

        // In pay mode the PAY label is used regardless of m_app_feature.
        switch (util.is_pay_mode()? main.DECLINE_OPTION.PAY : m_app_feature) {
            case PAY:
                id = R.string.cskd_peer_pay;
                break;
            case ADS:
                id = R.string.cskd_peer_ads;
                break;
            case LIMITED:
                id = R.string.cskd_peer_limited;
                break;
            default:
                id = super.get_peer_txt();
        }

        TextView tv = v.findViewById(R.id.cskd_sub_peer);
        tv.setText(get_opt_txt(id,  R.string.cskd_peer_detail));
        tv = v.findViewById(R.id.cskd_sub_not_peer);
        // The decline caption always uses the base not-peer label, with no feature-specific
        // choice.
        tv.setText(get_opt_txt(super.get_not_peer_txt(), R.string.cskd_not_peer_detail));
    }
}
