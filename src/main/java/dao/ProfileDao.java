/*
 * Declares the writes and reads of profile rows; every read that finds nothing gives null, except
 * getCategoryId.
 */
package dao;

import java.util.List;

import k4.FooterContent;

/**
 * Business profiles (PROFILE). The selected profile is the one with IS_DEFAULT = 1.
 */
public interface ProfileDao {

    void insert(FooterContent profile);

    List<FooterContent> getAll();

    FooterContent getSelectedProfile();

    /**
     * The key the profile's TEXT_POINT and IMAGE_POINT rows are stored under: its PROFILE_ID
     * (0 when the profile is not stored).
     */
    int getCategoryId(Integer profileId);

    /**
     * Writes flag into IS_DEFAULT of that profile only, and other rows keep their value, so run
     * reset() first when switching the selection.
     */
    void setSelected(int flag, Integer profileId);

    /** Clears the selection of every profile. */
    void reset();

    /** Stores the tagline (COMPANY_NAME). */
    void updateText(Integer profileId, String text);

    /** Removes the profile (its SELECTED_OPTION, TEXT_POINT and IMAGE_POINT rows go with it). */
    void delete(Integer profileId);
}
