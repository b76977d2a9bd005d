package app.queue;

/**
 * The state of the agent queue a chat waits in.
 */
public class QueueState {
}
