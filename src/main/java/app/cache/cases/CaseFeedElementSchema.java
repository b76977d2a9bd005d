/*
 * Builds, once when the class loads, the CREATE TABLE statement for the cached feed entries of a
 * case. Three foreign keys tie each entry to its CaseRecord, its Community and its Actor.
 */
package app.cache.cases;

import static app.database.DatabaseUtil.primaryKeyClause;

import app.database.DatabaseUtil.ForeignKey;

public final class CaseFeedElementSchema {
    public static final String createSql;

    static {
        // actor_id_fk is nullable; CaseFeedReader reads such rows back with no actor.
        // The primary key includes the nullable community_id_fk, so rows with a null community are
        // not kept unique.
        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS CaseFeedElement (id TEXT NOT NULL, case_id_fk TEXT NOT NULL, community_id_fk TEXT, actor_id_fk TEXT, type TEXT, body_text TEXT, is_rich_text INTEGER DEFAULT 0 NOT NULL,visibility TEXT, url TEXT, photo_url TEXT, created_on INTEGER, last_modified_on INTEGER, cached_on TIMESTAMP DEFAULT CURRENT_TIMESTAMP, ")
            .append(primaryKeyClause("id", "case_id_fk", "community_id_fk")).append(",");
        ForeignKey caseKey = new ForeignKey("case_id_fk");
        caseKey.referencedTable = "CaseRecord";
        caseKey.referencedColumn = "id";
        // Each ForeignKey enters the statement through its string form, so its referenced table
        // and column must be set before it is appended. The commas between clauses come from these
        // appends, and the last key is closed with ");" instead.
        StringBuilder withCaseKey = builder.append(caseKey).append(",");
        ForeignKey communityKey = new ForeignKey("community_id_fk");
        communityKey.referencedTable = "Community";
        communityKey.referencedColumn = "id";
        StringBuilder withCommunityKey = withCaseKey.append(communityKey).append(",");
        ForeignKey actorKey = new ForeignKey("actor_id_fk");
        actorKey.referencedTable = "Actor";
        actorKey.referencedColumn = "id";
        createSql = withCommunityKey.append(actorKey).append(");").toString();
    }
}
