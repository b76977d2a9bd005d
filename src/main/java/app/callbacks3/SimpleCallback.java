/*
 * Callback with no arguments, run when some work has completed.
 */
package app.callbacks3;

public interface SimpleCallback {
    void onCompleted();
}
