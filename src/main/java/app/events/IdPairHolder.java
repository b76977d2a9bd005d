package app.events;

/**
 * Holds two long ids as one event payload.
 */
public final class IdPairHolder {

    public final long firstId;
    public final long secondId;

    public IdPairHolder(long firstId, long secondId) {
        this.firstId = firstId;
        this.secondId = secondId;
    }
}
