/*
 * Holds one string map and hands that same instance out from both attributes() and getDefaults(),
 * so a change made through either view shows in both.
 */
package app.cases;

import domain.FieldDefaults;

import java.util.Map;

public final class AttributeMap implements FieldDefaults {

    public Map<String, String> attributes;

    public AttributeMap(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    @Override
    public Map<String, String> attributes() { return this.attributes; }
    @Override public Map<String, String> getDefaults() { return this.attributes; }

};
