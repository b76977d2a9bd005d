package mappers;

import app.cases.AttributeMap;
import app.functional.Function2;
import payload.AttributesPayload;

/**
 * Turns a quick action's default values (a record of field values) into the form's defaults.
 */
public final class QuickActionDefaultsMapper implements Function2<Object, Object> {

    @Override
    public Object apply(Object input) {
        AttributesPayload payload = (AttributesPayload) input;
        return new AttributeMap(payload.properties);
    }
}
