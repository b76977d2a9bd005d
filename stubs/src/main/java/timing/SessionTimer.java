package timing;

/**
 * Stand-in for the chat UI of the service SDK (not served; no remote chat): the timer of a chat session: when it started and ended.
 */
public final class SessionTimer {
    public long startedAt;
    public long endedAt;

    public final void start() {
        startedAt = System.currentTimeMillis();
    }

    public final void stop() {
        endedAt = System.currentTimeMillis();
    }
}
