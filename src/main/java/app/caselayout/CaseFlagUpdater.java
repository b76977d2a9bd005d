/*
 * Applies a map of flag toggles, keyed by case id, to a list of cases and returns the same list
 * through TaskImpl.forResult. Cases without an entry are left unchanged. A false toggle unhides
 * the row, and a true toggle hides any row that is not open.
 */
package app.caselayout;

import app.cache.cases.CaseMapper;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;
import app.database.WriteTask;
import errors.ErrorParser;
import app.functional.Function2;
import java.util.List;
import java.util.Map;
import domain.CaseSummaryData;
import app.tasks3.TaskImpl;

public final class CaseFlagUpdater implements Function2 {
    public final CaseListAction.CaseListMapper owner;
    public final List<CaseSummaryData> cases;

    public CaseFlagUpdater(final CaseListAction.CaseListMapper caseListAction, final List<CaseSummaryData> cases) {
        this.owner = caseListAction;
        this.cases = cases;
    }

    @Override
    public final Object apply(final Object flaggedToggles) {
        Map<String, Boolean> input = (Map<String, Boolean>) flaggedToggles;
        int length = cases.size();
        for (int i = 0; i < length; i++) {
            CaseSummaryData caseRow = cases.get(i);
            String id = caseRow.getId();
            if (input.containsKey(id)) {
                // A true toggle on an unread case clears the stored flag instead of flagging the
                // row, unless the case has no id.
                if (input.get(id)) {
                    if (caseRow.isOpen()) {
                        if (!ErrorParser.isPending(caseRow.getId())) {
                            // Clear the stored flag for this case.
                            DataSource source = (DataSource) owner.outer().input;
                            String caseId = caseRow.getId();
                            LocalDataSource local = (LocalDataSource) source;
                            WriteTask.Builder writer = new WriteTask.Builder();
                            writer.addStep(new CaseMapper.HiddenFlagWriter(caseId, false));
                            writer.build(local.database);
                        }
                    } else {
                        caseRow.setHidden(true);
                    }
                } else {
                    // A false toggle unhides the row whether or not the case is open.
                    caseRow.setHidden(false);
                }
            }
        }
        return TaskImpl.forResult(cases);
    }
}
