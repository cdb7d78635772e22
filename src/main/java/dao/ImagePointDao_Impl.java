/*
 * Stores and reads per-profile logo rows. insert runs the insertion adapter inside DaoUtil.insert,
 * and getByProfile reads one row for a profile through DaoUtil.queryFirst and the converter. Each
 * row keeps its own ID apart from PROFILE_ID.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import k4.ImagePosition;

import static dao.DaoUtil.bindString;
import static dao.DaoUtil.getBoolean;
import static dao.DaoUtil.getFloat;
import static dao.DaoUtil.getInt;
import static dao.DaoUtil.getString;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImagePointDao_Impl implements ImagePointDao {

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ImagePosition> __insertionAdapterOfImagePosition;

    public ImagePointDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfImagePosition = new EntityInsertionAdapter<ImagePosition>(__db) {
            @Override
            protected String createQuery() {
                // nullif writes an ID of 0 as NULL. PROFILE_ID is written as given, so it must be
                // set before insert for getByProfile to find the row.
                return "INSERT OR REPLACE INTO `IMAGE_POINT` (`ID`,`PROFILE_ID`,`X`,`Y`,`SCALE`,`ROTATION_DEGREE`,`IS_FLIP_HORIZONTAL`,`IS_FLIP_VERTICAL`,`IMAGE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ImagePosition entity) {
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.profileId);
                statement.bindDouble(3, entity.x);
                statement.bindDouble(4, entity.y);
                statement.bindDouble(5, entity.scale);
                statement.bindDouble(6, entity.rotation);
                // true is stored as 1, false as 0.
                statement.bindLong(7, entity.flipped ? 1 : 0);
                // The image layer has one flip flag, kept as the horizontal one.
                statement.bindLong(8, 0);
                // logo goes into IMAGE; a null logo is stored as NULL.
                bindString(statement, 9, entity.logo);
            }
        };
    }

    @Override
    public void insert(ImagePosition position) {
        DaoUtil.insert(__db, __insertionAdapterOfImagePosition, position);
    }

    @Override
    public ImagePosition getByProfile(int profileId) {
        // Rows are keyed by ID, not PROFILE_ID, so LIMIT 1 picks one row even if a profile has
        // several; no row gives null.
        return DaoUtil.queryFirst(__db, "SELECT * FROM IMAGE_POINT WHERE PROFILE_ID = ? LIMIT 1", profileId,
                ImagePointDao_Impl::__entityCursorConverter_k4ImagePosition);
    }

    private static ImagePosition __entityCursorConverter_k4ImagePosition(Cursor cursor) {
        final ImagePosition _entity = new ImagePosition();
        _entity.id = getInt(cursor, "ID");
        _entity.profileId = getInt(cursor, "PROFILE_ID");
        _entity.x = getFloat(cursor, "X");
        _entity.y = getFloat(cursor, "Y");
        _entity.scale = getFloat(cursor, "SCALE");
        _entity.rotation = getFloat(cursor, "ROTATION_DEGREE");
        // Only the horizontal flag is read back into flipped.
        _entity.flipped = getBoolean(cursor, "IS_FLIP_HORIZONTAL");
        // IMAGE is read into logo; NULL gives null.
        _entity.logo = getString(cursor, "IMAGE");
        return _entity;
    }
}
