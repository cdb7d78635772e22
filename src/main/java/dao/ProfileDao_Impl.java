/*
 * Implements profile storage with one insertion adapter, four shared UPDATE/DELETE statements and
 * three queries. Each write acquires a shared statement, binds it and hands it to
 * DaoUtil.executeUpdateDelete, which runs it in a transaction and releases it. Single-row reads go
 * through DaoUtil.queryFirst, while getAll walks the whole cursor. Every read maps rows with the
 * same converter, so its column-to-field pairing is the one place to change when columns change.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import k4.FooterContent;

import static dao.DaoUtil.bindInteger;
import static dao.DaoUtil.bindString;
import static dao.DaoUtil.getInt;
import static dao.DaoUtil.getInteger;
import static dao.DaoUtil.getString;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {

    private final RoomDatabase __db;

    // Its bind order must match the column list of its INSERT.
    private final EntityInsertionAdapter<FooterContent> __insertionAdapterOfFooterContent;

    private final SharedSQLiteStatement __preparedStmtOfSetSelected;

    private final SharedSQLiteStatement __preparedStmtOfReset;

    private final SharedSQLiteStatement __preparedStmtOfUpdateText;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public ProfileDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFooterContent = new EntityInsertionAdapter<FooterContent>(__db) {
            @Override
            protected String createQuery() {
                // Unlike the other tables, PROFILE_ID has no nullif: the id is written exactly as
                // the entity holds it, and as NULL when it is null.
                return "INSERT OR REPLACE INTO `PROFILE` (`PROFILE_ID`,`IS_DEFAULT`,`PERSON_NAME`,`COMPANY_NAME`,`CATEGORY_ID`,`OTHER_CATEGORY`,`PHONE`,`ADDRESS`,`EMAIL`,`WEB_SITE`,`LOGO_NAME`,`DEVICE_ID`,`PROFILE_POSITION`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FooterContent entity) {
                bindInteger(statement, 1, entity.id);
                statement.bindLong(2, entity.selected);
                bindString(statement, 3, entity.name);
                bindString(statement, 4, entity.tagline);
                bindInteger(statement, 5, entity.type);
                bindString(statement, 6, entity.title);
                bindString(statement, 7, entity.phone);
                bindString(statement, 8, entity.address);
                bindString(statement, 9, entity.email);
                bindString(statement, 10, entity.website);
                bindString(statement, 11, entity.logo);
                // key is stored in DEVICE_ID and userId in PROFILE_POSITION; the converter reads
                // them back from the same columns.
                bindString(statement, 12, entity.key);
                statement.bindLong(13, entity.userId);
            }
        };
        // Each shared statement is compiled once and reused by every later call of its method.
        this.__preparedStmtOfSetSelected = DaoUtil.sharedStatement(__db, "UPDATE PROFILE SET IS_DEFAULT = ? WHERE PROFILE_ID = ?");
        this.__preparedStmtOfReset = DaoUtil.sharedStatement(__db, "UPDATE PROFILE SET IS_DEFAULT = 0");
        this.__preparedStmtOfUpdateText = DaoUtil.sharedStatement(__db, "UPDATE PROFILE SET COMPANY_NAME = ? WHERE PROFILE_ID = ?");
        this.__preparedStmtOfDelete = DaoUtil.sharedStatement(__db, "DELETE FROM PROFILE WHERE PROFILE_ID = ?");
    }

    @Override
    public void insert(FooterContent profile) {
        DaoUtil.insert(__db, __insertionAdapterOfFooterContent, profile);
    }

    @Override
    public List<FooterContent> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PROFILE", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The list is sized to the row count; an empty table gives an empty list, never null.
            final List<FooterContent> _result = new ArrayList<FooterContent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_k4FooterContent(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public FooterContent getSelectedProfile() {
        // If several rows hold IS_DEFAULT = 1, LIMIT 1 returns one of them; if none do, the result
        // is null.
        return DaoUtil.queryFirst(__db, RoomSQLiteQuery.acquire("SELECT * FROM PROFILE WHERE IS_DEFAULT = 1 LIMIT 1", 0),
                ProfileDao_Impl::__entityCursorConverter_k4FooterContent);
    }

    @Override
    public int getCategoryId(Integer profileId) {
        // Selects the id itself, so the method only tests whether the row exists: a stored
        // profileId 7 gives 7, a missing id gives 0, and a null id binds NULL, matches nothing and
        // also gives 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT PROFILE_ID FROM PROFILE WHERE PROFILE_ID = ?", 1);
        bindInteger(_statement, 1, profileId);
        final Integer _result = DaoUtil.queryFirst(__db, _statement, cursor -> cursor.getInt(0));
        return _result == null ? 0 : _result;
    }

    @Override
    public void setSelected(int flag, Integer profileId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSelected.acquire();
        // flag is written unchanged into IS_DEFAULT, so any int is accepted, but
        // getSelectedProfile looks only for 1.
        _stmt.bindLong(1, flag);
        bindInteger(_stmt, 2, profileId);
        DaoUtil.executeUpdateDelete(__db, __preparedStmtOfSetSelected, _stmt);
    }

    @Override
    public void reset() {
        __db.assertNotSuspendingTransaction();
        // Nothing is bound; the statement updates every row.
        DaoUtil.executeUpdateDelete(__db, __preparedStmtOfReset, __preparedStmtOfReset.acquire());
    }

    @Override
    public void updateText(Integer profileId, String text) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateText.acquire();
        bindString(_stmt, 1, text);
        // A null profileId binds NULL, which matches no row, so nothing changes.
        bindInteger(_stmt, 2, profileId);
        DaoUtil.executeUpdateDelete(__db, __preparedStmtOfUpdateText, _stmt);
    }

    @Override
    public void delete(Integer profileId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // The helper releases the shared statement even if the delete fails.
        bindInteger(_stmt, 1, profileId);
        DaoUtil.executeUpdateDelete(__db, __preparedStmtOfDelete, _stmt);
    }

    private static FooterContent __entityCursorConverter_k4FooterContent(Cursor cursor) {
        final FooterContent _entity = new FooterContent();
        // getInteger keeps a NULL id as null instead of 0.
        _entity.id = getInteger(cursor, "PROFILE_ID");
        // IS_DEFAULT is read as a plain int, so the selection keeps its stored value.
        _entity.selected = getInt(cursor, "IS_DEFAULT");
        _entity.name = getString(cursor, "PERSON_NAME");
        _entity.tagline = getString(cursor, "COMPANY_NAME");
        _entity.type = getInteger(cursor, "CATEGORY_ID");
        _entity.title = getString(cursor, "OTHER_CATEGORY");
        _entity.phone = getString(cursor, "PHONE");
        _entity.address = getString(cursor, "ADDRESS");
        _entity.email = getString(cursor, "EMAIL");
        _entity.website = getString(cursor, "WEB_SITE");
        _entity.logo = getString(cursor, "LOGO_NAME");
        _entity.key = getString(cursor, "DEVICE_ID");
        _entity.userId = getInt(cursor, "PROFILE_POSITION");
        return _entity;
    }
}
