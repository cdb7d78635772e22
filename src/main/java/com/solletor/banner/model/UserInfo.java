/*
 * A Gson model for a profile record in which each field is bound to a snake_case JSON key and
 * exposed through plain getters and setters. Scalar fields are boxed numbers or strings, so any
 * key missing from the JSON leaves them null rather than zero or empty. Three nested objects
 * (ImagePoint, TextPoint, SelectedOption) start as fresh instances, so a newly built or parsed
 * record has non-null defaults for them.
 */
package com.solletor.banner.model;

import com.solletor.banner.model.motion.ImagePoint;
import com.solletor.banner.model.motion.TextPoint;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * This is an Integer rather than an int, so callers must null-check before unboxing; unboxing
     * a null throws NullPointerException.
     */
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("logo_name")
    @Expose
    private String logoName;
    @SerializedName("other_category")
    @Expose
    private String otherCategory;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("web_site")
    @Expose
    private String webSite;
    @SerializedName("person_name")
    @Expose
    private String personName;

    /**
     * Boxed like categoryId, so an id absent from the JSON stays null.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("device_id")
    @Expose
    private String deviceId;

    /**
     * Held as an Integer, not a boolean, so the JSON value is a number; it is null when the key is
     * missing.
     */
    @SerializedName("is_default")
    @Expose
    private Integer isDefault;

    /**
     * Gson builds UserInfo through its implicit no-argument constructor, so this initializer runs
     * first and survives when the key is absent; an explicit JSON null, however, overwrites it
     * with null.
     */
    @SerializedName("image_point")
    @Expose
    private ImagePoint imagePoint = new ImagePoint();

    @SerializedName("text_point")
    @Expose
    private TextPoint textPoint = new TextPoint();

    /**
     * Defaults to a SelectedOption with all five flags false.
     */
    @SerializedName("selected_option")
    @Expose
    private SelectedOption selectedOption = new SelectedOption();

    public String getAddress() {
        return address;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEmail() {
        return email;
    }

    public Integer getId() {
        return id;
    }

    public ImagePoint getImagePoint() {
        return imagePoint;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public String getLogoName() {
        return logoName;
    }

    public String getOtherCategory() {
        return otherCategory;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPhone() {
        return phone;
    }

    public SelectedOption getSelectedOption() {
        return selectedOption;
    }

    public TextPoint getTextPoint() {
        return textPoint;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Accepts null, which would undo the non-null default that getImagePoint otherwise returns.
     */
    public void setImagePoint(ImagePoint imagePoint) {
        this.imagePoint = imagePoint;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public void setLogoName(String logoName) {
        this.logoName = logoName;
    }

    public void setOtherCategory(String otherCategory) {
        this.otherCategory = otherCategory;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Also accepts null, after which callers reading flags through getSelectedOption would need a
     * null check.
     */
    public void setSelectedOption(SelectedOption selectedOption) {
        this.selectedOption = selectedOption;
    }

    public void setTextPoint(TextPoint textPoint) {
        this.textPoint = textPoint;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }
}
