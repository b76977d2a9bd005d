package common;

/**
 * Marks a callback that takes part in handing on a result; it declares no members of its own.
 */
public interface ResultListener {
}
