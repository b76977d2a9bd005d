/*
 * Base for engagement card popups that hold a REST interface and an adventure id; dismissing the
 * card logs an analytics event with the card id and the adventure id, which may be null.
 */
package app.listeners;

import app.analytics.AnalyticsTracker;
import com.soltator.activities.PopupBaseActivity;
import com.soltator.retrofit.SoltatorGoRestInterface;

public abstract class EngagementCardActivity extends PopupBaseActivity {
    public SoltatorGoRestInterface api;
    public Long adventureId;

    @Override
    public final void onEngagementDismissed() {
        analytics.track(AnalyticsTracker.AnalyticsEvent.ENGAGEMENT_CARD_BUTTON_DISMISS, "Card id", Integer.valueOf(engagementId), "adventure_id", adventureId);
    }
}
