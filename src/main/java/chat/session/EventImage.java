package chat.session;

/**
 * An image shown with an event in a timeline.
 */
public interface EventImage {
}
