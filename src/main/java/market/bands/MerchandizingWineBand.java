/*
 * Shows a merchandizing campaign card. Each bind loads the campaign's background and foreground
 * images with Picasso. When the campaign already carries loaded vintages, the bind also builds a
 * fresh vintage list adapter for the nested wine list and reports the band as shown. loadContent
 * always fails, so the campaign objects returned by getItem have to reach the band through the
 * base adapter rather than from loading here.
 */
package market.bands;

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
import util.SqlBuilder;
import app.ui.VintageListAdapter;
import app.util2.AnalyticsSource;

public final class MerchandizingWineBand extends BandAdapter {
   /**
    * Used as the context for every nested VintageListAdapter created in bindViewHolder.
    */
   public final FragmentActivity activity;

   public MerchandizingWineBand(EnumBinderAdapter binderAdapter, FragmentActivity activity) {
      super(binderAdapter);
      this.activity = activity;
   }

   @Override
   public final HomeCardType getBandCategory() {
      return HomeCardType.VINTAGE_LIST;
   }

   @Override
   public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because createViewHolder builds only MerchandizingHolder instances for this
      // band.
      MerchandizingWineBand.MerchandizingHolder merchHolder = (MerchandizingWineBand.MerchandizingHolder)holder;
      MerchandizingCampaign campaign = (MerchandizingCampaign)this.getItem(position);
      // Both images are scaled to fit their views and centered without cropping. The null callback
      // means load failures are not reported.
      com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(campaign.cardBackgroundImage);
      request.fit();
      request.centerInside();
      request.into(merchHolder.background, null);
      request = com.squareup.picasso.Picasso.get().load(campaign.cardForegroundImage);
      request.fit();
      request.centerInside();
      request.into(merchHolder.foreground, null);
      // Without loaded vintages the list is cleared and the band is not tracked as shown.
      if (campaign.loadedVintages != null) {
         // The same key/value pair, "Id" followed by the campaign id, goes to both the list
         // adapter and trackBandShown, so list events and the band-shown event carry the same
         // campaign id.
         Serializable[] trackingArgs = new Serializable[]{"Id", campaign.config.campaignId};
         // A new adapter is created on every bind. Its key string is "merch-wine-band-" followed
         // by the campaign id, so campaign 42 gives "merch-wine-band-42".
         VintageListAdapter listAdapter = new VintageListAdapter(this.activity, AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, AnalyticsSource.MERCH_WINE_BAND, false, null, trackingArgs, SqlBuilder.newBuilder("merch-wine-band-").append(campaign.config.campaignId).toString(), HomeCardType.VINTAGE_LIST);
         listAdapter.title = "Merchandizing wine band";
         listAdapter.setVintages(campaign.loadedVintages);
         // Copies this band's current position into the nested adapter, the same value passed to
         // trackBandShown below.
         listAdapter.selectedPosition = this.getPosition();
         listAdapter.showPrices = true;
         ReviewUtils.loadBestReviews(listAdapter, campaign.loadedVintages);
         merchHolder.wines.setAdapter(listAdapter);
         this.trackBandShown(this.getPosition(), trackingArgs);
      } else {
         // Clearing the adapter keeps a recycled holder from still showing the wines of a
         // previously bound campaign.
         merchHolder.wines.setAdapter(null);
      }

   }

   @Override
   public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
      // The explore_band layout must contain the background, foreground and wines views that
      // MerchandizingHolder looks up.
      View view = this.inflateView(parent, R.layout.explore_band);
      return new MerchandizingWineBand.MerchandizingHolder(view);
   }

   /**
    * Always reports an error, because this band loads nothing itself: its campaigns are handed to it.
    */
   @Override
   public final synchronized void loadContent(ResultListener resultListener) {
      resultListener.onError();
   }

   @Override
   public final String getBandType() {
      return "Merchandizing wine band";
   }

   public static final class MerchandizingHolder extends RecyclerView.ViewHolder {
      public final ImageView background;
      public final ImageView foreground;
      public final RecyclerView wines;

      public MerchandizingHolder(View view) {
         super(view);
         this.background = (ImageView)view.findViewById(R.id.background);
         this.foreground = (ImageView)view.findViewById(R.id.foreground);
         this.wines = (RecyclerView)view.findViewById(R.id.wines);
      }
   }
}
