package refresh;

/**
 * Posted when a vintage's data changed on the server, so screens showing it reload.
 */
public final class VintageRefreshEvent {

    public final long vintageId;

    public VintageRefreshEvent(long vintageId) {
        this.vintageId = vintageId;
    }
}
