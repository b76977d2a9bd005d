/*
 * Grades a preference from PREFERRED down to NEVER, each with a string key and a weight: 7, 5, 3,
 * 1 and 0.
 */
package app.wine.attributes;

public enum PreferenceLevel {
    PREFERRED("preferred", 7),
    OFTEN("often", 5),
    SOMETIMES("sometimes", 3),
    RARELY("rarely", 1),
    NEVER("never", 0);

    public final String key;
    public final int weight;

    PreferenceLevel(String key, int weight) {
        this.key = key;
        this.weight = weight;
    }
}
