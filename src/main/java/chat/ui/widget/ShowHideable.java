package chat.ui.widget;

/**
 * A feed item whose avatar and footer show only on the last of consecutive messages.
 */
public interface ShowHideable {
    void show();

    void hide();
}
