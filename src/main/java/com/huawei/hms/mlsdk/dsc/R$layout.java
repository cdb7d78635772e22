/*
 * Holds one constant integer ID for a layout resource; the private constructor prevents instances.
 */
package com.huawei.hms.mlsdk.dsc;

/**
 * Defines layout IDs.
 */
public final class R$layout {

    private R$layout() {
    }

    public static final int activity_endisable_service = 2131492892;
}
