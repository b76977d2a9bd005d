package chat.core;

/**
 * The live chat session as the chat screen knows it: the name the visitor chats under.
 */
public class SessionInfo {

    public final String visitorName;

    public SessionInfo(String visitorName) {
        this.visitorName = visitorName;
    }
}
