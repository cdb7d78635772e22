/*
 * A Gson response wrapper whose single JSON key "userInfo" is read into a FooterContent.
 */
package com.solletor.banner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import k4.FooterContent;

public class GetUserInfoRes {
    @SerializedName("userInfo")
    @Expose
    private FooterContent userInfo;


    public void setUserInfo(FooterContent userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Returns the same field that setUserInfo writes, despite the differing name.
     */
    public FooterContent getProfileEntity() {
        return userInfo;
    }
}
