/*
 * Provides the update variant of the consent dialog. It uses its own layout and skips the base
 * dynamic strings. It sizes the window by orientation and links the terms text to the update
 * agreement string. After the base dialog is created, it sets the app name and icon fields.
 */
package com.selvirio.zenvetra.infra;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class pd_e1_u extends pd {

    public pd_e1_u() {
    }

    @Override
    protected void set_dynamic_strings(View v) {
    }

    @Override
    protected int get_layout_id() {
        return R.layout.cskd_main_e1_update;
    }

    @Override
    protected void resize() {

        boolean orientation_matches = m_screen_orientation.equals(StringTable.lookup(1443, ""));

        // When the orientation matches, the dialog takes full width; otherwise it takes 75% of the
        // width with a 600 px floor, so 1000 gives 750 and 700 gives 600.
        int width = (int)(orientation_matches ? m_screen_width : Math.max(m_screen_width * 0.75, 600));

        // The height is 40% of the screen when the orientation matches and 55% otherwise, never
        // below 260; for example, 500 at 40% gives 200, which is raised to 260.
        int height = (int) Math.max(m_screen_height * (orientation_matches?0.40:0.55), 260);

        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    protected void set_links(View v) {

        try {
            TextView tv = v.findViewById(R.id.tos);
            build_hyperlink(tv, get_string(R.string.cskd_update_agreement_link));
        } catch (RadioOptInUpdateDialogException e) {
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        try {
            Dialog dialog = super.onCreateDialog(savedInstanceState);

            m_app_name = get_string(R.string.cskd_ic_project_id);
            m_app_icon = R.drawable.cskd_ic_lm;

            return dialog;
        } catch (RadioOptInUpdateDialogException e) {
            return null;
        }
    }
}
