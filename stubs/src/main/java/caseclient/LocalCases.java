package caseclient;

import app.cases.CaseListItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the cases server of the service SDK (not served; no cases server): the cases sent from the case form
 * are kept here for the life of the process, newest first, with the fields sent with them, and the case list lists
 * them.
 */
public final class LocalCases {
    private static final List<CaseListItem> cases = new ArrayList<>();

    private LocalCases() {
    }

    /** The fields sent with each case (its hidden fields, subject and description), by case id. */
    public static final Map<String, Map<String, String>> sentFields = new HashMap<>();

    /** Keeps a sent case: its subject, its description as the row's detail, and the fields sent with it. */
    public static synchronized CaseListItem add(String subject, String description, Map<String, String> fields) {
        Date now = new Date();
        String id = String.valueOf(cases.size() + 1);
        CaseListItem item = new CaseListItem(subject, id, description, now, now, true, false, null);
        cases.add(0, item);
        sentFields.put(id, fields);
        return item;
    }

    /** The kept cases that the user has not swiped away. */
    public static synchronized List<CaseListItem> visible() {
        List<CaseListItem> shown = new ArrayList<>();
        for (CaseListItem item : cases) {
            if (!item.isHidden()) {
                shown.add(item);
            }
        }
        return shown;
    }
}
