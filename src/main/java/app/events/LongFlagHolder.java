/*
 * Pairs a long id with a boolean flag in final fields.
 */
package app.events;

public final class LongFlagHolder {

    public final long id;
    public final boolean flag;

    public LongFlagHolder(long id, boolean flag) {
        this.id = id;
        this.flag = flag;
    }
}
