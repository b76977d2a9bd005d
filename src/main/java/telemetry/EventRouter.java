package telemetry;

import java.util.HashMap;
import java.util.Map;

import analytics.events.AnalyticsEvent;
import tracking.AnalyticsListener;

/**
 * Hears every tracked event and hands those it has a handler for to the service manager, as long
 * as one is set.
 */
public final class EventRouter implements AnalyticsListener {
    public final Map<String, EventHandler> handlers = new HashMap<String, EventHandler>();
    public ServiceManager serviceManager;

    public void register(String name, EventHandler handler) {
        handlers.put(name, handler);
    }

    @Override
    public void onEvent(String name, Map<String, Object> data) {
        EventHandler handler = handlers.get(name);
        ServiceManager manager = serviceManager;
        if (handler == null || manager == null) {
            return;
        }
        AnalyticsEvent event = handler.handle(data);
        if (event != null) {
            manager.send(event);
        }
    }
}
