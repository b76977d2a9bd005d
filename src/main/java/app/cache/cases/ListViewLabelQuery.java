/*
 * Reads the label stored on the ListView row for a case list name, the counterpart of
 * ListViewLabelWriter.
 */
package app.cache.cases;

import android.database.Cursor;

import app.database.DatabaseUtil;
import app.database.ReadTask;
import app.errors.ApiRuntimeException;

import listviews.CaseListSpec;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Query the label of a ListView by case list name.
 */
public final class ListViewLabelQuery implements ReadTask.DbReadTask {
   public final String caseListName;

   public ListViewLabelQuery(CaseListSpec spec) {
      this.caseListName = spec.caseListName;
   }

   @Override
   public Object run(SQLiteDatabase db) {
      String sql = "SELECT label FROM ListView WHERE " + DatabaseUtil.placeholder("case_list_name") + ";";
      String label = null;
      try (Cursor cursor = DatabaseUtil.query(db, sql, caseListName)) {
         // With several matching rows only the first is read; the cursor is closed before the
         // check below.
         if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            label = cursor.getString(cursor.getColumnIndex("label"));
         }
      }
      // No row, a null label and an empty label all end in ApiRuntimeException rather than a null
      // or empty result.
      if (label == null || label.isEmpty()) {
         throw new ApiRuntimeException();
      }
      return label;
   }
}
