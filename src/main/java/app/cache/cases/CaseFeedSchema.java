/*
 * Builds, once when the class loads, the CREATE TABLE statement for a case feed's paging links,
 * with one row per case and community pair and foreign keys to CaseRecord and Community.
 */
package app.cache.cases;

import static app.database.DatabaseUtil.primaryKeyClause;

import app.database.DatabaseUtil.ForeignKey;

public final class CaseFeedSchema {
    public static final String createSql;

    static {
        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS CaseFeed (case_id_fk TEXT NOT NULL, community_id_fk TEXT, current_page_url TEXT, next_page_url TEXT, updates_url TEXT, cached_on TIMESTAMP DEFAULT CURRENT_TIMESTAMP, ")
            .append(primaryKeyClause("case_id_fk", "community_id_fk")).append(",");
        ForeignKey caseKey = new ForeignKey("case_id_fk");
        caseKey.referencedTable = "CaseRecord";
        caseKey.referencedColumn = "id";
        StringBuilder withCaseKey = builder.append(caseKey).append(",");
        ForeignKey communityKey = new ForeignKey("community_id_fk");
        communityKey.referencedTable = "Community";
        communityKey.referencedColumn = "id";
        // The community key is the last clause, so it closes the column list with ");" rather than
        // a comma.
        createSql = withCaseKey.append(communityKey).append(");").toString();
    }
}
