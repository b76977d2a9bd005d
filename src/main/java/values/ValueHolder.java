package values;

/**
 * Holds one value that may be unset (null), such as the content API's base URL.
 */
public final class ValueHolder<T> {

    public final T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
