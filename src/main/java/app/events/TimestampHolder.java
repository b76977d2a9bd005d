/*
 * Holds one long timestamp in a final field set at construction.
 */
package app.events;

public final class TimestampHolder {

    public final long timestamp;

    public TimestampHolder(long timestamp) {
        this.timestamp = timestamp;
    }
}
