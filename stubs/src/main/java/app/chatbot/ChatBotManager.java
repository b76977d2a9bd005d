package app.chatbot;

import app.chat.client.ChatRequestClient;
import app.common.SessionInfo;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the manager of chat bot menus: the server session (null until one starts, which
 * never happens here) and the request client.
 */
public final class ChatBotManager {
    public static final Logger LOG = LoggerFactory.getLogger(ChatBotManager.class, null);

    public SessionInfo session;
    public final ChatRequestClient client = new ChatRequestClient();
}
