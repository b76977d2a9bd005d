/*
 * Fans each chat event out to every listener in the set that handles that event, so producers need
 * only this one object, which also serves as the connector's Broadcaster. Calls run synchronously,
 * in set iteration order, on the caller's thread. A listener that throws stops delivery to the
 * rest of that set for that event. Listeners are kept in sets created by
 * LogHelper.newConcurrentSet, so a listener equal to one already held is not added again and is
 * notified once per event.
 */
package app.chat.client;

import android.support.v4.media.LogHelper;

import app.chat.files.AgentFile;

import app.chat.listener.FileListener;
import app.chat.listener.GeneralListener;
import app.chat.listener.MessageListener;
import app.chat.listener.PositionListener;
import app.chat.listener.SessionStateListener;
import app.chat.listener.StatusListener;

import agent.AgentInfo;
import app.chat.model.ChatRequestError;

import app.chat.queue.QueueInfo;

import app.chat.service.ChatServiceConnector;

import chat.session.ConnectionState;
import chat.session.EndReason;
import chat.session.RequestStatus;

import com.salesforce.android.chat.core.internal.chatbot.response.message.ChatWindowMenuMessage;

import java.util.Set;

public final class ChatListenerBroadcaster implements
        GeneralListener,
        MessageListener,
        SessionStateListener,
        StatusListener,
        PositionListener,
        FileListener,
        ChatServiceConnector.Broadcaster {

    /**
     * Receives chat request sent, completed, failed and id-changed events, the connection event,
     * sent messages and agent typing changes.
     */
    public Set<GeneralListener> generalListeners = LogHelper.newConcurrentSet();
    /**
     * Receives session end and lifecycle changes; ChatClient adds itself here in its constructor,
     * alongside listeners from addSessionListener.
     */
    public Set<SessionStateListener> menuListeners = LogHelper.newConcurrentSet();
    /**
     * Receives queue updates only.
     */
    public Set<StatusListener> statusListeners = LogHelper.newConcurrentSet();
    /**
     * Filled by ChatClient.addTranscriptListener; receives the typing indicator and progress
     * events.
     */
    public Set<PositionListener> typingListeners = LogHelper.newConcurrentSet();
    /**
     * Receives agent files and also onAgentMessageReceived.
     */
    public Set<FileListener> fileListeners = LogHelper.newConcurrentSet();
    /**
     * Receives bot messages as they are received, updated or failed, and the session start.
     */
    public Set<MessageListener> messageListeners = LogHelper.newConcurrentSet();
    
    @Override
    public final void onBotMessageReceived(com.salesforce.android.chat.core.internal.chatbot.response.message.ChatWindowButtonMenuMessage m) {
        for (MessageListener l : messageListeners) {
            l.onBotMessageReceived(m);
        }
    }

    @Override
    public final void onChatSessionStarted(String s) {
        for (MessageListener l : messageListeners) {
            l.onChatSessionStarted(s);
        }
    }

    @Override
    public final void onChatRequestSent(AgentInfo ai) {
        for (GeneralListener l : generalListeners) {
            l.onChatRequestSent(ai);
        }
    }

    @Override
    public final void onConnected() {
        for (GeneralListener l : generalListeners) {
            l.onConnected();
        }
    }

    @Override
    public final void onChatRequestFailed(ChatRequestError chatRequestError) {
        for (GeneralListener l : generalListeners) {
            l.onChatRequestFailed(chatRequestError);
        }
    }

    @Override
    public final void onMessageSent(String s) {
        for (GeneralListener l : generalListeners) {
            l.onMessageSent(s);
        }
    }

    @Override
    public final void onBotMessageFailed(ChatWindowMenuMessage botMessageFailure) {
        for (MessageListener l : messageListeners) {
            l.onBotMessageFailed(botMessageFailure);
        }
    }

    @Override
    public final void onSessionEnded(EndReason endReason) {
        for (SessionStateListener l : menuListeners) {
            l.onSessionEnded(endReason);
        }
    }

    @Override
    public final void onChatRequestIdChanged(String chatRequestId) {
        for (GeneralListener l : generalListeners) {
            l.onChatRequestIdChanged(chatRequestId);
        }
    }

    @Override
    public final void onAgentTypingChanged(boolean isTyping) {
        for (GeneralListener l : generalListeners) {
            l.onAgentTypingChanged(isTyping);
        }
    }

    @Override
    public final void onChatRequestCompleted(AgentInfo agentInfo) {
        for (GeneralListener l : generalListeners) {
            l.onChatRequestCompleted(agentInfo);
        }
    }

    @Override
    public final void onAgentMessageReceived(RequestStatus s) {
        for (FileListener l : fileListeners) {
            l.onAgentMessageReceived(s);
        }
    }

    @Override
    public final void onAgentFileReceived(AgentFile agentFile) {
        for (FileListener l : fileListeners) {
            l.onAgentFileReceived(agentFile);
        }
    }

    @Override
    public final void onBotMessageUpdated(com.salesforce.android.chat.core.internal.chatbot.response.message.ChatFooterMenuMessage botMessageUpdate) {
        for (MessageListener l : messageListeners) {
            l.onBotMessageUpdated(botMessageUpdate);
        }
    }

    @Override
    public final void onLifecycleChanged(ConnectionState lifeCycleState) {
        for (SessionStateListener l : menuListeners) {
            l.onLifecycleChanged(lifeCycleState);
        }
    }

    @Override
    public final void onTypingIndicatorShown(int showTyping) {
        for (PositionListener l : typingListeners) {
            l.onTypingIndicatorShown(showTyping);
        }
    }

    @Override
    public final void onProgressChanged(int position, int total) {
        for (PositionListener l : typingListeners) {
            l.onProgressChanged(position, total);
        }
    }

    @Override
    public final void onQueueUpdated(QueueInfo queueInfo) {
        for (StatusListener l : statusListeners) {
            l.onQueueUpdated(queueInfo);
        }
    }
}
