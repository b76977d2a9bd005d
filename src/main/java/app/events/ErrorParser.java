package app.events;

/**
 * Carries no data; posted on the event bus after a wine type chip of the filter was toggled.
 */
public final class ErrorParser {
}
