package com.solletor.banner.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Gson model for one text entry, holding a label and a value plus formatting strings (format,
 * separator, text transform, type), a replace key and a time flag, each mapped from its JSON key.
 */
public class Texts {

    @SerializedName("format")
    @Expose
    private String format;
    /**
     * A boxed Boolean with three states: true, false, or null when is_time is absent. A test like
     * if (getIsTime()) throws NullPointerException when it unboxes a null.
     */
    @SerializedName("is_time")
    @Expose
    private Boolean isTime;
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Read from "replace_key" and stored verbatim, with no check that it is present or unique.
     */
    @SerializedName("replace_key")
    @Expose
    private String replaceKey;
    @SerializedName("separator")
    @Expose
    private String separator;
    /**
     * Read from "text_transform" and kept as an unvalidated string.
     */
    @SerializedName("text_transform")
    @Expose
    private String textTransform;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("value")
    @Expose
    private String value;

    public String getFormat() {
        return format;
    }

    public Boolean getIsTime() {
        return isTime;
    }

    public String getLabel() {
        return label;
    }

    public String getReplaceKey() {
        return replaceKey;
    }

    public String getSeparator() {
        return separator;
    }

    public String getTextTransform() {
        return textTransform;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setIsTime(Boolean isTime) {
        this.isTime = isTime;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setReplaceKey(String replaceKey) {
        this.replaceKey = replaceKey;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public void setTextTransform(String textTransform) {
        this.textTransform = textTransform;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
