/*
 * Holds one constant integer ID for a style resource; the private constructor prevents instances.
 */
package com.huawei.hms.mlsdk.dsc;

/**
 * Defines style IDs.
 */
public final class R$style {

    private R$style() {
    }

    public static final int Base_Translucent = 2131951904;
}
