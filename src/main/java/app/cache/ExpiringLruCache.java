/*
 * Pairs an access-ordered map of values with a map of store times taken from elapsedRealtime. Each
 * public method locks the cache, and get is the only place where expiry is checked.
 */
package app.cache;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps at most maxSize entries, dropping the least recently used first; an entry older than
 * expiryMillis counts as absent and is dropped when next looked at.
 */
public final class ExpiringLruCache<K, V> {
    public final int maxSize;
    public final long expiryMillis;
    public final LinkedHashMap<K, V> values;
    public final Map<K, Long> storedAt = new LinkedHashMap<>();

    public ExpiringLruCache(final int maxSize, long expiryMillis) {
        this.maxSize = maxSize;
        this.expiryMillis = expiryMillis;
        // The access-order flag makes both get and put move a key to the end, so the eldest entry
        // is the least recently used one.
        this.values = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                if (size() > ExpiringLruCache.this.maxSize) {
                    // Removes the evicted key's time as well, so storedAt holds the same keys as
                    // values.
                    storedAt.remove(eldest.getKey());
                    return true;
                }
                return false;
            }
        };
    }

    public synchronized V get(K key) {
        Long time = storedAt.get(key);
        if (time == null) {
            return null;
        }
        // For example, with expiryMillis 1000 and an entry stored at 5000, a read at 6000 still
        // returns it. A read at 6001 gives 1001 > 1000, so the entry is removed and null is
        // returned.
        if (SystemClock.elapsedRealtime() - time > expiryMillis) {
            values.remove(key);
            storedAt.remove(key);
            return null;
        }
        return values.get(key);
    }

    public synchronized boolean contains(K key) {
        // A stored null value also counts as absent.
        return get(key) != null;
    }

    public synchronized V put(K key, V value) {
        // A repeated put resets the key's time, which restarts its expiry.
        storedAt.put(key, SystemClock.elapsedRealtime());
        return values.put(key, value);
    }
}
