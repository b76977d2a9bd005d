/*
 * Saves a label on the ListView row for a case list name through DatabaseUtil.upsert, keyed by
 * that name, for ListViewLabelQuery to read back.
 */
package app.cache.cases;

import android.content.ContentValues;

import app.database.DatabaseUtil;
import app.database.WriteTask;

import listviews.CaseListSpec;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Persist the label of a ListView by upserting on case list name.
 */
public final class ListViewLabelWriter implements WriteTask.DbWriteTask {
   public final String caseListName;
   public final String label;

   public ListViewLabelWriter(CaseListSpec spec, String label) {
      this.caseListName = spec.caseListName;
      this.label = label;
   }

   @Override
   public void run(SQLiteDatabase db) {
      String caseListName = this.caseListName;
      String label = this.label;
      // Only label and case_list_name are put, so the id and scope columns are not among the
      // values written here.
      ContentValues contentValues = new ContentValues();
      contentValues.put("label", label);
      contentValues.put("case_list_name", caseListName);

      String conflictCondition = DatabaseUtil.placeholder("case_list_name");
      DatabaseUtil.upsert(db, "ListView", contentValues, conflictCondition, caseListName);
   }
}
