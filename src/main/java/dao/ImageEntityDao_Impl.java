/*
 * Writes and reads single logo rows. insertLogo runs the insertion adapter inside DaoUtil.insert,
 * and getLogo reads the first matching row through DaoUtil.queryFirst and the converter.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import k4.LogoEntity;

import static dao.DaoUtil.bindString;
import static dao.DaoUtil.getBoolean;
import static dao.DaoUtil.getFloat;
import static dao.DaoUtil.getInt;
import static dao.DaoUtil.getString;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageEntityDao_Impl implements ImageEntityDao {

    private final RoomDatabase __db;

    // Holds the compiled INSERT; its bind order must follow the column list in createQuery.
    private final EntityInsertionAdapter<LogoEntity> __insertionAdapterOfLogoEntity;

    public ImageEntityDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLogoEntity = new EntityInsertionAdapter<LogoEntity>(__db) {
            @Override
            protected String createQuery() {
                // nullif writes an id of 0 as NULL instead of 0, and OR REPLACE replaces a row
                // that clashes on a unique key rather than failing.
                return "INSERT OR REPLACE INTO `IMAGE_ENTITY` (`IMAGE_ID`,`X`,`Y`,`SCALE`,`ROTATION_DEGREE`,`IS_FLIP_HORIZONTAL`,`IS_FLIP_VERTICAL`,`IMAGE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LogoEntity entity) {
                statement.bindLong(1, entity.id);
                statement.bindDouble(2, entity.x);
                statement.bindDouble(3, entity.y);
                statement.bindDouble(4, entity.scale);
                statement.bindDouble(5, entity.rotation);
                // true is stored as 1, false as 0.
                statement.bindLong(6, entity.flipped ? 1 : 0);
                // The image layer has one flip flag, kept as the horizontal one.
                statement.bindLong(7, 0);
                // A null path is stored as NULL.
                bindString(statement, 8, entity.path);
            }
        };
    }

    @Override
    public void insertLogo(LogoEntity logo) {
        DaoUtil.insert(__db, __insertionAdapterOfLogoEntity, logo);
    }

    @Override
    public LogoEntity getLogo(int id) {
        // id is bound to the single placeholder; no matching row gives null.
        return DaoUtil.queryFirst(__db, "SELECT * FROM IMAGE_ENTITY WHERE IMAGE_ID = ?", id,
                ImageEntityDao_Impl::__entityCursorConverter_k4LogoEntity);
    }

    private static LogoEntity __entityCursorConverter_k4LogoEntity(Cursor cursor) {
        final LogoEntity _entity = new LogoEntity();
        _entity.id = getInt(cursor, "IMAGE_ID");
        _entity.x = getFloat(cursor, "X");
        _entity.y = getFloat(cursor, "Y");
        _entity.scale = getFloat(cursor, "SCALE");
        _entity.rotation = getFloat(cursor, "ROTATION_DEGREE");
        // Only IS_FLIP_HORIZONTAL is read back; the vertical column is not mapped.
        _entity.flipped = getBoolean(cursor, "IS_FLIP_HORIZONTAL");
        // NULL in IMAGE gives a null path.
        _entity.path = getString(cursor, "IMAGE");
        return _entity;
    }
}
