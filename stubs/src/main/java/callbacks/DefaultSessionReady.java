package callbacks;

/**
 * Stand-in for the chat UI of the service SDK (not served; no remote chat): what runs when a live chat session is ready: nothing more than recording it.
 */
public final class DefaultSessionReady {
    public boolean ready;

    public final void onSessionReady() {
        ready = true;
    }
}
