/*
 * Single-method mapping from an input of type T to a result of type S.
 */
package app.functional;

public interface Function2<T, S> {
    public S apply(T input);
}
