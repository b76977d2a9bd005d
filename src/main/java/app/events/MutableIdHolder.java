/*
 * Holds a long id that callers may overwrite after construction.
 */
package app.events;

public final class MutableIdHolder {

    public long id;

    public MutableIdHolder(long id) {
        this.id = id;
    }
}
