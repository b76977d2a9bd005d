package app.util2;

/**
 * An action kept until it can run; its Callback is the type the shared click dispatcher registers
 * as.
 */
public interface PendingAction {

    interface Callback {
    }
}
