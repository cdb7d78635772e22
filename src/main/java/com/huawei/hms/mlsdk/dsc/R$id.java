/*
 * Holds one constant integer ID resource; the private constructor prevents instances.
 */
package com.huawei.hms.mlsdk.dsc;

public final class R$id {

    private R$id() {
    }
    public static final int enable_service_text = 2131296449;
}
