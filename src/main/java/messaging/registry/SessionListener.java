package messaging.registry;

import events.Event;
import session.SessionState;

/**
 * SessionListener receives session messages, state changes and errors.
 */
public interface SessionListener {

  /** Receives an incoming message. */
  void onMessage(Event message);

  /** Alerted to changes in current connection state. */
  void onStateChanged(SessionState oldState, SessionState newState);

  /** Receives errors. */
  void onError(Throwable exception);
}
