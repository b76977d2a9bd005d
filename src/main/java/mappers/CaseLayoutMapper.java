package mappers;

import java.util.ArrayList;

import app.cases.FormField;
import app.cases.FormGroup;
import app.functional.Function2;
import domain.CaseLayoutFieldModel;
import responses.CaseLayoutResponse;

/**
 * Turns the server's case layout into the form model: one FormField per field, editable unless
 * read-only, with no pick-list options.
 */
public final class CaseLayoutMapper implements Function2<Object, Object> {
    @Override
    public Object apply(Object input) {
        CaseLayoutResponse payload = (CaseLayoutResponse) input;
        ArrayList<CaseLayoutFieldModel> fields = new ArrayList<>();
        if (payload.fields != null) {
            for (CaseLayoutResponse.Field field : payload.fields) {
                fields.add(new FormField(field.name, field.label, field.required, !field.readOnly, field.hidden,
                        field.maxLength, 0, field.defaultValue, null));
            }
        }
        return new FormGroup(payload.name, payload.label, fields);
    }
}
