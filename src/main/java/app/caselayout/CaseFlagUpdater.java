package app.caselayout;

import cache.CaseOperations;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;
import db.DbWriter;
import errors.ErrorParser;
import functions.Function2;
import java.util.List;
import java.util.Map;
import model.CaseRow;
import app.tasks3.TaskImpl;

/**
 * Applies stored flag toggles to the case list; cases missing from the map keep their flag
 * unchanged.
 */
public final class CaseFlagUpdater implements Function2 {
    public final CaseListAction.CaseListMapper owner;
    public final List<CaseRow> cases;

    public CaseFlagUpdater(final CaseListAction.CaseListMapper caseListAction, final List<CaseRow> cases) {
        this.owner = caseListAction;
        this.cases = cases;
    }

    @Override
    public final Object apply(final Object flaggedToggles) {
        Map<String, Boolean> input = (Map<String, Boolean>) flaggedToggles;
        int length = cases.size();
        for (int i = 0; i < length; i++) {
            CaseRow caseRow = cases.get(i);
            String id = caseRow.getId();
            if (input.containsKey(id)) {
                // A true toggle on a resolved case clears the stored flag instead of flagging the
                // row, unless the case is pending.
                if (input.get(id)) {
                    if (caseRow.isResolved()) {
                        if (!ErrorParser.isPending(caseRow.getId())) {
                            // Clear the stored flag for this case.
                            DataSource source = (DataSource) owner.outer().input;
                            String caseId = caseRow.getId();
                            LocalDataSource local = (LocalDataSource) source;
                            DbWriter.Builder writer = new DbWriter.Builder();
                            writer.add(new CaseOperations.WriteCaseFlag(caseId, false));
                            writer.submit(local.database);
                        }
                    } else {
                        caseRow.setFlagged(true);
                    }
                } else {
                    caseRow.setFlagged(false);
                }
            }
        }
        // The same list is returned, mutated in place.
        return TaskImpl.completed(cases);
    }
}
