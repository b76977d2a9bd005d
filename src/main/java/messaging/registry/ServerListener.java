package messaging.registry;

import server.ServerInfo;

/**
 * ServerListener listens for changes to the server the SDK is connected to.
 */
public interface ServerListener {
  /** Triggered when the server the SDK is connected to changes. */
  void onServerChanged(ServerInfo serverInfo);
}
