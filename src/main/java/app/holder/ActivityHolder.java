package app.holder;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.functional.ValueConsumer;

/**
 * Holds an activity weakly, so holding it never keeps a finished activity alive.
 */
public class ActivityHolder<T extends Activity> {

    public final WeakReference<T> reference;

    public ActivityHolder(T activity) {
        this.reference = new WeakReference<>(activity);
    }

    public T get() {
        return reference.get();
    }

    public boolean isPresent() {
        return reference.get() != null;
    }

    /**
     * Whether the held activity is this one.
     */
    public boolean isHolding(Object activity) {
        return activity != null && reference.get() == activity;
    }

    public void clear() {
        reference.clear();
    }

    /**
     * Hands the activity to the consumer when one is still held.
     */
    public void ifPresent(ValueConsumer<? super T> consumer) {
        T activity = reference.get();
        if (activity != null) {
            consumer.accept(activity);
        }
    }
}
