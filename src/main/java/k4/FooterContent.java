/*
 * Serves as both the stored profile row and the Gson model of a profile, so the same object moves
 * between the database, the server and intent JSON.
 */
package k4;

import com.google.gson.annotations.SerializedName;

/**
 * A business profile: one row of PROFILE (columns in the comments) and the profile JSON of the
 * server (keys as in model.UserInfo).
 */
public class FooterContent {

    @SerializedName("id")
    public Integer id; // PROFILE_ID, null until stored

    /**
     * Stored as int, so a missing is_default in JSON reads as 0.
     */
    @SerializedName("is_default")
    public int selected; // IS_DEFAULT, 1 marks the selected profile

    @SerializedName("person_name")
    public String name; // PERSON_NAME

    @SerializedName("company_name")
    public String tagline; // COMPANY_NAME

    @SerializedName("category_id")
    public Integer type; // CATEGORY_ID

    @SerializedName("other_category")
    public String title; // OTHER_CATEGORY

    @SerializedName("phone")
    public String phone; // PHONE

    @SerializedName("address")
    public String address; // ADDRESS

    @SerializedName("email")
    public String email; // EMAIL

    @SerializedName("web_site")
    public String website; // WEB_SITE

    @SerializedName("logo_name")
    public String logo; // LOGO_NAME

    @SerializedName("device_id")
    public String key; // DEVICE_ID

    public int userId; // PROFILE_POSITION

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * A missing category counts as 0, as CustomBannerActivity stores it.
     */
    public int getType() {
        // Example: type null gives 0, type 5 gives 5, so callers never unbox a null.
        return type == null ? 0 : type;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * The launch route's flag, not a column: 1 while the splash sends a device whose profile is set
     * up through the profile screen on to home; the profile screen clears it when it leaves.
     */
    public static int status;

    /**
     * Reads the static flag, so every profile object returns the same value; Gson skips static
     * fields, so it never travels in JSON.
     */
    public int getProfileStatus() {
        return status;
    }
}
