/*
 * Callback told when a session starts and when it ends.
 */
package app.session;

public interface SessionListener {
    void onSessionStart();

    void onSessionEnd();
}
