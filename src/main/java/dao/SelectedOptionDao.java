/*
 * Declares an insert, a read of the selected profile's row, and five updates that each set one
 * flag for a profile.
 */
package dao;

import k4.FooterVisibility;

/**
 * Which fields the footer shows, per profile (SELECTED_OPTION). The getters read the row of the
 * selected profile.
 */
public interface SelectedOptionDao {

    void insert(FooterVisibility visibility);

    FooterVisibility getVisibility();

    void updateName(boolean flag, String profileId);

    void updatePhone(boolean flag, String profileId);

    void updateAddress(boolean flag, String profileId);

    void updateEmail(boolean flag, String profileId);

    void updateWeb(boolean flag, String profileId);
}
