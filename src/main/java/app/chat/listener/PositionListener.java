package app.chat.listener;

/**
 * Hears the typing indicator and the progress of the chat request.
 */
public interface PositionListener {
    void onTypingIndicatorShown(int showTyping);
    void onProgressChanged(int position, int total);
}
