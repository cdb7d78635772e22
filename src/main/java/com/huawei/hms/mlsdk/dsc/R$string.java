/*
 * Holds constant integer IDs for ten string resources in one class, which cannot be instantiated
 * because its only constructor is private.
 */
package com.huawei.hms.mlsdk.dsc;

/**
 * Defines string IDs.
 */
public final class R$string {

    private R$string() {
    }

    public static final int hms_apk_not_installed_hints = 2131886180;

    public static final int hms_spoof_hints = 2131886185;

    public static final int hms_is_spoof = 2131886184;

    public static final int hms_confirm = 2131886183;

    public static final int hms_bindfaildlg_title = 2131886182;

    public static final int hms_bindfaildlg_message = 2131886181;

    public static final int spec_ip_0 = 2131886330;

    public static final int spec_ip_1 = 2131886331;

    public static final int spec_ip_2 = 2131886332;

    public static final int networkkit_httpdns_domain = 2131886296;
}
