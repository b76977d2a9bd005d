package b0;

/**
 * Posted on the event bus when the user's country changes in the settings.
 */
public final class CountryChangedEvent {
    public CountryChangedEvent() {
    }
}
