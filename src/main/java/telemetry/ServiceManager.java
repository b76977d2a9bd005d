package telemetry;

import java.util.ArrayList;
import java.util.List;

import analytics.events.AnalyticsEvent;
import client.SessionClient;
import device.DeviceInfo;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Sends the knowledge screen's telemetry through the analytics client. Events sent before the
 * client has connected wait and go out, in order, once it has.
 */
public final class ServiceManager {
    public static final Logger logger = LoggerFactory.getLogger(ServiceManager.class, null);

    public final String sessionId;
    public final DeviceMonitor deviceMonitor;
    public final EventRouter eventRouter;
    public final DeviceInfo.Builder deviceInfoBuilder;
    public final SessionClient.Builder clientBuilder;
    public SessionClient client;
    /** The connected client; null until it has connected and after close. */
    public SessionClient session;
    public final List<AnalyticsEvent> pending = new ArrayList<AnalyticsEvent>();

    public ServiceManager(String sessionId, DeviceMonitor deviceMonitor, EventRouter eventRouter,
            DeviceInfo.Builder deviceInfoBuilder, SessionClient.Builder clientBuilder) {
        this.sessionId = sessionId;
        this.deviceMonitor = deviceMonitor;
        this.eventRouter = eventRouter;
        this.deviceInfoBuilder = deviceInfoBuilder;
        this.clientBuilder = clientBuilder;
    }

    public synchronized void send(AnalyticsEvent event) {
        if (session == null) {
            pending.add(event);
            return;
        }
        session.send(event);
    }

    /** Called once the client has connected: the waiting events go out. */
    public synchronized void onConnected(SessionClient connected) {
        session = connected;
        logger.log(2, "Analytics client connected; sending " + pending.size() + " waiting events");
        for (AnalyticsEvent event : pending) {
            connected.send(event);
        }
        pending.clear();
    }
}
