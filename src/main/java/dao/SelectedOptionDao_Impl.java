/*
 * Stores one set of show/hide flags per profile. The five update methods differ only in their
 * shared statement and all run through update, which binds the flag and the profile and hands the
 * statement to DaoUtil.executeUpdateDelete. The insert goes through DaoUtil.insert, and the read
 * goes through DaoUtil.queryFirst with the converter.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import k4.FooterVisibility;

import static dao.DaoUtil.bindString;
import static dao.DaoUtil.getBoolean;
import static dao.DaoUtil.getInt;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SelectedOptionDao_Impl implements SelectedOptionDao {

    private final RoomDatabase __db;

    // Its bind order must follow the column list of its INSERT.
    private final EntityInsertionAdapter<FooterVisibility> __insertionAdapterOfFooterVisibility;

    private final SharedSQLiteStatement __preparedStmtOfUpdateName;

    private final SharedSQLiteStatement __preparedStmtOfUpdatePhone;

    private final SharedSQLiteStatement __preparedStmtOfUpdateAddress;

    private final SharedSQLiteStatement __preparedStmtOfUpdateEmail;

    private final SharedSQLiteStatement __preparedStmtOfUpdateWeb;

    public SelectedOptionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFooterVisibility = new EntityInsertionAdapter<FooterVisibility>(__db) {
            @Override
            protected String createQuery() {
                // The column list puts IS_WEB_SELECTED before IS_ADDRESS_SELECTED; the binds below
                // follow that order, not the order of the fields.
                return "INSERT OR REPLACE INTO `SELECTED_OPTION` (`ID`,`PROFILE_ID`,`IS_NAME_SELECTED`,`IS_PHONE_SELECTED`,`IS_WEB_SELECTED`,`IS_ADDRESS_SELECTED`,`IS_EMAIL_SELECTED`,`BUSINESS_POSITION`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FooterVisibility entity) {
                // nullif writes an id of 0 as NULL.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.profileId);
                // Each flag is stored as 1 or 0.
                statement.bindLong(3, entity.showName ? 1 : 0);
                statement.bindLong(4, entity.showPhone ? 1 : 0);
                statement.bindLong(5, entity.showWeb ? 1 : 0);
                statement.bindLong(6, entity.showAddress ? 1 : 0);
                statement.bindLong(7, entity.showEmail ? 1 : 0);
                // businessPosition is stored as is in BUSINESS_POSITION.
                statement.bindLong(8, entity.businessPosition);
            }
        };
        // Five statements, each compiled once, one per flag column; each updates every row of the
        // given profile.
        this.__preparedStmtOfUpdateName = DaoUtil.sharedStatement(__db, "UPDATE SELECTED_OPTION SET IS_NAME_SELECTED = ? WHERE PROFILE_ID = ?");
        this.__preparedStmtOfUpdatePhone = DaoUtil.sharedStatement(__db, "UPDATE SELECTED_OPTION SET IS_PHONE_SELECTED = ? WHERE PROFILE_ID = ?");
        this.__preparedStmtOfUpdateAddress = DaoUtil.sharedStatement(__db, "UPDATE SELECTED_OPTION SET IS_ADDRESS_SELECTED = ? WHERE PROFILE_ID = ?");
        this.__preparedStmtOfUpdateEmail = DaoUtil.sharedStatement(__db, "UPDATE SELECTED_OPTION SET IS_EMAIL_SELECTED = ? WHERE PROFILE_ID = ?");
        this.__preparedStmtOfUpdateWeb = DaoUtil.sharedStatement(__db, "UPDATE SELECTED_OPTION SET IS_WEB_SELECTED = ? WHERE PROFILE_ID = ?");
    }

    // Shared by the five updates: true binds 1 and false binds 0, profileId is bound as a string,
    // and a null profileId binds NULL so no row changes.
    private void update(SharedSQLiteStatement shared, boolean flag, String profileId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = shared.acquire();
        _stmt.bindLong(1, flag ? 1 : 0);
        bindString(_stmt, 2, profileId);
        // The helper runs the update in a transaction and releases the statement even if it fails.
        DaoUtil.executeUpdateDelete(__db, shared, _stmt);
    }

    @Override
    public void insert(FooterVisibility visibility) {
        DaoUtil.insert(__db, __insertionAdapterOfFooterVisibility, visibility);
    }

    @Override
    public FooterVisibility getVisibility() {
        // The subquery finds the selected profile; with none it is NULL and the read gives null.
        // LIMIT 1 takes one row if a profile has several.
        return DaoUtil.queryFirst(__db, RoomSQLiteQuery.acquire("SELECT * FROM SELECTED_OPTION WHERE PROFILE_ID = (SELECT PROFILE_ID FROM PROFILE WHERE IS_DEFAULT = 1 LIMIT 1) LIMIT 1", 0),
                SelectedOptionDao_Impl::__entityCursorConverter_k4FooterVisibility);
    }

    @Override
    public void updateName(boolean flag, String profileId) {
        // Passes the name column's statement; the other four setters follow the same pattern with
        // their own column.
        update(__preparedStmtOfUpdateName, flag, profileId);
    }

    @Override
    public void updatePhone(boolean flag, String profileId) {
        update(__preparedStmtOfUpdatePhone, flag, profileId);
    }

    @Override
    public void updateAddress(boolean flag, String profileId) {
        update(__preparedStmtOfUpdateAddress, flag, profileId);
    }

    @Override
    public void updateEmail(boolean flag, String profileId) {
        update(__preparedStmtOfUpdateEmail, flag, profileId);
    }

    @Override
    public void updateWeb(boolean flag, String profileId) {
        update(__preparedStmtOfUpdateWeb, flag, profileId);
    }

    // Maps every column by name; any nonzero flag reads as true.
    private static FooterVisibility __entityCursorConverter_k4FooterVisibility(Cursor cursor) {
        final FooterVisibility _entity = new FooterVisibility();
        _entity.id = getInt(cursor, "ID");
        _entity.profileId = getInt(cursor, "PROFILE_ID");
        _entity.showName = getBoolean(cursor, "IS_NAME_SELECTED");
        _entity.showPhone = getBoolean(cursor, "IS_PHONE_SELECTED");
        _entity.showWeb = getBoolean(cursor, "IS_WEB_SELECTED");
        _entity.showAddress = getBoolean(cursor, "IS_ADDRESS_SELECTED");
        _entity.showEmail = getBoolean(cursor, "IS_EMAIL_SELECTED");
        _entity.businessPosition = getInt(cursor, "BUSINESS_POSITION");
        return _entity;
    }
}
