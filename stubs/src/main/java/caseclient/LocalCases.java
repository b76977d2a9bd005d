package caseclient;

import app.cases.CaseListItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the cases server of the service SDK (not served; no cases server): the cases sent from the case form
 * are kept here for the life of the process, newest first, and the case list lists them.
 */
public final class LocalCases {
    private static final List<CaseListItem> cases = new ArrayList<>();

    private LocalCases() {
    }

    /** Keeps a sent case: its subject, and its case number as the row's detail. */
    public static synchronized CaseListItem add(String subject) {
        Date now = new Date();
        CaseListItem item = new CaseListItem(subject, String.valueOf(cases.size() + 1),
                String.format(java.util.Locale.US, "%08d", cases.size() + 1), now, now, true, false, null);
        cases.add(0, item);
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
