/*
 * Reads the footer row of the selected profile through DaoUtil.queryFirst and maps its columns
 * onto a FooterSettings.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import k4.FooterSettings;

import static dao.DaoUtil.getInt;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FooterDao_Impl implements FooterDao {

    private final RoomDatabase __db;

    public FooterDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public FooterSettings getFooterSettings() {
        // With no profile marked IS_DEFAULT = 1 the subquery is NULL, PROFILE_ID = NULL matches
        // nothing, and the result is null.
        return DaoUtil.queryFirst(__db, RoomSQLiteQuery.acquire("SELECT * FROM FOOTER WHERE PROFILE_ID = (SELECT PROFILE_ID FROM PROFILE WHERE IS_DEFAULT = 1 LIMIT 1) LIMIT 1", 0),
                FooterDao_Impl::__entityCursorConverter_k4FooterSettings);
    }

    // Column names differ from field names: FOOTER_POSITION fills pagerPosition, and
    // FOOTER_TEXT_COLOR_POSITION fills textColorPosition.
    private static FooterSettings __entityCursorConverter_k4FooterSettings(Cursor cursor) {
        final FooterSettings _entity = new FooterSettings();
        _entity.id = getInt(cursor, "ID");
        _entity.profileId = getInt(cursor, "PROFILE_ID");
        _entity.pagerPosition = getInt(cursor, "FOOTER_POSITION");
        _entity.footerColorPosition = getInt(cursor, "FOOTER_COLOR_POSITION");
        _entity.textColorPosition = getInt(cursor, "FOOTER_TEXT_COLOR_POSITION");
        return _entity;
    }
}
