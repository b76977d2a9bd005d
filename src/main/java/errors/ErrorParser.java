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

    @Override
    public Object apply(Object input) {
        CaseCreatePayload payload = (CaseCreatePayload) input;
        if (!payload.success || payload.id == null) {
            throw new ApiRuntimeException();
        }
        return new IdBundle(payload.id, payload.feedItemIds);
    }
}
