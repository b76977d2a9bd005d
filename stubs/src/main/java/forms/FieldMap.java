package forms;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the cases UI of the service SDK (not served; no cases server): the default values of the case form's fields, by field name.
 */
public final class FieldMap {
    public final Map<String, Object> fields;

    public FieldMap(Map<String, Object> fields) {
        this.fields = fields != null ? new HashMap<>(fields) : new HashMap<String, Object>();
    }
}
