/*
 * Wraps an award as a critic list entry so it can be listed beside critic reviews. It reports that
 * it is not a review, returns null from getReview, and takes its rank from the award's
 * competition.
 */
package app.reviews2;

import com.soltator.databasemanager.vivinomodels.Award;
import com.soltator.databasemanager.vivinomodels.WineCriticReview;

import app.reviews2.CriticsItemsAdapter.CriticItem;

public final class AwardItem implements CriticItem {
    public final Award award;

    public AwardItem(Award award) {
        this.award = award;
    }

    @Override
    public final Award getAward() {
        return award;
    }

    @Override
    public final int getRank() {
        return award.getCompetition().getRank();
    }

    @Override
    public final WineCriticReview getReview() {
        return null;
    }

    @Override
    public final boolean isReview() {
        return false;
    }
}
