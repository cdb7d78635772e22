/*
 * Gson wrapper for a response whose "userInfos" array becomes a list of FooterContent, exposed
 * through the profile-entity accessors. The list stays null when the key is absent.
 */
package com.solletor.banner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import k4.FooterContent;

public class BusinessInfoRes {

    @SerializedName("userInfos")
    @Expose
    private List<FooterContent> profileEntityList = null;

    public List<FooterContent> getProfileEntity() {
        return profileEntityList;
    }

    public void setProfileEntity(List<FooterContent> profileEntityList) {
        this.profileEntityList = profileEntityList;
    }

}
