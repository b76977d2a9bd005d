package feedevents;

/**
 * Has no fields; posted when the main screen receives a new intent.
 */
public final class NewIntentEvent {
}
