package api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Content kept on the device for the content API, held in its store.
 */
public final class LocalStore {

    public final Store store;

    public LocalStore(Builder builder) {
        this.store = builder.store;
    }

    public static final class Builder {
        public Store store;
    }

    /**
     * The entries themselves, by key.
     */
    public static final class Store {
        public final Map<String, String> entries = new ConcurrentHashMap<>();
    }
}
