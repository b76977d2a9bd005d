/*
 * Opens the vintage details screen for a tapped wine row. It passes the bottle image as the shared
 * view, the adapter's source value, and the market price id when present. It then reports the
 * vintage id to the adapter's PriceChangeListener. All inputs are captured when the adapter binds
 * the row, so a click uses the data from the bind that created this listener.
 */
package app.adapters;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.util2.VintageDetailsIntentBuilder;
import app.listeners.WineRowViewHolder;

public final class VintageClickListener implements View.OnClickListener {
   public final VintageAdapter adapter;
   public final VintageBackend vintageBackend;
   public final WineRowViewHolder sheet;
   public final PriceAvailability priceAvailability;

   public VintageClickListener(VintageAdapter adapter, VintageBackend vintageBackend, WineRowViewHolder sheet, PriceAvailability priceAvailability) {
      this.adapter = adapter;
      this.vintageBackend = vintageBackend;
      this.sheet = sheet;
      this.priceAvailability = priceAvailability;
   }

   @Override
   public final void onClick(View view) {
      VintageAdapter vintageAdapter = this.adapter;
      Vintage vintage = this.vintageBackend;
      WineRowViewHolder holder = this.sheet;
      PriceAvailability pa = this.priceAvailability;
      FragmentActivity activity = vintageAdapter.activity;
      VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(activity);
      builder.setVintageId(vintage.getId());
      builder.sharedView = holder.bottleImage;
      builder.fromScreen = vintageAdapter.priceFormatter;
      // A deep-link price id is set only when a price availability with a non-null market price id
      // was captured.
      if(pa != null && pa.getMarket_price_id() != null) {
         builder.deepLinkPriceId = pa.getMarket_price_id();
      }

      builder.start();

      // The price listener is told after the details screen is started, and the adapter's listener
      // must be non-null.
      vintageAdapter.listener.onPriceChanged(vintage.getId());
   }
}
