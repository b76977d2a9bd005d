/*
 * Holder of a possibly null value whose consumer runs only when the value is non-null; EMPTY never
 * invokes it.
 */
package app.functional;

public final class OptionalValue<T> {
    public static final OptionalValue EMPTY = new OptionalValue<>(null);
    public final T value;

    public OptionalValue(T value) {
        this.value = value;
    }

    public final void ifPresent(ValueConsumer<? super T> consumer) {
        T value = this.value;
        if (value != null) {
            consumer.accept(value);
        }
    }
}
