package chat.ui.model;

import chat.session.IndexedLabel;

/**
 * A chat bot menu in the feed: an optional header, its items and the agent's avatar. Once an item
 * is chosen the menu is disabled and its callback dropped.
 */
public class ChatMenu {

    public String headerText;
    public IndexedLabel[] items;
    public String avatarUrl;
    public boolean enabled = true;
    public Callback callback;

    public ChatMenu(String headerText, IndexedLabel[] items, String avatarUrl, Callback callback) {
        this.headerText = headerText;
        this.items = items;
        this.avatarUrl = avatarUrl;
        this.callback = callback;
    }

    /**
     * Receives the choice made in a menu.
     */
    public interface Callback {
    }
}
