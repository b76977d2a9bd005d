package chat.ui.links;

/**
 * Tells whether a link in the chat can be opened as a knowledge article.
 */
public interface ArticleLinkChecker {
    boolean canOpen();
}
