package app.contracts;

/**
 * Told when the user picks a state.
 */
public interface StateSelectionListener {
    void onStateSelected(String state);
}
