/*
 * Wraps a critic review as a critic list entry, the counterpart of AwardItem. It reports that it
 * is a review, returns null from getAward, and takes its rank from the reviewing critic.
 */
package app.reviews2;

import com.soltator.databasemanager.vivinomodels.Award;
import com.soltator.databasemanager.vivinomodels.WineCriticReview;

import app.reviews2.CriticsItemsAdapter.CriticItem;

public final class CriticReviewItem implements CriticItem {
    public final WineCriticReview review;

    public CriticReviewItem(WineCriticReview review) {
        this.review = review;
    }

    @Override
    public final WineCriticReview getReview() {
        return review;
    }

    @Override
    public final int getRank() {
        return review.getWineCritic().getRank();
    }

    @Override
    public final Award getAward() {
        return null;
    }

    @Override
    public final boolean isReview() {
        return true;
    }
}
