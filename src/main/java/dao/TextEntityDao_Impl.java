/*
 * Implements the text-layer DAO. A single insertion adapter, built in the constructor, writes a
 * TextStyle as one INSERT OR REPLACE into TEXT_ENTITY. The reads go through DaoUtil.queryFirst
 * with the id as their one argument. The write binds fields by position in its column list, while
 * the full-row read maps them back by column name, so a new field must be added to both. All calls
 * run on the RoomDatabase given to the constructor.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import k4.TextStyle;

import static dao.DaoUtil.bindString;
import static dao.DaoUtil.getBoolean;
import static dao.DaoUtil.getFloat;
import static dao.DaoUtil.getInt;
import static dao.DaoUtil.getString;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TextEntityDao_Impl implements TextEntityDao {

    private final RoomDatabase __db;

    // Built once and reused for every insert; it owns the SQL and the binding of a TextStyle.
    private final EntityInsertionAdapter<TextStyle> __insertionAdapterOfTextStyle;

    public TextEntityDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTextStyle = new EntityInsertionAdapter<TextStyle>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL, so a style without an id yet gets no
                // explicit key, while a non-zero id replaces the row holding that TEXT_ID.
                return "INSERT OR REPLACE INTO `TEXT_ENTITY` (`TEXT_ID`,`X`,`Y`,`SCALE`,`ROTATION_DEGREE`,`IS_FLIP_HORIZONTAL`,`IS_FLIP_VERTICAL`,`TEXT`,`FONT_COLOR`,`FONT_SHADOW_COLOR`,`FONT_SHADOW_RADIUS`,`FONT_SHADOW_X`,`FONT_SHADOW_Y`,`FONT_TYPE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TextStyle entity) {
                statement.bindLong(1, entity.id);
                statement.bindDouble(2, entity.x);
                statement.bindDouble(3, entity.y);
                statement.bindDouble(4, entity.scale);
                statement.bindDouble(5, entity.rotation);
                // Booleans are stored as 1 or 0.
                statement.bindLong(6, entity.flipped ? 1 : 0);
                // The text layer has one flip flag, kept as the horizontal one.
                statement.bindLong(7, 0);
                bindString(statement, 8, entity.text);
                // Colours are ints widened to long here and read back with getInt.
                statement.bindLong(9, entity.color);
                statement.bindLong(10, entity.shadowColor);
                statement.bindDouble(11, entity.shadowRadius);
                statement.bindDouble(12, entity.shadowDx);
                statement.bindDouble(13, entity.shadowDy);
                bindString(statement, 14, entity.fontName);
            }
        };
    }

    @Override
    public void insert(TextStyle style) {
        DaoUtil.insert(__db, __insertionAdapterOfTextStyle, style);
    }

    @Override
    public TextStyle getStyle(int id) {
        return DaoUtil.queryFirst(__db, "SELECT * FROM TEXT_ENTITY WHERE TEXT_ID = ?", id,
                TextEntityDao_Impl::__entityCursorConverter_k4TextStyle);
    }

    @Override
    public String getText(int id) {
        // Only TEXT is selected, so column 0 is the text; getFontName does the same with
        // FONT_TYPE.
        return DaoUtil.queryFirst(__db, "SELECT TEXT FROM TEXT_ENTITY WHERE TEXT_ID = ?", id,
                cursor -> cursor.getString(0));
    }

    @Override
    public String getFontName(int id) {
        return DaoUtil.queryFirst(__db, "SELECT FONT_TYPE FROM TEXT_ENTITY WHERE TEXT_ID = ?", id,
                cursor -> cursor.getString(0));
    }

    // IS_FLIP_VERTICAL is never read, matching the write side, which always stores 0 there.
    private static TextStyle __entityCursorConverter_k4TextStyle(Cursor cursor) {
        final TextStyle _entity = new TextStyle();
        _entity.id = getInt(cursor, "TEXT_ID");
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
