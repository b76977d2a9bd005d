package cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory store the chat session keeps its cached values in, shared by the cache provider and
 * the chat notifications.
 */
public final class CacheStore {

    public final Map<String, Object> values = new ConcurrentHashMap<>();
}
