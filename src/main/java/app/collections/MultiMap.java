package app.collections;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A map from each key to the list of values added under it, in the order they were added.
 */
public interface MultiMap<K, V> {

    void add(K key, V value);

    Set<Map.Entry<K, List<V>>> entrySet();
}
