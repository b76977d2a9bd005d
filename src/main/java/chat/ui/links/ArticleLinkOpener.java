package chat.ui.links;

/**
 * Opens a link in the chat as a knowledge article.
 */
public interface ArticleLinkOpener {
    void open();
}
