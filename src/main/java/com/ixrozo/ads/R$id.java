package com.ixrozo.ads;

/**
 * These are the values findViewById takes. An id missing from the inflated layout yields null, not
 * an error.
 */
public final class R$id {
    public static final int bt_retry = 0x7f0a029a;
    public static final int image = 0x7f0a02da;
    public static final int item = 0x7f0a02d6;
    public static final int iv_appicon = 0x7f0a0289;
    public static final int iv_del_ad = 0x7f0a0294;
    public static final int iv_noapp_ad = 0x7f0a0297;
    public static final int left_line = 0x7f0a0292;
    public static final int listview = 0x7f0a0290;
    public static final int llyt_des = 0x7f0a02d7;
    public static final int llyt_lianxi_ad = 0x7f0a029b;
    public static final int llyt_retry = 0x7f0a0298;
    public static final int loading = 0x7f0a02db;
    public static final int lv_ads = 0x7f0a0296;
    public static final int pager = 0x7f0a028f;
    public static final int progressBar1 = 0x7f0a00ff;
    public static final int rlyt_tishi_ad = 0x7f0a0293;
    public static final int textView1 = 0x7f0a029c;
    public static final int tv_appdes = 0x7f0a02d8;
    public static final int tv_appname = 0x7f0a028a;
    public static final int tv_appsize = 0x7f0a028b;
    public static final int tv_apptask = 0x7f0a02d9;
    public static final int tv_appversion = 0x7f0a028c;
    public static final int tv_award = 0x7f0a028d;
    public static final int tv_description = 0x7f0a0291;
    public static final int tv_retry = 0x7f0a0299;
    public static final int tv_state = 0x7f0a028e;
    /**
     * Callers must use the id from the layout actually inflated.
     */
    public static final int tv_title = 0x7f0a0012;
    public static final int tv_tishi_ad = 0x7f0a0295;
    public static final int v_title_back = 0x7f0a0288;
}
