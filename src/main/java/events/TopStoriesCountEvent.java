package events;

/**
 * Carries the number of top stories at the head of the friends feed.
 */
public final class TopStoriesCountEvent {
    public final int count;

    public TopStoriesCountEvent(int count) {
        this.count = count;
    }
}
