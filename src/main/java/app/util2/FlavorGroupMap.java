package app.util2;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The known flavor keywords of each flavor group (a key with its list of values), as the matcher
 * holds them; the review screen walks its entries to list each group with its keywords.
 */
public final class FlavorGroupMap<K, V> extends AbstractMap<K, List<V>> {
    private final Map<K, List<V>> map;
    /** The capacity each group's keyword list starts with. */
    public final int expectedValuesPerKey;

    public FlavorGroupMap(Map<K, List<V>> map, int expectedValuesPerKey) {
        this.map = map;
        this.expectedValuesPerKey = expectedValuesPerKey;
    }

    @Override
    public Set<Entry<K, List<V>>> entrySet() {
        return map.entrySet();
    }
}
