/*
 * Shows one of the user's top lists together with its priced wines. loadContent fetches the top
 * lists for the stored country and state and picks one at random. It saves the list and its
 * vintages locally in one transaction, then fills the single shared VintageListAdapter with only
 * the vintages that have a positive price. The band appears only when more than one such vintage
 * remains. createViewHolder attaches that same adapter and sets the title and subtitle from the
 * topList field, which are empty if the holder is created before loadContent has set it.
 * bindViewHolder loads the list's wine image and tracks the band.
 */
package market.bands;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import adapter.EnumBinderAdapter;
import app.analytics.AnalyticsTracker;
import app.base.BandAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.core.DatabaseHelper;
import app.feedback.MarketSettingsLoader;
import app.network3.ServiceClient;
import app.social.ReviewUtils;
import app.ui.VintageListAdapter;
import app.util2.AnalyticsSource;
import app.util2.PriceAvailabilityHelper;
import app.util2.TopListSync;
import app.util2.VintageUtils;

public final class TopBandBinder extends BandAdapter {
   /**
    * Set by loadContent to the saved list and read by createViewHolder for the title and subtitle.
    */
   public TopList topList;
   /**
    * Created once and shared by every holder of this band; loadContent replaces its vintages.
    */
   public final VintageListAdapter vintageListAdapter;

   public TopBandBinder(EnumBinderAdapter binderAdapter, FragmentActivity activity) {
      super(binderAdapter);
      this.vintageListAdapter = new VintageListAdapter(activity, AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, AnalyticsSource.MARKET_TOP_BAND, activity.getSupportFragmentManager(), HomeCardType.TOP_BAND);
      this.vintageListAdapter.title = "Top band";
      VintageListAdapter listAdapter = this.vintageListAdapter;
      boolean hide;
      // Unavailable wines are hidden only when settings report deals but not has_vc. For example,
      // has_vc false with has_deals true hides them, and every other combination shows them.
      if (!MarketSettingsLoader.loadMarketSettings().getHas_vc() && MarketSettingsLoader.loadMarketSettings().getHas_deals()) {
         hide = true;
      } else {
         hide = false;
      }

      listAdapter.hideUnavailable = hide;
   }

   @Override
   public final HomeCardType getBandCategory() {
      return HomeCardType.TOP_BAND;
   }

   @Override
   public final synchronized void loadContent(ResultListener listener) throws IOException {
      // A missing country is sent as an empty string, while a missing state is sent as null.
      String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
      ServiceClient.getInstance();
      // execute() is synchronous. Unlike the preference bands, an IOException here propagates out
      // of loadContent instead of ending in onError.
      retrofit2.Response response = ServiceClient.getInstance().getRestInterface().getTopLists(CoreApplication.getUserId(), "computational", country, CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), true).execute();
      if (response.isSuccessful()) {
         List backends = (List)response.body();
         if (backends != null && !backends.isEmpty()) {
            // Chooses uniformly among the returned lists; with three lists, the index is 0, 1 or
            // 2.
            TopListBackend backend = (TopListBackend)backends.get((new Random()).nextInt(backends.size()));
            this.topList = TopListSync.saveTopList(backend);
            // The capacity of 50 only presizes the list, and more items still fit.
            ArrayList<Long> vintageIds = new ArrayList<>(50);
            // setTransactionSuccessful is reached only if every save succeeds, and endTransaction
            // runs in finally either way.
            DatabaseHelper.beginNonExclusiveTransaction();
            try {
               for (TopListItem item : backend.items) {
                  VintageUtils.saveVintage(item.getVintage(), false);
                  // These ids are used both to request prices and to restrict the price results to
                  // this list.
                  vintageIds.add(item.getVintage().getId());
               }

               DatabaseHelper.setTransactionSuccessful();
            } finally {
               DatabaseHelper.endTransaction();
            }

            // A null price response leaves the vintage list empty, which leads to onError.
            PriceAvailabilityResponse priceResponse = PriceAvailabilityHelper.fetchPriceAvailability(vintageIds);
            ArrayList<Vintage> vintages = new ArrayList<>();
            if (priceResponse != null) {
               // Keep only vintages of this list that have a price
               for (Map.Entry<Long, PriceAvailabilityBackend> entry : priceResponse.vintages.entrySet()) {
                  // Null entries and prices at or below zero are skipped.
                  if (entry.getValue() != null && PriceAvailabilityHelper.getBackendPriceAmount(entry.getValue()) > 0.0F) {
                     long vintageId = entry.getValue().vintage.id;
                     // Checks that the priced vintage belongs to the chosen list; contains scans
                     // the list linearly.
                     if (vintageIds.contains(vintageId)) {
                        // Loads from the local database, where the vintage was saved in the
                        // transaction above.
                        Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
                        if (vintage != null) {
                           vintages.add(vintage);
                        }
                     }
                  }
               }
            }

            // At least two priced vintages are required; one priced vintage out of ten still ends
            // in onError.
            if (vintages.size() > 1) {
               this.vintageListAdapter.showPrices = true;
               ReviewUtils.cacheBestReviews(vintages);
               this.vintageListAdapter.setVintages(vintages);
               // The result is the saved TopList; the vintages reach the view through the shared
               // adapter instead.
               listener.onResult(this.topList);
               return;
            }
         }
      }

