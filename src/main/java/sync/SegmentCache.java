/*
 * Cache of segments that can be cleared whole or have named entries evicted.
 */
package sync;

import java.util.Set;

public interface SegmentCache {
    void clear();

    void evict(Set<String> set);
}
