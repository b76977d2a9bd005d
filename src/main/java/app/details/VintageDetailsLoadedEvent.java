package app.details;

/**
 * Posted when a vintage's details (user vintage, vintage, match score, cellar, style and winery) were refreshed
 * from the server and stored, so the screens showing that vintage can reload it.
 */
public final class VintageDetailsLoadedEvent {
    public final long vintageId;

    public VintageDetailsLoadedEvent(long vintageId) {
        this.vintageId = vintageId;
    }
}
