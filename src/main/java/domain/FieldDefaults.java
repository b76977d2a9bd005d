package domain;

import java.util.Map;

/**
 * Quick action default values of a case form, by field name.
 */
public interface FieldDefaults {
    Map<String, String> attributes();
    Map<String, String> getDefaults();
}
