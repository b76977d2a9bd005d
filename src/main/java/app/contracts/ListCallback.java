package app.contracts;

/**
 * Opens the comments of a list entry's review.
 */
public interface ListCallback {
    void openComments(Long activityId, int likesCount);
}
