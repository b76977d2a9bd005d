/*
 * Weak reference whose helpers act on the referent only while it has not been collected.
 */
package app.functional;

import java.lang.ref.WeakReference;

public class WeakHolder<T> extends WeakReference<T> {
    public WeakHolder(T value) {
        super(value);
    }

    public final void consumeIfPresent(ValueConsumer<? super T> consumer) {
        // Read once into a local, so the check and the call use one object even if the referent is
        // cleared meanwhile.
        T value = get();
        if (value != null) {
            consumer.accept(value);
        }
    }

    /**
     * Compares identity, so refersToValue(null) is true once the referent has been cleared.
     */
    public final boolean refersToValue(T value) {
        return value == get();
    }

    /**
     * Only a snapshot: the referent may be cleared right after this returns true.
     */
    public final boolean isAlive() {
        return get() != null;
    }

    @Override
    public final T get() {
        return super.get();
    }
}
