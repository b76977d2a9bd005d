/*
 * Reads every cached community row into a list of Community objects holding the id and site URL,
 * in the order the query returns them. An empty table gives an empty list rather than an error.
 */
package app.cache.cases;

import static app.database.DatabaseUtil.query;

import android.database.Cursor;

import app.cases.Community;
import app.database.ReadTask.DbReadTask;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public final class CommunityReader implements DbReadTask {
    @Override
    public Object run(SQLiteDatabase db) throws Throwable {
        List<Community> result = new ArrayList<>();
        try (Cursor cursor = query(
                db,
                "SELECT * FROM Community;")) {
            while (cursor.moveToNext()) {
                result.add(new Community(
                    cursor.getString(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("site_url"))));
            }
        }
        return result;
    }
}
