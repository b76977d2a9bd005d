/*
 * Pairs a timestamp with an array of ScoredWord items; it holds data and has no logic.
 */
package com.torrator.android.dyscan;

public final class TimedItems {
    public long timestamp;
    public ScoredWord[] items;

    public TimedItems(long timestamp, ScoredWord[] items) {
        this.timestamp = timestamp;
        this.items = items;
    }
}
