package mappers;

import java.util.Locale;

import app.cases.SqlClauses;
import app.functional.Function2;
import responses.ListViewPayload;

/**
 * Reads a list view's scope and the condition of its query: the text after WHERE up to the next
 * clause (ORDER BY, LIMIT, ...), or null when the query has no WHERE.
 */
public final class ListViewDescriber implements Function2<Object, Object> {

    @Override
    public Object apply(Object input) {
        ListViewPayload payload = (ListViewPayload) input;
        return new SqlClauses(payload.scope, filterCondition(payload.query));
    }

    public static String filterCondition(String query) {
        if (query == null) {
            return null;
        }
        String upper = query.toUpperCase(Locale.US);
        int where = upper.indexOf(" WHERE ");
        if (where < 0) {
            return null;
        }
        int start = where + " WHERE ".length();
        int end = query.length();
        for (String keyword : SqlClauses.clauseKeywords) {
            int at = upper.indexOf(" " + keyword, start);
            if (at >= 0 && at < end) {
                end = at;
            }
        }
        return query.substring(start, end).trim();
    }
}
