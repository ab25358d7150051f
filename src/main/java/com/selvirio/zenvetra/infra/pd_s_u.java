package com.selvirio.zenvetra.infra;

public class pd_s_u extends pd_e1_u {
    @Override
    protected int get_layout_id() {
        return R.layout.cskd_main_simple_update;
    }
}
