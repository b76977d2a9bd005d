package cache;

/**
 * Hands the chat session's parts the cache store they share.
 */
public final class CacheProvider {

    public final CacheStore cacheStore;

    public CacheProvider(Builder builder) {
        this.cacheStore = builder.cacheStore;
    }

    public static final class Builder {
        public CacheStore cacheStore;
    }
}
