package app.util2;

import android.app.Activity;

/**
 * What opening the review screen needs: the activity that starts it, and the ids and rating of
 * the wine being reviewed. Unset ids stay null and are left out of the intent.
 */
public final class ReviewLauncher {
    public final Activity activity;
    public Long localUserVintageId;
    public Long localLabelId;
    public Long vintageId;
    public boolean hasReview;
    public Float rating;

    public ReviewLauncher(Activity activity) {
        this.activity = activity;
    }
}
