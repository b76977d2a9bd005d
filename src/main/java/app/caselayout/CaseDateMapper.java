/*
 * Marks each case in a list as open or not. It looks up a date by case id in the incoming map and
 * passes the case and that date to CaseDateFilter.hasUnreadUpdate. The list is updated in place
 * and returned wrapped by TaskImpl.forResult.
 */
package app.caselayout;

import app.functional.Function2;
import java.util.Date;
import java.util.List;
import java.util.Map;
import domain.CaseSummaryData;
import serialization.QueryOperators;
import app.tasks3.TaskImpl;

public final class CaseDateMapper implements Function2 {

    public final CaseListAction.CaseDateFilter filter;
    public final List<CaseSummaryData> cases;

    public CaseDateMapper(final CaseListAction.CaseDateFilter caseDateFilter, final List<CaseSummaryData> cases) {
        this.filter = caseDateFilter;
        this.cases = cases;
    }

    @Override
    public final Object apply(final Object arg) {
        Map<String, Date> input = (Map<String, Date>) arg;
        int length = cases.size();
        for (int i = 0; i < length; i++) {
            CaseSummaryData caseRow = cases.get(i);
            String id = caseRow.getId();
            if (input.containsKey(id)) {
                boolean updated = CaseListAction.CaseDateFilter.hasUnreadUpdate(filter, caseRow, input.get(id));
                caseRow.setOpen(updated);
            } else {
                boolean updated = CaseListAction.CaseDateFilter.hasUnreadUpdate(filter, caseRow, QueryOperators.epoch);
                caseRow.setOpen(updated);
            }
        }
        return TaskImpl.forResult(cases);
    }
}
