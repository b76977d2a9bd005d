package events;

/**
 * Has no fields; only its type carries the signal that the cellar changed.
 */
public final class CellarUpdateEvent {
}
