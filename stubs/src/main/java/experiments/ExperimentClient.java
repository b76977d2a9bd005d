// Stand-in for the Split.io Android SDK's client (not served from Maven Central). It works
// locally: treatments come from the definitions in the manager's storage, and tracked events are
// kept in memory; nothing is sent anywhere.
package experiments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import events.EventTask;
import io.split.android.client.dtos.Split;
import keys.TrafficKey;

public final class ExperimentClient {

    /**
     * The treatment the SDK answers for an experiment it has no definition of.
     */
    public static final String CONTROL = "control";

    /**
     * The experiment whose configuration getConfigTreatment reads.
     */
    public static final String CONFIG_EXPERIMENT = "config";

    public final TrafficKey key;
    public final ClientConfig config;
    private final ExperimentManager manager;
    private Map attributes = new HashMap();
    private final List<Object[]> trackedEvents = new ArrayList<>();

    ExperimentClient(TrafficKey key, ClientConfig config, ExperimentManager manager) {
        this.key = key;
        this.config = config;
        this.manager = manager;
    }

    /**
     * The map is kept, not copied, so later changes to it are seen by the client.
     */
    public synchronized boolean setAttributes(Map attributes) {
        this.attributes = attributes;
        return true;
    }

    public synchronized boolean updateSegments(Set segments) {
        attributes.put("segments", segments);
        return true;
    }

    public String getTreatment(String name, Map attributes) {
        Split split = manager.storage.get(name);
        if (manager.destroyed || split == null || split.defaultTreatment == null) {
            return CONTROL;
        }
        return split.defaultTreatment;
    }

    public TreatmentResult getConfigTreatment(Map attributes) {
        Split split = manager.storage.get(CONFIG_EXPERIMENT);
        String treatment = getTreatment(CONFIG_EXPERIMENT, attributes);
        String configuration = split != null && split.configurations != null ? split.configurations.get(treatment) : null;
        return new TreatmentResult(treatment, configuration);
    }

    public synchronized boolean track(String eventType, Map properties) {
        if (manager.destroyed || eventType == null) {
            return false;
        }
        trackedEvents.add(new Object[]{eventType, properties});
        return true;
    }

    public synchronized List<Object[]> getTrackedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(trackedEvents));
    }

    /**
     * There is nothing to load, so the client is ready at once and the task runs now.
     */
    public void addReadyListener(EventTask task) {
        task.onReady();
    }
}
