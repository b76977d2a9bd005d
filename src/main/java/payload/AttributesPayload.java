package payload;

import java.util.Map;

/**
 * A JSON payload's "attributes" object and, in properties, its other top-level values as strings.
 */
public class AttributesPayload {
    public Map<String, Object> attributes;
    public Map<String, String> properties;
}
