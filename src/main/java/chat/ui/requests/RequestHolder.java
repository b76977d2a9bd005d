package chat.ui.requests;

import app.chat.client.ChatClient;

/**
 * The chat client the chat screen sends its requests through; null while no chat is connected.
 */
public class RequestHolder {

    public ChatClient client;
}
