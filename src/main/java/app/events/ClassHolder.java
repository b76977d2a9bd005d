package app.events;

/**
 * Holds a single Class reference as an event payload.
 */
public final class ClassHolder {

    public final Class type;

    public ClassHolder(Class cls) {
        this.type = cls;
    }
}
