/*
 * Relays each session callback to every entry in listeners and each server change to every entry
 * in connectionListeners, passing arguments unchanged in the sets' iteration order.
 */
package messaging.registry;

import android.support.v4.media.LogHelper;

import events.Event;
import server.ServerInfo;
import session.SessionState;

import java.util.Set;

/**
 * ListenerHub forwards session and server events to all registered listeners.
 */
public final class ListenerHub implements SessionListener, ServerListener {

  /**
   * Public and non-final, so callers register listeners by adding to these sets directly.
   */
  public Set<SessionListener> listeners = LogHelper.newConcurrentSet();
  public Set<ServerListener> connectionListeners = LogHelper.newConcurrentSet();

  @Override
  public void onMessage(Event msg) {
    // An exception from one listener ends the loop, so listeners after it miss this message; the
    // same holds for the other callbacks.
    for (SessionListener listener : listeners) {
      listener.onMessage(msg);
    }
  }

  @Override
  public void onStateChanged(SessionState oldState, SessionState state) {
    for (SessionListener listener : listeners) {
      listener.onStateChanged(oldState, state);
    }
  }

  @Override
  public void onError(Throwable exception) {
    for (SessionListener listener : listeners) {
      listener.onError(exception);
    }
  }

  @Override
  public void onServerChanged(ServerInfo serverInfo) {
    for (ServerListener serverListener : connectionListeners) {
      serverListener.onServerChanged(serverInfo);
    }
  }
}
