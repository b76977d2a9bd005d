package telemetry;

import client.SessionClient;

/**
 * Tells the service manager when its analytics client has connected.
 */
public final class ClientListener implements SessionClient.Listener {
    public final ServiceManager manager;

    public ClientListener(ServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnected(SessionClient client) {
        manager.onConnected(client);
    }
}
