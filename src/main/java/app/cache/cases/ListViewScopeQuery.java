/*
 * Loads the scope and filter condition stored on a ListView row by id and wraps them in
 * SqlClauses.
 */
package app.cache.cases;

import android.database.Cursor;

import app.cases.SqlClauses;
import app.database.DatabaseUtil;
import app.database.ReadTask;
import app.errors.ApiRuntimeException;

import listviews.ListViewSpec;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Query the scope filter from a ListView.
 */
public final class ListViewScopeQuery implements ReadTask.DbReadTask {
   public final String listViewId;

   public ListViewScopeQuery(ListViewSpec spec) {
      this.listViewId = spec.listViewId;
   }

   @Override
   public Object run(SQLiteDatabase db) {
      // SELECT * is used, so the two columns are found by name, not by position.
      String sql = "SELECT * FROM ListView WHERE " + DatabaseUtil.placeholder("id") + ";";
      SqlClauses clauses = null;
      try (Cursor cursor = DatabaseUtil.query(db, sql, listViewId)) {
         // Any existing row yields clauses, even when scope or filter_condition is null; unlike
         // the id and label queries, only a missing row throws.
         if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            String scope = cursor.getString(cursor.getColumnIndex("scope"));
            String filterCondition = cursor.getString(cursor.getColumnIndex("filter_condition"));
            clauses = new SqlClauses(scope, filterCondition);
         }
      }
      if (clauses == null) {
         throw new ApiRuntimeException();
      }
      return clauses;
   }
}
