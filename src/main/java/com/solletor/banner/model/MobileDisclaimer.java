/*
 * A Gson model carrying one string read from the JSON key "mobile_disclaimer".
 */
package com.solletor.banner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileDisclaimer {
    /**
     * The field stays null when the key is absent from the parsed JSON.
     */
    @SerializedName("mobile_disclaimer")
    @Expose
    private String mobileDisclaimer;

    public String getMobileDisclaimer() {
        return mobileDisclaimer;
    }

    public void setMobileDisclaimer(String mobileDisclaimer) {
        this.mobileDisclaimer = mobileDisclaimer;
    }
}
