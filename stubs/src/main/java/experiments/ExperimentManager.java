// Stand-in for the Split.io Android SDK's manager (not served from Maven Central).
package experiments;

import java.util.HashMap;
import java.util.Map;

import io.split.android.client.dtos.Split;

/**
 * The experiment definitions the client knows, by name. This stand-in has no server to load them
 * from, so the storage stays empty unless definitions are put into it.
 */
public final class ExperimentManager {

    public boolean destroyed;
    public final Storage storage = new Storage();

    public static final class Storage {
        private final Map<String, Split> splits = new HashMap<>();

        public synchronized Map<String, Split> getAll() {
            return new HashMap<>(splits);
        }

        public synchronized void put(Split split) {
            splits.put(split.name, split);
        }

        public synchronized Split get(String name) {
            return splits.get(name);
        }
    }
}
