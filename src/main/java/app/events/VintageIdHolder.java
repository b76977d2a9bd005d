package app.events;

/**
 * Holds one vintage id as an event payload.
 */
public final class VintageIdHolder {

    public final long vintageId;

    public VintageIdHolder(long vintageId) {
        this.vintageId = vintageId;
    }
}
