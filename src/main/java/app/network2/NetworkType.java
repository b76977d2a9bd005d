package app.network2;

/**
 * Represents the current connection type which is on.
 */
public enum NetworkType {
    WIFI(1),
    RADIO(0);

    /**
     * The numeric id is fixed per constant, so it stays stable even if the constants are
     * reordered.
     */
    public final int typeId;

    NetworkType(int typeId) {
        this.typeId = typeId;
    }
}
