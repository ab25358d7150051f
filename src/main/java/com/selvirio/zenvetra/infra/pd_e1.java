/*
 * Shows a consent dialog with two radio options on top of the base dialog pd. init finds the two
 * radio buttons and fills their text from custom strings or feature-specific resources. It
 * registers them in m_opts under keys 1 (opt in) and 4 (opt out), then styles the current choice.
 * The static entry points forward option clicks to toggle_opt_style, which stores the clicked key
 * in m_radio_choice. The confirm action opt_in then forwards to the base opt_in or opt_out
 * according to that stored choice.
 */
package com.selvirio.zenvetra.infra;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class pd_e1 extends pd {

    /**
     * Maps each choice value to its radio button: key 1 is opt in, key 4 is opt out; filled in
     * init.
     */
    private HashMap<Integer, RadioButton> m_opts = new HashMap<>();
    private Drawable m_bg_radio_on, m_bg_radio_off;
    private TextView m_btn_label;
    private View m_btn;
    /**
     * Becomes true on the first configuration change; it lets init_opt_btn pad buttons even on API
     * 16 and below.
     */
    private boolean m_rotated = false;

    public pd_e1() {
    }

    // entry points for the option click listeners
    public static void selectNotPeerOption(pd_e1 fragment, View v) {

        fragment.onNotPeerSelected(v);
    }

    public static void selectPeerOption(pd_e1 fragment, View v) {

        fragment.onPeerSelected(v);
    }

    /**
     * Returns the custom agree text when it is non-empty; otherwise it combines a feature-specific
     * label with the shared detail string.
     */
    private String get_opt_in_txt() {

        try {
            if(!m_agree_btn_text.isEmpty()) return m_agree_btn_text;   // custom text

            int id;

            switch (m_app_feature) {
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
                    // Features other than PAY, ADS and LIMITED fall back to the label the base
                    // class picks.
                    id = super.get_peer_txt();
            }

            return get_opt_txt(id,  R.string.cskd_peer_detail);
        } catch (RadioOptInDialogException e) {
            return null;
        }
    }

    private String get_opt_out_txt() {

        try {
            if(!m_disagree_btn_text.isEmpty()) return m_disagree_btn_text;   // custom text

            return get_opt_txt( super.get_not_peer_txt(), R.string.cskd_not_peer_detail);
        } catch (RadioOptInDialogException e) {
            return null;
        }
    }

    // Builds the option's text from two string resources
    private String get_opt_txt(int id, int id_m) {
        // The decoded string is used as a format pattern that takes the label first and the detail
        // text second.
        String s = StringDecoder.decode("", 57);

        return String.format(s, get_string(id), get_string(id_m));
    }

    private void init_opt_btn(RadioButton rb) {
        // adjusts the padding for API level 16 and below
        int api_level = util.get_api_level();
        boolean old_api = api_level <= 16;

        // On API 16 and below, padding is left as laid out until a rotation has happened; for
        // example, API 16 without rotation returns here, and API 16 after rotation gets left
        // padding 50, while API 21 always gets 10.
        if (old_api&&!m_rotated) return;

        int left = old_api? 50 : 10;

        int bottom = 0;
        // Bottom padding of 10 is added only when the current orientation equals the looked-up
        // string.
        if (StringTable.lookup(62, "").equals(m_screen_orientation)) bottom = 10;

        rb.setPadding(left, 0, 0, bottom);
    }

    private void onPeerSelected(View v) {
        try {
            toggle_opt_style(1);
        } catch (RadioOptInDialogException e) {
        }
    }

    private void onNotPeerSelected(View v) {
        try {
            toggle_opt_style(4);
        } catch (RadioOptInDialogException e) {
        }
    }

    /**
     * A positive id restyles the confirm button and stores id as the choice. Each registered
     * button is then bolded with the on drawable if its key equals id, or set to normal with the
     * off drawable otherwise. An id of 0 matches no key, so it leaves the confirm button unstyled
     * and every option unselected.
     */
    private synchronized void toggle_opt_style (int id) {

        if (id > 0) {
            m_btn.setBackgroundResource(R.drawable.cskd_btn_peer);
            // A nonzero custom color replaces the default peer button background.
            if (m_btn_color != 0) set_btn_peer_bg(m_btn, m_btn_color);

            String s = StringDecoder.decode("", 20);

            m_btn_label.setTextColor(Color.parseColor(s));
            m_btn_label.setTypeface(null, Typeface.BOLD);

            m_radio_choice = id;
        }

        for (Map.Entry<Integer, RadioButton> items : m_opts.entrySet()) {
            // The Integer key is unboxed here, so this compares values rather than object
            // identity.
            boolean selected = items.getKey() == id;
            RadioButton rb = items.getValue();

            if (selected) {
                rb.setTypeface(null, Typeface.BOLD);
                rb.setButtonDrawable(m_bg_radio_on);
            }
            else {
                rb.setTypeface(null, Typeface.NORMAL);
                rb.setButtonDrawable(m_bg_radio_off);
            }
        }
    }

    @Override
    protected int get_layout_id() {
        return R.layout.cskd_main_e1;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        try {
            // Recorded so that any later init_opt_btn call pads buttons even on old API levels.
            m_rotated = true;
            super.onConfigurationChanged(newConfig);
        } catch (RadioOptInDialogException e) {
        }
    }

    @Override
    protected void opt_in(View v) {
        // no choice made: nothing to do
        try {
            // A choice of 1 accepts through the base opt_in; any other nonzero value, such as 4
            // from the opt-out button, declines through the base opt_out.
            if (m_radio_choice == 0) return;
            else if (m_radio_choice == 1) super.opt_in(v);
            else super.opt_out(v);
        } catch (RadioOptInDialogException e) {
        }

    }

    @Override
    protected void init(View v) {

        super.init(v);

        // Keeps a choice the base init already set; otherwise it defaults to 1, so the dialog
        // opens with opt in preselected.
        m_radio_choice = m_radio_choice != 0 ? m_radio_choice : 1;

        Resources res = getResources();

        m_bg_radio_off = res.getDrawable(R.drawable.cskd_ic_radio_off_light);
        m_bg_radio_on = res.getDrawable(R.drawable.cskd_ic_radio_on_light);

        m_btn = v.findViewById(R.id.btn_peer);
        m_btn_label = v.findViewById(R.id.cskd_sub_peer);

        RadioButton opt_in = v.findViewById(R.id.main_peer);
        RadioButton opt_out = v.findViewById(R.id.main_not_peer);

        opt_in.setTextColor(m_txt_color);
        opt_out.setTextColor(m_txt_color);

        View tv = v.findViewById(R.id.tos);
        // Moving focus down from the terms view lands on the opt-in option, for key-based
        // navigation.
        tv.setNextFocusDownId(R.id.main_peer);

        opt_in.setText(get_opt_in_txt());
        opt_out.setText(get_opt_out_txt());

        init_opt_btn(opt_in);
        init_opt_btn(opt_out);

        // These keys must match the ids that onPeerSelected and onNotPeerSelected pass to
        // toggle_opt_style.
        m_opts.put(1, opt_in);
        m_opts.put(4, opt_out);

        opt_in.setOnClickListener(new OptInClickListener(this, 2));
        opt_out.setOnClickListener(new OptOutClickListener(this, 1));

        // Runs only after m_opts is filled; on an empty map no option would be marked.
        toggle_opt_style(m_radio_choice);

        if(m_btn_color != 0) {
            set_btn_not_peer_bg(v, R.id.main_not_peer, m_btn_color);
            set_btn_not_peer_bg(v, R.id.main_peer, m_btn_color);
        }
    }

    @Override
    protected int[] get_colored_text_view_ids() {
        int[] ids_colored = super.get_colored_text_view_ids();

        int ids[] = new int[] {R.id.main_peer, R.id.main_not_peer};
        int[] newArray = Arrays.copyOf(ids_colored, ids_colored.length + ids.length);
        System.arraycopy(ids, 0, newArray, ids_colored.length, ids.length);

        return newArray;
    }
}
