/*
 * Empty marker; its class is the whole content.
 */
package app.events;

public final class ReviewDeletedEvent {
}
