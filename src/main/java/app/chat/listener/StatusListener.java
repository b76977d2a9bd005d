package app.chat.listener;

import app.chat.queue.QueueInfo;

/**
 * Hears updates of the chat's place in the queue.
 */
public interface StatusListener {
    void onQueueUpdated(QueueInfo queueInfo);
}
