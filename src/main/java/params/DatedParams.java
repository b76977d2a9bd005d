package params;

import java.util.Date;

import core.RemoteParams;

/**
 * Records in the local cache when a case was last read; kept on the device only.
 */
public final class DatedParams extends RemoteParams {
    public final String id;
    public final Date timestamp;

    public DatedParams(String id, Date timestamp) {
        super(true, false);
        this.id = id;
        this.timestamp = timestamp;
    }
}
