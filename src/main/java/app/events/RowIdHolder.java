/*
 * Holds one long row id in a final field named value.
 */
package app.events;

public final class RowIdHolder {

    public final long value;

    public RowIdHolder(long rowId) {
        this.value = rowId;
    }
}
