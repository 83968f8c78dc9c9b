package com.ixrozo.ads;

/**
 * Layouts sharing a base name with different suffixes are independent resources; editing one does
 * not change the others.
 */
public final class R$layout {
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
