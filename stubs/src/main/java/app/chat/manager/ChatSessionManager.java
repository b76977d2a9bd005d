package app.chat.manager;

import app.chat.client.ChatRequestClient;
import app.chat.scrub.SensitiveDataScrubber;
import app.common.SessionInfo;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the manager of a running chat: the server session (null until one starts, which
 * never happens here), the message scrubber, the typing flag and the request client.
 */
public final class ChatSessionManager {
    public static final Logger LOG = LoggerFactory.getLogger(ChatSessionManager.class, null);

    public SessionInfo session;
    public boolean isTyping;
    public final SensitiveDataScrubber scrubber = new SensitiveDataScrubber();
    public final ChatRequestClient client = new ChatRequestClient();
}
