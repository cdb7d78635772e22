/*
 * Stores a text style and reads it back whole, or only its text or font, by id.
 */
package dao;

import k4.TextStyle;

/**
 * The text layer kept while no profile exists (TEXT_ENTITY), keyed by TEXT_ID.
 */
public interface TextEntityDao {

    void insert(TextStyle style);

    TextStyle getStyle(int id);

    String getText(int id);

    String getFontName(int id);
}
