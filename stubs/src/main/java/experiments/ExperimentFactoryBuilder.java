// Stand-in for the Split.io Android SDK's factory builder (not served from Maven Central).
package experiments;

import android.content.Context;

import keys.TrafficKey;

/**
 * Makes the experiments factory for one traffic key.
 */
public final class ExperimentFactoryBuilder {

    private ExperimentFactoryBuilder() {
    }

    public static ExperimentFactory build(TrafficKey key, ClientConfig config, Context context) {
        if (key == null || config == null || context == null) {
            throw new IllegalArgumentException("key, config and context are required");
        }
        return new ExperimentFactory(key, config);
    }
}
