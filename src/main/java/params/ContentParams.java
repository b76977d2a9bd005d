package params;

import core.RemoteParams;

/**
 * Sets the hidden flag of a case in the local cache; the flag is kept on the device only.
 */
public final class ContentParams extends RemoteParams {
    public final String id;
    public final boolean refresh;

    public ContentParams(String id, boolean refresh) {
        super(true, false);
        this.id = id;
        this.refresh = refresh;
    }
}
