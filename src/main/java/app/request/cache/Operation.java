package app.request.cache;

/**
 * Represents an operation that can be performed.
 */
public interface Operation<T> {

}
