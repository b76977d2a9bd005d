/*
 * Holds one boxed Long, which may therefore be null.
 */
package app.events;

public final class LongHolder {

    public final Long value;

    public LongHolder(Long value) {
        this.value = value;
    }
}
