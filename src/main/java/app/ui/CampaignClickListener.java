/*
 * Handles a tap either by handing a wine image to its click callback or, for a campaign band, by
 * logging the campaign to analytics and opening its deeplink through the band's context. All four
 * fields are fixed at construction, and onClick reads them anew on each tap, so one instance
 * serves every tap on its view.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import app.analytics.AnalyticsTracker;
import market.bands.BazookaBand;
import app.tallelia.WineViewHolder;

/**
 * One listener for two click kinds selected by type. With type 0, object must be a
 * WineImageClickListener and data a WineViewHolder. With any other type, object must be a BazookaBand
 * and data a MerchandizingCampaign, or the casts throw ClassCastException.
 */
public final class CampaignClickListener implements View.OnClickListener
{
    public final Object 	  object;
    public final Object 	  data;
    public final int    	  type;
    public final int    	  position;

    /**
     * The page argument becomes position. For type 0 it is passed to onWineImageClick; for any
     * other type it is reported as the band's position.
     */
    public CampaignClickListener(int page, int type,  Object listener, Object data) {
        this.type = type;
        this.object = listener;
        this.data = data;
        this.position = page;
    }

    @Override
    public void onClick(View v)
    {
        switch (type) {
            case 0:
                WineImageClickListener cmi = (WineImageClickListener)object;
                WineViewHolder vh= (WineViewHolder)data;
                cmi.onWineImageClick(vh.wineImage, position);
                break;
            default:
                BazookaBand bb = (BazookaBand)object;
               MerchandizingCampaign campaign = (MerchandizingCampaign)data;
                int bandValue = BazookaBand.viewType;
                // The event is tracked before the intent is built, so it is recorded even if
                // parsing or launching then fails. The arguments alternate a property name and its
                // value.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND,
                        "Message", campaign.headline,
                        "Campaign type", campaign.cmsCampaignType,
                        "Campaign ID", campaign.cmsContentId,
                        "Campaign Name", campaign.cmsCampaignName,
                        "action", "click",
                        "Band type", "Bazooka",
                        "Position of the band", position);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(campaign.deeplink));
                // startActivity throws ActivityNotFoundException when no installed activity can
                // handle the parsed URI.
                bb.context.startActivity(i);
                break;
        }
    }
}
