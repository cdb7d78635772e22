/*
 * Per profile, stores a text style, reads it whole or only its text or font, changes just its
 * text, or deletes its rows.
 */
package dao;

import k4.TextHistory;

/**
 * The tagline layer of each profile (TEXT_POINT), keyed by PROFILE_ID.
 */
public interface TextPointDao {

    void insert(TextHistory history);

    TextHistory getHistory(int profileId);

    String getText(int profileId);

    String getFontName(int profileId);

    void updateText(int profileId, String text);

    void deleteByProfile(int profileId);
}
