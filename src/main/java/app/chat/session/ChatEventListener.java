/*
 * Callbacks for chat-level events. SessionEventDispatcher relays each one to its listeners, and
 * the ended phase reports its EndReason through onEventReceived.
 */
package app.chat.session;

import app.chat.message.IncomingMessage;
import app.chat.state.SessionPhase;
import events.Event;
import chat.session.EndReason;

public interface ChatEventListener {
    void onMessageSent(Event event);
    void onEventReceived(EndReason endReason);
    void onStateChanged(SessionPhase newState, SessionPhase oldState);
    void onMessageReceived(IncomingMessage message);
}
