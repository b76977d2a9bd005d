/*
 * Writes a ScopeFilter's scope and filter condition onto the ListView row with a given id through
 * DatabaseUtil.upsert; ListViewScopeQuery reads the pair back.
 */
package app.cache.cases;

import android.content.ContentValues;

import app.database.DatabaseUtil;
import app.database.WriteTask;

import filters.ScopeFilter;

import listviews.ListViewSpec;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Persist a scope filter on a ListView by upserting on id.
 */
public final class ListViewScopeWriter implements WriteTask.DbWriteTask {
   public final String listViewId;
   public final ScopeFilter scopeFilter;

   public ListViewScopeWriter(ListViewSpec spec, ScopeFilter scopeFilter) {
      this.listViewId = spec.listViewId;
      this.scopeFilter = scopeFilter;
   }

   @Override
   public void run(SQLiteDatabase db) {
      String id = listViewId;
      ScopeFilter scopeFilter = this.scopeFilter;
      // scopeFilter must be non-null, since its accessors are called here without a check.
      ContentValues contentValues = new ContentValues();
      contentValues.put("id", id);
      contentValues.put("scope", scopeFilter.scope());
      contentValues.put("filter_condition", scopeFilter.filterCondition());

      // Matching on id, bound to the spec's listViewId, selects the row to update.
      String conflictCondition = DatabaseUtil.placeholder("id");
      DatabaseUtil.upsert(db, "ListView", contentValues, conflictCondition, id);
   }
}
