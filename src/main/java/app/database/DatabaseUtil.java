package app.database;

import android.content.ContentValues;

import java.util.Arrays;

import logging.Logger;
import logging.LoggerFactory;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import util.AliasBuilder;

public final class DatabaseUtil {
    public static final Logger log =LoggerFactory.getLogger(DatabaseUtil.class, null);

    /**
     * Generates a string of the form e.g. {@code tableName.columnName}.
     *
     * @param tableName the table name
     * @param columnName the column name
     * @return a string in the form of {@code tableName.columnName}
     */
    public static String qualify(final String tableName, final String columnName) {
        return android.support.v4.media.ViewHelper.concat(tableName, ".", columnName);
    }

    /**
     * Generates a string in the form of e.g. {@code columnName=?}.
     *
     * @param columnName the column name
     * @return a string in the form of {@code columnName=?}.
     */
    public static String placeholder(final String columnName) {
        return AliasBuilder.concat(columnName, "=?");
    }

    /**
     * Join an array of strings with ", " separator in between each element
     *
     * @param columnNames  the array of column names to be joined
     * @return the joined string
     */
    public static String joinColumns(final String... columnNames) {
        // At least one name is required: an empty array throws ArrayIndexOutOfBoundsException. The
        // capacity is only an estimate of 7 characters per name. For example, ("id", "name") gives
        // "id, name".
        final StringBuilder sb = new StringBuilder(7 * columnNames.length);
        sb.append(columnNames[0]);
        for (int i = 1; i < columnNames.length; ++i) {
            sb.append(", ");
            sb.append(columnNames[i]);
        }
        return sb.toString();
    }

    public static class ForeignKey {
        public final String column;

        public String referencedTable;
        public String referencedColumn;

        public ForeignKey(final String column) {
            this.column = column;
        }

        @Override
        public String toString() {
            // A reference left null prints as "null" in the clause. The leading space allows
            // appending it directly after a column list.
            return String.format(" FOREIGN KEY (%s) REFERENCES %s(%s)", column, referencedTable, referencedColumn);
        }
    }

    /**
     * For example, ("a", "b") gives " PRIMARY KEY (a, b)".
     */
    public static String primaryKeyClause(final String... fields) {
        final String joinedColumns = joinColumns(fields);
        return String.format(" PRIMARY KEY (%s)", joinedColumns);
    }

    public static Cursor query(final SQLiteDatabase db, final String sql, final String... selectionArgs) {
        // Logs the SQL text at level 1. The selection args are not logged.
        log.logFormatted(1, "{}", new Object[]{sql});
        return db.rawQuery(sql, selectionArgs);
    }

    // Updates the matching rows, or inserts a new row when none match
    public static void upsert(final SQLiteDatabase db,
                              final String table,
                              final ContentValues values,
                              final String wherePredicate,
                              final String... selectionArgs) {
        boolean update = false;
        // table and wherePredicate are put into the SQL text as given. Only selectionArgs are
        // bound as parameters.
        try (final Cursor count = db.rawQuery("SELECT COUNT(*) FROM " + table + " WHERE " + wherePredicate, selectionArgs)) {
            count.moveToFirst();
            update = count.getInt(0) > 0;
        }

        // The count and the write are separate statements, so they are atomic only inside a
        // transaction such as WriteTask's. The update changes every matching row.
        if (update) {
            log.log(1, String.format("UPDATE %s WHERE %s %s", table, wherePredicate, Arrays.toString(selectionArgs)));
            db.update(table, values, wherePredicate, selectionArgs);
        } else {
            log.log(1, String.format("INSERT INTO %s", table));
            db.insert(table, null, values);
        }
    }
}
