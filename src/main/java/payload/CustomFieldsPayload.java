package payload;

import java.util.Map;

/**
 * A JSON payload's custom fields: the top-level values whose keys end in "__c", as strings.
 */
public class CustomFieldsPayload {
    public Map<String, String> customFields;
}
