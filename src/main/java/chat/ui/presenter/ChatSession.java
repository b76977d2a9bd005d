package chat.ui.presenter;

import chat.core.SessionInfo;
import chat.ui.requests.RequestHolder;

/**
 * The chat screen's session: its feed, the live session it shows and the requests it sends.
 */
public class ChatSession {

    public final MessageFeed messageFeed = new MessageFeed();
    public final RequestHolder requests = new RequestHolder();
    public SessionInfo sessionInfo;
}
