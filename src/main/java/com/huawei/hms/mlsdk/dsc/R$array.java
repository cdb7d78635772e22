/*
 * Holds one constant integer ID for an array resource; the private constructor prevents instances.
 */
package com.huawei.hms.mlsdk.dsc;

/**
 * Defines array IDs.
 */
public final class R$array {

    private R$array() {
    }

    public static final int huawei_module_network_services = 2130903040;
}
