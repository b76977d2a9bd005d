package app.cases;

import domain.SqlPart;
import filters.ScopeFilter;

import java.util.ArrayList;

/**
 * SqlClauses — implementation of {@code SqlPart} interface.
 */
public final class SqlClauses implements SqlPart, ScopeFilter {

    /**
     * Each keyword ends in a space, so matching text must include the trailing space. The list is
     * public and mutable, so any code can alter it for all users.
     */
    public static final ArrayList<String> clauseKeywords;

    public String body;
    public String keyword;

    static {
        clauseKeywords = new ArrayList<>();
        clauseKeywords.add("WITH ");
        clauseKeywords.add("GROUP BY ");
        clauseKeywords.add("HAVING ");
        clauseKeywords.add("ORDER BY ");
        clauseKeywords.add("LIMIT ");
        clauseKeywords.add("OFFSET ");
        clauseKeywords.add("FOR ");
        clauseKeywords.add("UPDATE ");
    }

    public SqlClauses(
            String body,
            String keyword
    ) {
        this.body = body;
        this.keyword = keyword;
    }

    @Override public String keyword() {
        return keyword;
    }

    @Override public String body() {
        return body;
    }

    /**
     * As a list view's scope filter, the body is the scope and the keyword the filter condition.
     */
    @Override public String scope() {
        return body;
    }

    @Override public String filterCondition() {
        return keyword;
    }

}
