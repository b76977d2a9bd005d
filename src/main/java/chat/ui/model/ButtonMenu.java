package chat.ui.model;

import chat.session.ChatButton;

/**
 * A row of chat bot buttons in the feed.
 */
public class ButtonMenu {

    public ChatButton[] buttons;
    public Callback callback;

    public ButtonMenu(ChatButton[] buttons, Callback callback) {
        this.buttons = buttons;
        this.callback = callback;
    }

    /**
     * Receives the button chosen.
     */
    public interface Callback {
        void onButtonSelected(ChatButton button);
    }
}
