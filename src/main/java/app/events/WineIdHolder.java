/*
 * Holds one long wine id in a final field named value.
 */
package app.events;

public final class WineIdHolder {

    public final long value;

    public WineIdHolder(long wineId) {
        this.value = wineId;
    }
}
