/*
 * Holds two longs and a flag; the constructor's firstId is stored in start, and the flag is passed
 * last.
 */
package app.events;

public final class IdRangeHolder {

    public final long start;
    public final boolean flag;
    public final long secondId;

    public IdRangeHolder(long firstId, long secondId, boolean flag) {
        this.start = firstId;
        this.flag = flag;
        this.secondId = secondId;
    }
}
