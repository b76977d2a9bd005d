/*
 * Callback receiving one value; OptionalValue and WeakHolder pass their values here.
 */
package app.functional;

public interface ValueConsumer<T> {
    void accept(T value);
}
