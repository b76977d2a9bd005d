package app.profile;

/**
 * Callbacks from the review screen to its host.
 */
public interface ReviewActionsCallbacks {
    void onReset();
    void onLoadFinished();
    void onReviewSaved();
    void onShareStart();
    void selectStyle(Long styleId);
    void refresh();
}
