package chat.session;

/**
 * One button of a chat bot's button menu: its label and its place in the menu.
 */
public interface ChatButton extends IndexedLabel {
}
