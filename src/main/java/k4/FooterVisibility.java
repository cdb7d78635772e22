/*
 * Holds one profile's footer field switches plus businessPosition, built either empty or with all
 * values at once.
 */
package k4;

/**
 * Which profile fields the footer shows: one row of SELECTED_OPTION per profile.
 */
public class FooterVisibility {

    public int id; // ID
    public int profileId; // PROFILE_ID
    public boolean showName; // IS_NAME_SELECTED
    public boolean showPhone; // IS_PHONE_SELECTED
    public boolean showWeb; // IS_WEB_SELECTED
    public boolean showAddress; // IS_ADDRESS_SELECTED
    public boolean showEmail; // IS_EMAIL_SELECTED
    public int businessPosition; // BUSINESS_POSITION

    public FooterVisibility() {
    }

    /**
     * Arguments go name, phone, web, address, email, unlike VisibilityEvent's order 0 name, 1
     * phone, 2 address, 3 email, 4 web, so map by name, not by index.
     */
    public FooterVisibility(int id, int profileId, boolean showName, boolean showPhone, boolean showWeb,
                            boolean showAddress, boolean showEmail, int businessPosition) {
        this.id = id;
        this.profileId = profileId;
        this.showName = showName;
        this.showPhone = showPhone;
        this.showWeb = showWeb;
        this.showAddress = showAddress;
        this.showEmail = showEmail;
        this.businessPosition = businessPosition;
    }
}
