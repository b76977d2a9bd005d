package scheduling;

/**
 * Where a chat session's subscribers have their work run. Subscribers only hold it; nothing is
 * scheduled through it yet.
 */
public interface Scheduler {
}
