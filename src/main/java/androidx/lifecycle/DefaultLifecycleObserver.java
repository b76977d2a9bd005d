/*
 * Supplies empty default bodies for the create, start, pause, stop and destroy callbacks, so an
 * implementer overrides only the lifecycle events it needs.
 */
package androidx.lifecycle;

/**
 * Callback interface for listening to {@link LifecycleOwner} state changes.
 */
public interface DefaultLifecycleObserver extends FullLifecycleObserver {

    @Override default void onCreate(final LifecycleOwner owner) {
    }

    @Override default void onDestroy(final LifecycleOwner owner) {
    }

    @Override default void onPause(final LifecycleOwner owner) {
    }

    @Override default void onStart(final LifecycleOwner owner) {
    }

    @Override default void onStop(final LifecycleOwner owner) {
    }
}
