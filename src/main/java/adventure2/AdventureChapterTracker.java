/*
 * On every price change, logs an analytics event recording an "open wine" action for the adventure
 * and chapter ids fixed at construction; the price value itself is never used.
 */
package adventure2;

import app.analytics.AnalyticsTracker;
import app.feedback.PriceChangeListener;

public final class AdventureChapterTracker implements PriceChangeListener {

    public final long adventureId;
    public final long chapterId;

    public AdventureChapterTracker(long adventureId, long chapterId) {
        this.adventureId = adventureId;
        this.chapterId = chapterId;
    }

    @Override
    public void onPriceChanged(long price) {
        final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.track(AnalyticsTracker.AnalyticsEvent.ADVENTURE_CHAPTER_ACTION,
                "action", "open wine",
                "adventure_id", adventureId,
                "chapter_id", chapterId);
    }
}
