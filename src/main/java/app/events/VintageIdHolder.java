/*
 * Holds one long vintage id in a final field named value.
 */
package app.events;

public final class VintageIdHolder {

    public final long value;

    public VintageIdHolder(long vintageId) {
        this.value = vintageId;
    }
}
