package app.chat;

import app.queue.QueueState;
import chat.session.RequestStatus;

/**
 * Hears the state of the queue and of the chat request.
 */
public interface QueueListener {
    void onQueueState(QueueState queueState);
    void onRequestStatus(RequestStatus requestStatus);
}
