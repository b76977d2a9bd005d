/*
 * Tests whether the list element at a given index is non-null and equal to the stored id. An
 * element that is not a Long throws on the cast.
 */
package app.listeners;

import java.util.List;
import java.util.function.IntPredicate;

public final class LongMatchPredicate implements IntPredicate {
    public final List list;
    public final long wineId;

    public LongMatchPredicate(long wineId, List list) {
        this.list = list;
        this.wineId = wineId;
    }

    @Override
    public final boolean test(int i) {
        Long l = (Long) list.get(i);
        return l != null && l.longValue() == wineId;
    }
}