      listener.onError();
   }

   @Override
   public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
      TopBandBinder.TopBandHolder bandHolder = (TopBandBinder.TopBandHolder)holder;
      TopList list = (TopList)this.getItem(position);
      Uri imageUri;
      // The image location prefers the URI from VintageUtils, then the image's own location. With
      // neither, no request is made and the view keeps whatever it showed before.
      if (list.getWineImage() != null) {
         imageUri = VintageUtils.getImageUri(list.getWineImage());
         String imageLocation;
         if (imageUri != null && !TextUtils.isEmpty(imageUri.toString())) {
            imageLocation = imageUri.toString();
         } else if (!TextUtils.isEmpty(list.getWineImage().getLocation())) {
            imageLocation = list.getWineImage().getLocation();
         } else {
            imageLocation = null;
         }

         if (imageLocation != null) {
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(imageLocation);
            request.fit();
            // The image fills its view and is cropped rather than letterboxed.
            request.centerCrop();
            request.into(bandHolder.image, null);
         }
      }

      // Tracking sends the list name together with a fixed layout label.
      this.trackBandShown(this.getPosition(), "Name", list.getName(), "Layout", "Perfect Bottles");
   }

   @Override
   public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
      TopBandBinder.TopBandHolder bandHolder = new TopBandBinder.TopBandHolder(this.inflateView(parent, R.layout.market_top_band));
      VintageListAdapter listAdapter = this.vintageListAdapter;
      // The band's position is copied into the shared adapter at creation time, not on each bind.
      listAdapter.selectedPosition = this.getPosition();
      bandHolder.wines.setAdapter(listAdapter);
      TextView titleView = bandHolder.title;
      TopList currentList;
      if (this.topList != null) {
         currentList = this.topList;
      } else {
         currentList = null;
      }

      String text;
      if (currentList != null) {
         text = this.topList.getName();
      } else {
         text = "";
      }

      titleView.setText(text);
      TextView subtitleView = bandHolder.subtitle;
      if (this.topList != null && this.topList.getShort_description() != null && !TextUtils.isEmpty(this.topList.getShort_description())) {
         text = this.topList.getShort_description();
      } else {
         text = "";
      }

      subtitleView.setText(text);
      // The inner list stays out of nested scrolling and is told its size does not change with its
      // contents.
      bandHolder.wines.setNestedScrollingEnabled(false);
      bandHolder.wines.setHasFixedSize(true);
      return bandHolder;
   }

   @Override
   public final String getBandType() {
      return "Top band";
   }

   public static final class TopBandHolder extends RecyclerView.ViewHolder {
      public TextView title;
      public TextView subtitle;
      public RecyclerView wines;
      public ImageView image;

      public TopBandHolder(View view) {
         super(view);
         this.title = (TextView)view.findViewById(R.id.title);
         this.subtitle = (TextView)view.findViewById(R.id.subtitle);
         this.wines = (RecyclerView)view.findViewById(R.id.wines);
         this.image = (ImageView)view.findViewById(R.id.image);
      }
   }
}
