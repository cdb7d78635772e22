/*
 * Response wrapper that holds only the sticker list.
 */
package com.solletor.banner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of getStickers: the stickers under "stickers".
 */
public class GetStickersRes {

    /**
     * Null rather than empty when the key is missing.
     */
    @SerializedName("stickers")
    @Expose
    private List<Sticker> stickers = null;

    public List<Sticker> getStickers() {
        return stickers;
    }
}
