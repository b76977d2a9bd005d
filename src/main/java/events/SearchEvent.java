package events;

/**
 * Posted as the user types a wine search query; immediate asks the result lists to search now instead of waiting
 * for typing to pause.
 */
public final class SearchEvent {
    public final String text;
    public final boolean immediate;

    public SearchEvent(String text, boolean immediate) {
        this.text = text;
        this.immediate = immediate;
    }
}
