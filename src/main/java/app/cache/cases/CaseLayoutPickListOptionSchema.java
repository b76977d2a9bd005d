package app.cache.cases;

import app.database.DatabaseUtil;

/**
 * Schema definitions for Case Layout Pick List Option Table.
 */
public final class CaseLayoutPickListOptionSchema {
   /**
    * Built once when the class loads, with two foreign keys: one to the owning quick action and
    * one to the field, by quick action and field name.
    */
   public static final String createTableSql;

   static {
      DatabaseUtil.ForeignKey quickActionKey = new DatabaseUtil.ForeignKey("case_layout_quick_action_name_fk");
      quickActionKey.referencedTable = "CaseLayout";
      quickActionKey.referencedColumn = "quickActionName";
      DatabaseUtil.ForeignKey fieldKey = new DatabaseUtil.ForeignKey(DatabaseUtil.joinColumns("case_layout_quick_action_name_fk", "case_layout_field_name_fk"));
      fieldKey.referencedTable = "CaseLayoutField";
      fieldKey.referencedColumn = DatabaseUtil.joinColumns("case_layout_quick_action_name_fk", "name");
      createTableSql = "CREATE TABLE IF NOT EXISTS CaseLayoutPickListOption (" +
              "case_layout_quick_action_name_fk TEXT NOT NULL, " +
              "case_layout_field_name_fk TEXT NOT NULL, " +
              "label TEXT, " +
              "value TEXT, " +
              "cached_on TIMESTAMP DEFAULT CURRENT_TIMESTAMP," +
              DatabaseUtil.primaryKeyClause("case_layout_quick_action_name_fk", "case_layout_field_name_fk", "label", "value") + "," +
              quickActionKey + "," +
              fieldKey +
              ");";
   }
}
