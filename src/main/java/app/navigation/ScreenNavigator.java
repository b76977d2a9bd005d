package app.navigation;

/**
 * Screen navigation; its Callback is the type the shared click dispatcher registers as.
 */
public interface ScreenNavigator {

    interface Callback {
    }
}
