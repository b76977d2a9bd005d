package app.contracts;

/**
 * Shows or hides the empty state of a list.
 */
public interface EmptyStateListener {
    void showEmptyState();

    void hideEmptyState();
}
