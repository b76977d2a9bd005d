package net.ellazo;

/**
 * Entry point for the app's EventTracker.
 */
public interface AnalyticsComponent {
    EventTracker getEventTracker();

    default EventTracker eventTracker() {
        return getEventTracker();
    }
}
