package app.collections;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * MultiMap kept in the given map; each key's list is created on its first value with the given
 * initial capacity.
 */
public final class HashMultiMap<K, V> implements MultiMap<K, V> {
    public final Map<K, List<V>> map;
    public final int initialCapacity;

    public HashMultiMap(Map<K, List<V>> map, int initialCapacity) {
        this.map = map;
        this.initialCapacity = initialCapacity;
    }

    @Override
    public void add(K key, V value) {
        List<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<V>(initialCapacity);
            map.put(key, values);
        }
        values.add(value);
    }

    @Override
    public Set<Map.Entry<K, List<V>>> entrySet() {
        return map.entrySet();
    }
}
