/*
 * Handles taps on a merchandising mixed-case band. A single click first records a smart-order
 * event and an analytics event with the campaign id. It then starts MixedCaseActivity from the
 * band's activity, passing the campaign's loaded mixed case, its background image and two source
 * tags.
 */
package market.bands;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.cards.HomeCardType;
import app.util2.SmartOrderTracker;

import com.soltator.SingleClickListener;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import java.io.Serializable;

import util.SqlBuilder;

public final class MixedCaseClickListener extends SingleClickListener {

    public final MixedCaseBand card;
    public final MerchandizingCampaign campaign;

    public MixedCaseClickListener(MixedCaseBand mixedcardadapter, MerchandizingCampaign merchandizingcampaign) {
        super();
        card = mixedcardadapter;
        campaign = merchandizingcampaign;
    }

    @Override
    public final void onSingleClick(View view) {
        // Uses the band's service together with the mixed-case card type for the smart-order
        // event.
        SmartOrderTracker.SmartOrderEvent.WHAT_IS_IN_THE_CASE_BUTTON_TAPPED.trigger(HomeCardType.MERCHANDIZING_MIXED_CASE, card.service);
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, new Serializable[] {
                "Band type", "Merchandizing mixed case", "Action", "Open", "Id", campaign.config.campaignId
        });
        Intent intent = new Intent(card.activity, MixedCaseActivity.class);
        // The source joins the prefix and the campaign id; for example, campaign id 42 gives
        // "merch-mixed-case-42".
        intent.putExtra("source", SqlBuilder.newBuilder("merch-mixed-case-").append(campaign.config.campaignId).toString());
        intent.putExtra("mixed_case", campaign.loadedMixedCase);
        intent.putExtra("mixed_case_background", campaign.cardBackgroundImage);
        intent.putExtra("mixed_case_source", "merch-mixed-case");
        card.activity.startActivity(intent);
    }
}
