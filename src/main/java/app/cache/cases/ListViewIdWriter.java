/*
 * Stores a ListView id against a case list name through DatabaseUtil.upsert, so that a later
 * ListViewIdQuery for the same name can find it.
 */
package app.cache.cases;

import android.content.ContentValues;

import app.database.DatabaseUtil;
import app.database.WriteTask;

import listviews.CaseListSpec;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Persist the id of a ListView by upserting on case list name.
 */
public final class ListViewIdWriter implements WriteTask.DbWriteTask {
   public final String caseListName;
   public final String listViewId;

   public ListViewIdWriter(CaseListSpec spec, String listViewId) {
      this.caseListName = spec.caseListName;
      this.listViewId = listViewId;
   }

   @Override
   public void run(SQLiteDatabase db) {
      String caseListName = this.caseListName;
      String listViewId = this.listViewId;
      ContentValues contentValues = new ContentValues();
      contentValues.put("id", listViewId);
      contentValues.put("case_list_name", caseListName);

      // The condition on case_list_name is passed with caseListName as its argument, so the
      // existing row is picked by name, not by id.
      String conflictCondition = DatabaseUtil.placeholder("case_list_name");
      DatabaseUtil.upsert(db, "ListView", contentValues, conflictCondition, caseListName);
   }
}
