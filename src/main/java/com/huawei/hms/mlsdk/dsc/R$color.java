/*
 * Holds constant integer IDs for three color resources; the private constructor keeps the class
 * from being instantiated.
 */
package com.huawei.hms.mlsdk.dsc;

/**
 * Defines color IDs.
 */
public final class R$color {

    private R$color() {
    }

    public static final int emui_color_gray_7 = 2131099754;

    public static final int emui_color_gray_10 = 2131099753;

    public static final int emui_color_gray_1 = 2131099752;
}
