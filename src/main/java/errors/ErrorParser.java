package errors;

import app.cases.IdBundle;
import app.errors.ApiRuntimeException;
import app.functional.Function2;
import responses.CaseCreatePayload;

/**
 * Reads the answer to creating a case: the new case's id and feed items, or a failure when the
 * server reports one.
 */
public final class ErrorParser implements Function2<Object, Object> {

    /**
     * True when the case id is still missing: null, empty or only whitespace. A hidden case list
     * row keeps its stored flag while its id is missing.
     */
    public static boolean isPending(String caseId) {
        return caseId == null || caseId.trim().length() == 0;
    }

    @Override
    public Object apply(Object input) {
        CaseCreatePayload payload = (CaseCreatePayload) input;
        if (!payload.success || payload.id == null) {
            throw new ApiRuntimeException();
        }
        return new IdBundle(payload.id, payload.feedItemIds);
    }
}
