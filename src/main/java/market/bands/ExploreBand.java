/*
 * Shows merchandising campaign cards made of a layered background and foreground image and a
 * nested list of the campaign's vintages. Each bind builds a fresh vintage list adapter tagged
 * with the campaign id, loads best reviews into it and logs a shown event. When the vintages have
 * not loaded yet, the nested list is cleared instead. loadContent makes no request and reports
 * onError right away.
 */
package market.bands;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import java.io.Serializable;

import adapter.EnumBinderAdapter;
import app.analytics.AnalyticsTracker;
import app.base.BandAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.social.ReviewUtils;
import app.ui.VintageListAdapter;
import app.util2.AnalyticsSource;

public final class ExploreBand extends BandAdapter {
    public final FragmentActivity activity;

    /**
     * Holds the two image layers and the nested vintage list from the explore band layout.
     */
    public static final class ExploreViewHolder extends RecyclerView.ViewHolder {
        public final ImageView background;
        public final ImageView foreground;
        public final RecyclerView wines;

        public ExploreViewHolder(View view) {
            super(view);
            this.background = (ImageView) view.findViewById(R.id.background);
            this.foreground = (ImageView) view.findViewById(R.id.foreground);
            this.wines = (RecyclerView) view.findViewById(R.id.wines);
        }
    }

    public ExploreBand(EnumBinderAdapter enumBinderAdapter, FragmentActivity fragmentActivity) {
        super(enumBinderAdapter);
        this.activity = fragmentActivity;
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.EXPLORE;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ExploreViewHolder exploreViewHolder = (ExploreViewHolder) viewHolder;
        MerchandizingCampaign merchandizingCampaign = (MerchandizingCampaign) getItem(i);
        // fit() waits until the target view has been measured and scales the image to its size;
        // Picasso needs fit or resize before centerCrop can be applied.
        com.squareup.picasso.RequestCreator backgroundRequest = com.squareup.picasso.Picasso.get().load(merchandizingCampaign.cardBackgroundImage);
        // Both image requests set the same flag and call centerCrop() before loading into their views.
        backgroundRequest.fit();
        backgroundRequest.centerCrop();
        backgroundRequest.into(exploreViewHolder.background, null);
        com.squareup.picasso.RequestCreator foregroundRequest = com.squareup.picasso.Picasso.get().load(merchandizingCampaign.cardForegroundImage);
        foregroundRequest.fit();
        foregroundRequest.centerCrop();
        foregroundRequest.into(exploreViewHolder.foreground, null);
        // The wine list is set, and the shown event tracked, only when the campaign's vintages
        // have loaded. Otherwise the list is cleared so a recycled holder shows no other campaign's wines.
        if (merchandizingCampaign.loadedVintages != null) {
            // The same Id pair goes into both the adapter's analytics extras and the band-shown
            // event, so both carry the campaign id.
            Serializable[] serializableArr = {"Id", merchandizingCampaign.config.campaignId};
            // The string key comes from the campaign id; for example, campaign 42 gives
            // "merch-wine-band-42".
            VintageListAdapter vintageListAdapter = new VintageListAdapter(this.activity, AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, AnalyticsSource.MERCH_WINE_BAND, false, null, serializableArr, "merch-wine-band-" + merchandizingCampaign.config.campaignId, HomeCardType.EXPLORE);
            vintageListAdapter.title = "Merchandizing wine band";
            vintageListAdapter.addVintages(merchandizingCampaign.loadedVintages);
            // Uses the band's position at bind time.
            vintageListAdapter.selectedPosition = getPosition();
            vintageListAdapter.showPrices = true;
            ReviewUtils.loadBestReviews(vintageListAdapter, merchandizingCampaign.loadedVintages);
            exploreViewHolder.wines.setAdapter(vintageListAdapter);
            trackBandShown(getPosition(), serializableArr);
        } else {
            exploreViewHolder.wines.setAdapter(null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        // With attachToRoot set to false, the RecyclerView adds the view itself while the parent
        // still supplies the layout params.
        return new ExploreViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.explore_band, viewGroup, false));
    }

    @Override
    public final String getBandType() {
        return "Merchandizing wine band";
    }

    @Override
    public final synchronized void loadContent(ResultListener resultListener) {
        resultListener.onError();
    }
}
