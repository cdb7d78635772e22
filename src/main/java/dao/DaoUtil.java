/*
 * Every helper takes its database or cursor from the caller and keeps no state. Writes go through
 * insert or executeUpdateDelete, each in its own transaction. Reads go through queryFirst, which
 * always closes the cursor and releases the query, and through the column getters, which look
 * columns up by name on the current row.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The steps Room's generated DAO code repeats in each method, shared by the DAO implementations
 * of this package: binding, running a statement in a transaction, reading the first row, reading
 * a column by name.
 */
final class DaoUtil {

    /**
     * Called on a cursor that has already been moved to the row to read.
     */
    interface CursorReader<T> {
        T read(Cursor cursor);
    }

    private DaoUtil() {
    }

    /**
     * The SQL is fixed for the life of the returned object; callers acquire a statement from it,
     * bind it, and pass both to executeUpdateDelete.
     */
    static SharedSQLiteStatement sharedStatement(RoomDatabase db, String sql) {
        return new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    /**
     * A null value is bound as SQL NULL instead of being passed on.
     */
    static void bindString(SupportSQLiteProgram program, int index, String value) {
        if (value == null) {
            program.bindNull(index);
        } else {
            program.bindString(index, value);
        }
    }

    static void bindInteger(SupportSQLiteProgram program, int index, Integer value) {
        if (value == null) {
            program.bindNull(index);
        } else {
            program.bindLong(index, value);
        }
    }

    static <T> void insert(RoomDatabase db, EntityInsertionAdapter<T> adapter, T entity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            adapter.insert(entity);
            // If insert throws, success is never marked and endTransaction rolls the write back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs a bound UPDATE or DELETE in a transaction and hands the statement back.
     */
    static void executeUpdateDelete(RoomDatabase db, SharedSQLiteStatement shared, SupportSQLiteStatement stmt) {
        // The outer finally returns the statement to its owner even when the transaction fails.
        try {
            db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            shared.release(stmt);
        }
    }

    /**
     * Reads the first row of the result, or gives null when there is none.
     */
    static <T> T queryFirst(RoomDatabase db, RoomSQLiteQuery statement, CursorReader<T> reader) {
        db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            // An empty result gives null, and the reader is never called without a row.
            return cursor.moveToFirst() ? reader.read(cursor) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    static <T> T queryFirst(RoomDatabase db, String sql, int arg, CursorReader<T> reader) {
        // For queries with exactly one argument, bound as a long at index 1.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindLong(1, arg);
        return queryFirst(db, statement, reader);
    }

    static int getInt(Cursor cursor, String column) {
        // A column missing from the result throws rather than reading a wrong index.
        return cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, column));
    }

    static Integer getInteger(Cursor cursor, String column) {
        final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        // SQL NULL comes back as null, not 0.
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    static float getFloat(Cursor cursor, String column) {
        return cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, column));
    }

    static boolean getBoolean(Cursor cursor, String column) {
        // Any nonzero value counts as true; for example, 2 reads as true.
        return getInt(cursor, column) != 0;
    }

    static String getString(Cursor cursor, String column) {
        final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
