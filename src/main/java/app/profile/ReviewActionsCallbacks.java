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
    // Tapped rows of the place and price section: row 0 is the place, row 1 the price.
    void onPlaceClicked();
    void onPlaceDetailsClicked();
}
