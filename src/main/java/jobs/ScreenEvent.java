package jobs;

/**
 * Carries no data; a wine list screen posts it on its event bus when the user pulls to refresh.
 */
public final class ScreenEvent {

    public ScreenEvent() {
    }
}
