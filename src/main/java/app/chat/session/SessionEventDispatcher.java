/*
 * Fans out every session, queue, position, message and chat callback to a separate set of
 * listeners, one set per listener interface. The class implements all five interfaces, so one
 * instance can be registered wherever any of them is expected, and SessionStateHandler and
 * EndController report through it. Each method simply loops over its set and passes the arguments
 * on unchanged. No filtering, copying or ordering is applied here.
 */
package app.chat.session;

import agent.AgentInfo;
import app.agent.AgentStatus;
import app.chat.MessageListener;
import app.chat.PositionListener;
import app.chat.QueueListener;
import app.chat.message.IncomingMessage;
import events.Event;
import app.chat.state.SessionPhase;
import app.queue.QueueState;
import chat.session.EndReason;
import chat.session.RequestStatus;

import java.util.Set;

public final class SessionEventDispatcher implements ChatEventListener, SessionListener,
        PositionListener, QueueListener, MessageListener {
    /**
     * Receives onStateChanged, onMessageReceived, onMessageSent and onEventReceived.
     * SessionStateHandler calls onStateChanged here after every phase change.
     */
    public Set<ChatEventListener> chatEventListeners = android.support.v4.media.LogHelper.newConcurrentSet();
    /**
     * Serves the agent event, agent status, typing, text, file notice, availability and chat-ended
     * callbacks.
     */
    public Set<SessionListener> sessionListeners = android.support.v4.media.LogHelper.newConcurrentSet();
    /**
     * Holds QueueListener instances and receives onQueueState and onRequestStatus.
     */
    public Set<QueueListener> connectionListeners = android.support.v4.media.LogHelper.newConcurrentSet();
    /**
     * Holds PositionListener instances and is fed by onPositionChanged and onPositionRangeChanged.
     */
    public Set<PositionListener> queueListeners = android.support.v4.media.LogHelper.newConcurrentSet();
    /**
     * Holds MessageListener instances and is fed by the three menu-message callbacks and by
     * onPlainText.
     */
    public Set<MessageListener> transferListeners = android.support.v4.media.LogHelper.newConcurrentSet();

    @Override
    public final void onAgentEvent(AgentInfo agentInfo) {
        // If a listener throws, the exception leaves this loop and the listeners after it miss the
        // event. Every method in this class behaves the same way.
        for (SessionListener listener : this.sessionListeners) {
            listener.onAgentEvent(agentInfo);
        }
    }

    @Override
    public final void onStateChanged(SessionPhase newState, SessionPhase oldState) {
        for (ChatEventListener listener : this.chatEventListeners) {
            listener.onStateChanged(newState, oldState);
        }
    }

    @Override
    public final void onMessageReceived(IncomingMessage message) {
        for (ChatEventListener listener : this.chatEventListeners) {
            listener.onMessageReceived(message);
        }
    }

    @Override
    public final void onAgentStatus(AgentStatus agentStatus) {
        for (SessionListener listener : this.sessionListeners) {
            listener.onAgentStatus(agentStatus);
        }
    }

    @Override
    public final void onQueueState(QueueState queueState) {
        for (QueueListener listener : this.connectionListeners) {
            listener.onQueueState(queueState);
        }
    }

    @Override
    public final void onRequestStatus(RequestStatus requestStatus) {
        for (QueueListener listener : this.connectionListeners) {
            listener.onRequestStatus(requestStatus);
        }
    }

    @Override
    public final void onChoiceMessage(com.salesforce.android.chat.core.internal.chatbot.response.message.ChatWindowButtonMenuMessage message) {
        for (MessageListener listener : this.transferListeners) {
            listener.onChoiceMessage(message);
        }
    }

    @Override
    public final void onOptionsMessage(com.salesforce.android.chat.core.internal.chatbot.response.message.ChatWindowMenuMessage message) {
        for (MessageListener listener : this.transferListeners) {
            listener.onOptionsMessage(message);
        }
    }

    @Override
    public final void onAgentMessage(com.salesforce.android.chat.core.internal.chatbot.response.message.ChatFooterMenuMessage message) {
        for (MessageListener listener : this.transferListeners) {
            listener.onAgentMessage(message);
        }
    }

    @Override
    public final void onChatEnded() {
        for (SessionListener listener : this.sessionListeners) {
            listener.onChatEnded();
        }
    }

    @Override
    public final void onMessageSent(Event event) {
        for (ChatEventListener listener : this.chatEventListeners) {
            listener.onMessageSent(event);
        }
    }

    @Override
    public final void onAvailabilityChanged(boolean available) {
        for (SessionListener listener : this.sessionListeners) {
            listener.onAvailabilityChanged(available);
        }
    }

    @Override
    public final void onTypingEvent(AgentInfo agentInfo) {
        for (SessionListener listener : this.sessionListeners) {
            listener.onTypingEvent(agentInfo);
        }
    }

    @Override
    public final void onTextMessage(String text) {
        for (SessionListener listener : this.sessionListeners) {
            listener.onTextMessage(text);
        }
    }

    @Override
    public final void onPositionChanged(int position) {
        // The position is forwarded as given. Nothing here checks its range.
        for (PositionListener listener : this.queueListeners) {
            listener.onPositionChanged(position);
        }
    }

    @Override
    public final void onPositionRangeChanged(int min, int max) {
        // min and max are forwarded as received. Nothing here checks that min is at most max.
        for (PositionListener listener : this.queueListeners) {
            listener.onPositionRangeChanged(min, max);
        }
    }

    @Override
    public final void onFileNotice(String fileName) {
        for (SessionListener listener : this.sessionListeners) {
            listener.onFileNotice(fileName);
        }
    }

    /**
     * EndController calls this when the session reaches its final phase, passing the stored end
     * reason.
     */
    @Override
    public final void onEventReceived(EndReason endReason) {
        for (ChatEventListener listener : this.chatEventListeners) {
            listener.onEventReceived(endReason);
        }
    }

    @Override
    public final void onPlainText(String text) {
        for (MessageListener listener : this.transferListeners) {
            listener.onPlainText(text);
        }
    }
}
