package androidx.fragment.app;

import org.greenrobot.greendao.database.Database;

/**
 * Finishes a statement started in a builder, runs it and starts the builder of the next one.
 */
public final class SqlAppend {

    private SqlAppend() {
    }

    public static StringBuilder append(StringBuilder builder, String first, String second, Database db, String next) {
        builder.append(first);
        builder.append(second);
        db.execSQL(builder.toString());
        return new StringBuilder(next);
    }
}
