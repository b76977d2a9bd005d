/*
 * Static helpers for SQLCipher tables and cursors: drop or empty a table by name, and read
 * booleans and dates stored in integer columns.
 */
package app.database;

import java.text.ParseException;
import java.util.Date;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public final class CursorUtil {
    public static void dropTable(final SQLiteDatabase db, final String tableName) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }

    public static void clearTable(final SQLiteDatabase db, final String tableName) {
        db.execSQL("DELETE FROM " + tableName);
    }

    public static long toMillis(final Date date) {
        // A null date is stored as 0, which getDate turns back into the epoch date, not null.
        if (date == null) {
            return 0L;
        } else return date.getTime();
    }

    public static boolean getBoolean(final Cursor cursor, final String columnName) {
        // Any nonzero integer reads as true.
        return cursor.getInt(cursor.getColumnIndex(columnName)) != 0;
    }

    public static Date getDate(final Cursor cursor, final String columnName) throws ParseException {
        return new Date(cursor.getLong(cursor.getColumnIndex(columnName)));
    }
}
