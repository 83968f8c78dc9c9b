package com.ixrozo.ads;

/**
 * These values must equal the IDs in the packaged resource table. A stale value loads a different
 * drawable or throws Resources.NotFoundException.
 */
public final class R$drawable {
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
