package events;

/**
 * The chat server session a message belongs to: its id, its key and the affinity token that
 * routes requests to the same server.
 */
public class Event {

    public final String sessionId;
    public final String sessionKey;
    public final String affinityToken;

    public Event(String sessionId, String sessionKey, String affinityToken) {
        this.sessionId = sessionId;
        this.sessionKey = sessionKey;
        this.affinityToken = affinityToken;
    }
}
