package app.callbacks2;

/**
 * Listener that receives a result or an error.
 */
public interface ResultListener {
    /**
     * The varargs result may be empty; its contents depend on the caller.
     */
    void onResult(Object... result);

    void onError();
}
