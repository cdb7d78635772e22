/*
 * Implements the per-profile text DAO over TEXT_POINT, where rows have their own ID and are found
 * by PROFILE_ID. Inserts go through one prebuilt adapter. The text update and the delete use two
 * shared statements made once in the constructor and rebound on each call. Reads use
 * DaoUtil.queryFirst. The binding order in the adapter and the column names in the converter must
 * list the same fields.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import k4.TextHistory;

import static dao.DaoUtil.bindString;
import static dao.DaoUtil.getBoolean;
import static dao.DaoUtil.getFloat;
import static dao.DaoUtil.getInt;
import static dao.DaoUtil.getString;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TextPointDao_Impl implements TextPointDao {

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<TextHistory> __insertionAdapterOfTextHistory;

    private final SharedSQLiteStatement __preparedStmtOfUpdateText;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByProfile;

    public TextPointDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTextHistory = new EntityInsertionAdapter<TextHistory>(__db) {
            @Override
            protected String createQuery() {
                // ID goes through nullif, so an ID of 0 is sent as NULL rather than as a key;
                // PROFILE_ID is bound as given.
                return "INSERT OR REPLACE INTO `TEXT_POINT` (`ID`,`PROFILE_ID`,`X`,`Y`,`SCALE`,`ROTATION_DEGREE`,`IS_FLIP_HORIZONTAL`,`IS_FLIP_VERTICAL`,`TEXT`,`FONT_COLOR`,`FONT_SHADOW_COLOR`,`FONT_SHADOW_RADIUS`,`FONT_SHADOW_X`,`FONT_SHADOW_Y`,`FONT_TYPE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TextHistory entity) {
                statement.bindLong(1, entity.id);
                // The profile link is the column all the other methods search by.
                statement.bindLong(2, entity.profileId);
                statement.bindDouble(3, entity.x);
                statement.bindDouble(4, entity.y);
                statement.bindDouble(5, entity.scale);
                statement.bindDouble(6, entity.rotation);
                // Stored as 1 or 0 in IS_FLIP_HORIZONTAL, the only flip column read back.
                statement.bindLong(7, entity.flipped ? 1 : 0);
                // The text layer has one flip flag, kept as the horizontal one.
                statement.bindLong(8, 0);
                bindString(statement, 9, entity.text);
                statement.bindLong(10, entity.color);
                statement.bindLong(11, entity.shadowColor);
                statement.bindDouble(12, entity.shadowRadius);
                statement.bindDouble(13, entity.shadowDx);
                statement.bindDouble(14, entity.shadowDy);
                bindString(statement, 15, entity.fontName);
            }
        };
        // The UPDATE touches every row of the profile, and none if it has none; it never inserts,
        // so a profile without a row stays without text.
        this.__preparedStmtOfUpdateText = DaoUtil.sharedStatement(__db, "UPDATE TEXT_POINT SET TEXT = ? WHERE PROFILE_ID = ?");
        this.__preparedStmtOfDeleteByProfile = DaoUtil.sharedStatement(__db, "DELETE FROM TEXT_POINT WHERE PROFILE_ID = ?");
    }

    @Override
    public void insert(TextHistory history) {
        DaoUtil.insert(__db, __insertionAdapterOfTextHistory, history);
    }

    @Override
    public TextHistory getHistory(int profileId) {
        // LIMIT 1 with no ORDER BY: if a profile had several rows, which one comes back is not
        // fixed.
        return DaoUtil.queryFirst(__db, "SELECT * FROM TEXT_POINT WHERE PROFILE_ID = ? LIMIT 1", profileId,
                TextPointDao_Impl::__entityCursorConverter_k4TextHistory);
    }

    @Override
    public String getText(int profileId) {
        return DaoUtil.queryFirst(__db, "SELECT TEXT FROM TEXT_POINT WHERE PROFILE_ID = ? LIMIT 1", profileId,
                cursor -> cursor.getString(0));
    }

    @Override
    public String getFontName(int profileId) {
        return DaoUtil.queryFirst(__db, "SELECT FONT_TYPE FROM TEXT_POINT WHERE PROFILE_ID = ? LIMIT 1", profileId,
                cursor -> cursor.getString(0));
    }

    @Override
    public void updateText(int profileId, String text) {
        // Room's check that this blocking call is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared statement, which is reused between calls, so both
        // parameters are bound afresh before it runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateText.acquire();
        bindString(_stmt, 1, text);
        _stmt.bindLong(2, profileId);
        DaoUtil.executeUpdateDelete(__db, __preparedStmtOfUpdateText, _stmt);
    }

    @Override
    public void deleteByProfile(int profileId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProfile.acquire();
        // Removes every row of the profile; a profile with none is left as it is.
        _stmt.bindLong(1, profileId);
        DaoUtil.executeUpdateDelete(__db, __preparedStmtOfDeleteByProfile, _stmt);
    }

    private static TextHistory __entityCursorConverter_k4TextHistory(Cursor cursor) {
        final TextHistory _entity = new TextHistory();
        // Fields are read by column name, so the SELECT * column order does not matter here.
        _entity.id = getInt(cursor, "ID");
        _entity.profileId = getInt(cursor, "PROFILE_ID");
        _entity.x = getFloat(cursor, "X");
        _entity.y = getFloat(cursor, "Y");
        _entity.scale = getFloat(cursor, "SCALE");
        _entity.rotation = getFloat(cursor, "ROTATION_DEGREE");
        _entity.flipped = getBoolean(cursor, "IS_FLIP_HORIZONTAL");
        _entity.text = getString(cursor, "TEXT");
        _entity.color = getInt(cursor, "FONT_COLOR");
        _entity.shadowColor = getInt(cursor, "FONT_SHADOW_COLOR");
        _entity.shadowRadius = getFloat(cursor, "FONT_SHADOW_RADIUS");
        _entity.shadowDx = getFloat(cursor, "FONT_SHADOW_X");
        _entity.shadowDy = getFloat(cursor, "FONT_SHADOW_Y");
        _entity.fontName = getString(cursor, "FONT_TYPE");
        return _entity;
    }
}
