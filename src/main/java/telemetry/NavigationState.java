package telemetry;

/**
 * The article the user opened last, shared by the handler that sees it opened and the one that
 * sees the user go back from it.
 */
public final class NavigationState {
    public Object articleId;
    public Object articleTitle;
}
