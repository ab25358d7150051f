package com.selvirio.zenvetra.infra;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

@SuppressLint("ValidFragment")
public class pd_s extends pd {
    private String m_pp_url = "";

    private int[] merge_arrays(int[] array1, int[] array2) {
        int[] result = new int[array1.length + array2.length];
        System.arraycopy(array1, 0, result, 0, array1.length);
        System.arraycopy(array2, 0, result, array1.length, array2.length);
        return result;
    }

    // Called by ClickDispatcher when a hyperlink built by this page is clicked
    public static void dispatchHyperlinkClick(pd_s page, String link, View v) {
        page.openHyperlink(link, v);
    }

    private void openHyperlink(String link, View v) {
        try {
            open_browser(link);
        } catch (MainSimpleViewException exception) { }
    }

    @Override
    protected double get_small_text_ratio() {
        return 0.9;
    }

    @Override
    protected double get_big_screen_ratio() {
        return 0.9;
    }

    @Override
    protected double get_big_screen_text_ratio() {
        return 0.5;
    }

    protected int get_links_color() {
        return apply_dark_mode(android.graphics.Color.parseColor(StringIndexer.lastIndexOf(3, "")), pd.m_app_name_color);
    }

    @Override
    protected int get_default_bg_color() {
        try {
            return apply_dark_mode(Color.parseColor(StringSlicer.subSequence("", 93)), super.get_default_bg_color());
        } catch (MainSimpleViewException e) {
            return 0;
        }
    }

    @Override
    protected int get_default_app_name_color() {
        return apply_dark_mode(Color.parseColor(StringSlicer.subSequence("", 96)), super.get_default_app_name_color());
    }

    @Override
    protected int get_default_txt_color() {
        return apply_dark_mode(Color.parseColor(StringIndexer.lastIndexOf(3, "")), Color.parseColor(StringIndexer.lastIndexOf(130, "")));
    }

    @Override
    protected int[] get_text_view_ids() {
        return merge_arrays(super.get_text_view_ids(), new int[] {
                R.id.cskd_peer_msg_1_2,
        });
    }

    @Override
    protected int[] get_colored_text_view_ids() {
        return merge_arrays(super.get_colored_text_view_ids(), new int[]{
                R.id.cskd_peer_msg_1_2,
        });
    }

    @Override
    protected String get_privacy_policy_url() {
        try {
            return (m_pp_url == null || m_pp_url.isEmpty()) ? super.get_privacy_policy_url() : m_pp_url;
        } catch (MainSimpleViewException e) {
            return null;
        }
    }

    @Override
    protected int get_layout_id() {
        return R.layout.cskd_main_simple;
    }

    @Override
    protected void init(View rootView) {
        super.init(rootView);
        rootView.findViewById(R.id.cskd_bg_bottom).setBackgroundColor(m_bg_color);

        final int[] hyperlinks = new int[] { R.id.tos, R.id.more_bottom, R.id.more_top };

        for (int id : hyperlinks) {
            set_text_color(rootView, id, get_links_color());
        }
    }

    @Override
    protected void set_dynamic_strings(View rootView) {
        final int resourceId = R.string.cskd_fdfebf0706f6fa0238f5365e9f96da33ae364c28a37bb1e5efd62ffb97c2d21b;
        ((TextView)rootView.findViewById(R.id.cskd_peer_msg_1)).setText(String.format(get_string(resourceId), m_app_name));
    }

    private Typeface get_font(Typeface default_font) {
        Typeface font = super.get_font();
        return font != null ? font : default_font;
    }

    @Override
    protected Typeface get_font() {
        return get_font(Typeface.create(StringIndexer.lastIndexOf(14, ""), Typeface.NORMAL));
    }

    @Override
    protected Typeface get_font_accent() {
        return get_font(Typeface.create(StringIndexer.lastIndexOf(78, ""), Typeface.BOLD));
    }
    @Override
    protected void build_hyperlink(TextView textView, final String url){
        if (textView == null) {
            return;
        }
        textView.setOnClickListener(new ClickDispatcher(this, url, 1));
    }


    void set_pp_link(String link) {
        try {
            m_pp_url = link;
        } catch (MainSimpleViewException execption) { }
    }
}
