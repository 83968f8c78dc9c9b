package com.ixrozo.ads;

public final class R {
    /**
     * These values must equal the IDs in the packaged resource table. A stale value loads a different
     * drawable or throws Resources.NotFoundException.
     */
    public static final class drawable {
        /**
         * Names are matched against resources only through these constants, so renaming a field does
         * not rename the resource.
         */
        public static final int back_bobo = 0x7f020014;
        public static final int bg_down = 0x7f02001d;
        public static final int bg_down_p = 0x7f02001e;
        public static final int bg_open_normal = 0x7f02002d;
        public static final int bg_open_pressed = 0x7f02002e;
        public static final int bg_title_huatong = 0x7f020041;
        public static final int bg_topbar = 0x7f020042;
        public static final int bt_title_back_huatong = 0x7f02004c;
        public static final int bt_title_pressed_huatong = 0x7f02004d;
        public static final int dv_list = 0x7f02007f;
        public static final int ic_back = 0x7f02009a;
        public static final int ic_back_taophone = 0x7f02009b;
        public static final int ic_back_white = 0x7f02009c;
        public static final int ic_del_normal = 0x7f0200b5;
        public static final int ic_del_pressed = 0x7f0200b6;
        public static final int ic_launcher = 0x7f0200ce;
        public static final int ico_no = 0x7f0200f1;
        public static final int line_title_left_huatong = 0x7f02011d;
        public static final int sl_bg_item = 0x7f02016d;
        public static final int sl_bg_list = 0x7f02016f;
        public static final int sl_bt_color_blue = 0x7f020175;
        public static final int sl_bt_color_green = 0x7f020176;
        public static final int sl_del_ads_click = 0x7f020177;
        public static final int sl_title_b = 0x7f020179;
        public static final int title_item_selector = 0x7f02019c;
        public static final int titlebtn_click = 0x7f02019e;
    }

    /**
     * These are the values findViewById takes. An id missing from the inflated layout yields null, not
     * an error.
     */
    public static final class id {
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

    /**
     * Layouts sharing a base name with different suffixes are independent resources; editing one does
     * not change the others.
     */
    public static final class layout {
        public static final int activity_ad_detail = 0x7f030000;
        public static final int activity_ad_detail_bobo = 0x7f030001;
        public static final int activity_ad_detail_csq = 0x7f030002;
        public static final int activity_ad_detail_huatong = 0x7f030003;
        public static final int activity_ad_detail_jsq = 0x7f030004;
        public static final int activity_ad_detail_mcall = 0x7f030005;
        public static final int activity_ad_detail_taophone = 0x7f030006;
        public static final int activity_ad_detail_tsq = 0x7f030007;
        /**
         * Every id later used with findViewById must exist in whichever variant is inflated.
         */
        public static final int activity_adslist = 0x7f030009;
        public static final int activity_adslist_bobo = 0x7f03000a;
        public static final int activity_adslist_csq = 0x7f03000b;
        public static final int activity_adslist_huatong = 0x7f03000c;
        public static final int activity_adslist_jsq = 0x7f03000d;
        public static final int activity_adslist_mcall = 0x7f03000e;
        public static final int activity_adslist_taophone = 0x7f03000f;
        public static final int activity_adslist_tsq = 0x7f030010;
        public static final int item_list_ads = 0x7f030028;
        public static final int item_list_image = 0x7f030029;
        public static final int item_parner = 0x7f03002b;
    }
}
