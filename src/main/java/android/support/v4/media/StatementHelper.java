package android.support.v4.media;

import org.greenrobot.greendao.database.Database;

/**
 * Finishes a statement started in a builder and runs it.
 */
public final class StatementHelper {

    private StatementHelper() {
    }

    public static void appendAndExecute(StringBuilder builder, String first, String second, Database db) {
        builder.append(first);
        builder.append(second);
        db.execSQL(builder.toString());
    }
}
