package app.callbacks2;

/**
 * Callback for success or error.
 */
public interface SimpleCallback {
    /**
     * Exactly one of onSuccess or onError is expected per outcome.
     */
    void onSuccess();

    void onError();
}
