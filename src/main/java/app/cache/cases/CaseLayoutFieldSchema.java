/*
 * Holds the SQL that creates the CaseLayoutField table: one row per field of a quick action, keyed
 * on quick action name plus field name, with the quick action column linked to CaseLayout.
 */
package app.cache.cases;

import app.database.DatabaseUtil;

/**
 * Schema definitions for Case Layout Field Table.
 */
public final class CaseLayoutFieldSchema {
   public static final String createTableSql;

   static {
      // Built before the string below because its string form is concatenated in, so its table and
      // column must be set first.
      DatabaseUtil.ForeignKey quickActionKey = new DatabaseUtil.ForeignKey("case_layout_quick_action_name_fk");
      quickActionKey.referencedTable = "CaseLayout";
      quickActionKey.referencedColumn = "quickActionName";
      createTableSql = "CREATE TABLE IF NOT EXISTS CaseLayoutField (" +
              "case_layout_quick_action_name_fk TEXT NOT NULL, " +
              "name TEXT NOT NULL, " +
              "label TEXT, " +
              "type TEXT, " +
              "is_required INTEGER DEFAULT 0 NOT NULL," +
              "is_read_only INTEGER DEFAULT 0 NOT NULL," +
              "is_hidden INTEGER DEFAULT 0 NOT NULL," +
              "max_length INTEGER," +
              "default_value TEXT," +
              "cached_on TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
              DatabaseUtil.primaryKeyClause("case_layout_quick_action_name_fk", "name") + "," +
              quickActionKey +
              ");";
   }
}
