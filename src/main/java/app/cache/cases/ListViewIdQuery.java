/*
 * Reads the ListView id stored for a case list name and returns it as an Object, failing when no
 * usable id is found.
 */
package app.cache.cases;

import android.database.Cursor;

import app.database.DatabaseUtil;
import app.database.ReadTask;
import app.errors.ApiRuntimeException;

import listviews.CaseListSpec;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Query the id of a ListView by case list name.
 */
public final class ListViewIdQuery implements ReadTask.DbReadTask {
   public final String caseListName;

   public ListViewIdQuery(CaseListSpec spec) {
      this.caseListName = spec.caseListName;
   }

   @Override
   public Object run(SQLiteDatabase db) {
      String sql = "SELECT id FROM ListView WHERE " + DatabaseUtil.placeholder("case_list_name") + ";";
      String id = null;
      try (Cursor cursor = DatabaseUtil.query(db, sql, caseListName)) {
         // Only the first matching row is read.
         if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            id = cursor.getString(cursor.getColumnIndex("id"));
         }
      }
      // A missing row, a null column and an empty string all throw ApiRuntimeException, so callers
      // never receive an empty id.
      if (id == null || id.isEmpty()) {
         throw new ApiRuntimeException();
      }
      return id;
   }
}
