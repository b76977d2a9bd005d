package app.chat.queue;

/**
 * An update of the chat's place in the agent queue.
 */
public class QueueInfo {
}
