package app.contracts;

/**
 * Asked to start adding a review.
 */
public interface ReviewCallback {
    void onAddReview();
}
