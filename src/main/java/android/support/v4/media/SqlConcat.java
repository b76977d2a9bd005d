package android.support.v4.media;

import org.greenrobot.greendao.database.Database;

/**
 * Runs one statement made of three parts and starts the builder of the next one.
 */
public final class SqlConcat {

    private SqlConcat() {
    }

    public static StringBuilder concat(String first, String second, String third, Database db, String next) {
        db.execSQL(first + second + third);
        return new StringBuilder(next);
    }

    public static StringBuilder executeAndStartNext(String first, String second, String third, Database db, String next) {
        return concat(first, second, third, db, next);
    }
}
