package app.events;

/**
 * Holds two strings as one event payload.
 */
public final class StringPairTwo {

    public final String first;
    public final String second;

    public StringPairTwo(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
