// Stand-in for the Split.io Android SDK's factory (not served from Maven Central).
package experiments;

import keys.TrafficKey;

/**
 * Holds the client and the manager made for one traffic key.
 */
public final class ExperimentFactory {

    private final ExperimentClient client;
    private final ExperimentManager manager;

    ExperimentFactory(TrafficKey key, ClientConfig config) {
        this.manager = new ExperimentManager();
        this.client = new ExperimentClient(key, config, manager);
    }

    public ExperimentClient client() {
        return client;
    }

    public ExperimentManager manager() {
        return manager;
    }
}
