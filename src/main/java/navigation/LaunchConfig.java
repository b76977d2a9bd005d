package navigation;

/**
 * Intent flags the main screen adds when it hands a deep link on to a start screen:
 * FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_CLEAR_TASK and FLAG_ACTIVITY_NO_ANIMATION.
 */
public final class LaunchConfig {
    public static final int launchFlags = 268533760;

    private LaunchConfig() {
    }
}
