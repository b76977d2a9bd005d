// Stand-in for the Twitter Kit SDK's SessionManager (twitter-core), which no registry serves.
// Keeps the sessions of this process by user id, and which one is active.
package com.twitter.sdk.android.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SessionManager<T extends TwitterSession> {
    private final Map<Long, T> sessions = new HashMap<>();
    private T activeSession;

    public synchronized T getActiveSession() {
        return activeSession;
    }

    public synchronized void setActiveSession(T session) {
        if (session == null) {
            throw new IllegalArgumentException("Session must not be null!");
        }
        activeSession = session;
        sessions.put(session.getId(), session);
    }

    public synchronized void clearActiveSession() {
        if (activeSession != null) {
            sessions.remove(activeSession.getId());
            activeSession = null;
        }
    }

    public synchronized T getSession(long id) {
        return sessions.get(id);
    }

    public synchronized void clearSession(long id) {
        if (activeSession != null && activeSession.getId() == id) {
            activeSession = null;
        }
        sessions.remove(id);
    }

    public synchronized Map<Long, T> getSessionMap() {
        return Collections.unmodifiableMap(new HashMap<>(sessions));
    }
}
