/*
 * Builds, once when the class loads, the CREATE TABLE statement for each case's key/value fields.
 * Rows are keyed on case and key together and tied to CaseRecord through a foreign key on
 * case_id_fk.
 */
package app.cache.cases;

import static app.database.DatabaseUtil.primaryKeyClause;

import app.database.DatabaseUtil.ForeignKey;

public final class CaseCustomFieldSchema {
    public static final String createSql;

    static {
        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS CaseCustomField (case_id_fk TEXT NOT NULL, key TEXT NOT NULL, value TEXT, cached_on TIMESTAMP DEFAULT CURRENT_TIMESTAMP, ")
            .append(primaryKeyClause("case_id_fk", "key")).append(",");
        ForeignKey caseKey = new ForeignKey("case_id_fk");
        caseKey.referencedTable = "CaseRecord";
        caseKey.referencedColumn = "id";
        createSql = builder.append(caseKey).append(");").toString();
    }
}
