/*
 * Binds backend vintages to wine-row cards showing the bottle image, winery and wine names,
 * rating, rating count, price and discount. Each bind first resets the visibility of the rating,
 * price and availability views. It then loads the local Vintage by id to read its price
 * availability and shows only the parts whose data passes the checks. A row click goes to
 * VintageClickListener and a price click to a RowClickListener. A null currency replaces the price
 * display with the availability view.
 */
package app.adapters;

import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.stripe.android.view.RowClickListener;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.TextUtils;

import java.util.Currency;
import java.util.List;

import app.core.DatabaseHelper;
import app.feedback.PriceChangeListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.locale2.LocaleProvider;
import app.ui.VintageListAdapter;
import app.util2.AnalyticsSource;
import app.util2.DiscountCalculator;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;
import app.listeners.WineRowViewHolder;

public final class VintageAdapter extends RecyclerView.Adapter {
   public final FragmentActivity activity;
   public final List<VintageBackend> vintages;
   public final boolean showPlaceholder;
   /**
    * Passed on by VintageClickListener as the detail screen's fromScreen value.
    */
   public final AnalyticsSource priceFormatter;
   public final PriceChangeListener listener;

   public VintageAdapter(FragmentActivity context, List pVintages, boolean showPlaceholder, AnalyticsSource priceFormatter, PriceChangeListener listener) {
      this.activity = context;
      this.vintages = pVintages;
      this.showPlaceholder = showPlaceholder;
      this.priceFormatter = priceFormatter;
      this.listener = listener;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new WineRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_perfect_bottle, parent, false));
   }

   @Override
   public final int getItemCount() {
      int count;
      // A null list is treated as empty.
      if(this.vintages != null) {
         count = this.vintages.size();
      } else {
         count = 0;
      }

      return count;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      WineRowViewHolder holder = (WineRowViewHolder)viewHolder;
      // Recycled rows start hidden. INVISIBLE keeps each view's space in the layout, while GONE
      // collapses it.
      holder.rankingRibbon.setVisibility(View.GONE);
      holder.beforePrice.setVisibility(View.INVISIBLE);
      holder.vintageRating.setVisibility(View.INVISIBLE);
      holder.starRating.setVisibility(View.INVISIBLE);
      holder.ratingCount.setVisibility(View.INVISIBLE);
      holder.priceView.setVisibility(View.INVISIBLE);
      holder.availability.setVisibility(View.GONE);
      if(this.showPlaceholder) {
         DiscountCalculator.PriceViews discountBadge = DiscountCalculator.findViews(holder.discountBadgeContainer);
         discountBadge.offerViews.group.setVisibility(View.VISIBLE);
         discountBadge.offerViews.discountText.setText("?");
      }

      final VintageBackend wine = this.vintages.get(position);
      // The vintage must exist in the local database, because getPriceAvailability is called on
      // the loaded result without a null check.
      Vintage vintage = DatabaseHelper.getVintageDao2().load(wine.getId());
      PriceAvailability priceAvailability = vintage.getPriceAvailability();
      Currency currency;
      // The currency stays null if the price availability, its currency or its market price is
      // missing, or if the market price type is not in allowedTypes.
      if(priceAvailability == null || priceAvailability.getCurrency() == null || priceAvailability.getMarketPrice() == null || !PriceAvailabilityHelper.allowedTypes.contains(priceAvailability.getMarketPrice().getType())) {
         currency = null;
      } else {
         currency = priceAvailability.getCurrency();
      }

      DiscountCalculator.hideViews(holder.discountBadgeContainer);
      // The placeholder is shown at once so a recycled row never shows the previous bottle while
      // the new image loads.
      holder.bottleImage.setImageDrawable(VintageListAdapter.getPlaceholderDrawable(holder.bottleImage.getContext()));
      // Cleared here and set again after the rating views are filled.
      holder.itemView.setOnClickListener((View.OnClickListener)null);
      Uri bottleUri = VintageUtils.getBackendBottleUri(wine);
      if(bottleUri != null) {
         RequestCreator requestCreator = Picasso.get().load(bottleUri);
         requestCreator.fit();
         requestCreator.centerCrop();
         requestCreator.placeholder(VintageListAdapter.getPlaceholderDrawable(holder.bottleImage.getContext()));
         requestCreator.into(holder.bottleImage, null);
      } else {
         holder.bottleImage.setImageDrawable(VintageListAdapter.getPlaceholderDrawable(holder.bottleImage.getContext()));
      }

      holder.wineryName.setText(VintageUtils.getBackendWineryName(wine));
      holder.wineName.setText(VintageUtils.getBackendFullName(wine));
      Statistics statistics = VintageUtils.getBackendStatistics(wine);
      // Only a positive average shows the stars and number. The "%.1f" format uses the default
      // locale, so 3.86 becomes "3.9", or "3,9" in locales with a decimal comma.
      if(statistics.ratingsAverage != null && statistics.ratingsAverage.floatValue() > 0.0F) {
         holder.starRating.setVisibility(View.VISIBLE);
         holder.vintageRating.setVisibility(View.VISIBLE);
         holder.starRating.setRating(statistics.ratingsAverage.floatValue());
         holder.vintageRating.setText(String.format("%.1f", new Object[]{statistics.ratingsAverage}));
      }

      // The below-threshold label takes priority over the count. Otherwise a count of 1 selects
      // the singular plural form with "1", and a count of 0 or null leaves the view hidden.
      if(StatisticsStatus.BELOW_THRESHOLD.equals(statistics.status)) {
         holder.ratingCount.setVisibility(View.VISIBLE);
         holder.ratingCount.setText(R.string.all_vintages);
      } else if(statistics.ratingsCount != null && statistics.ratingsCount.intValue() > 0) {
         holder.ratingCount.setVisibility(View.VISIBLE);
         holder.ratingCount.setText(this.activity.getResources().getQuantityString(R.plurals.ratings_plural, statistics.ratingsCount.intValue(), new Object[]{Integer.toString(statistics.ratingsCount.intValue())}));
      }

      holder.itemView.setOnClickListener(new VintageClickListener(this, wine, holder, priceAvailability));
      // The price stays 0 when there is no market price, and only a positive price shows the price
      // view.
      float price = 0.0F;
      if(priceAvailability != null && priceAvailability.getMarketPrice() != null) {
         price = priceAvailability.getMarketPrice().getAmount();
      }

      if(price > 0.0F) {
         holder.priceView.setPrice(price, currency);
         holder.priceView.setVisibility(View.VISIBLE);
         holder.priceView.setOnClickListener(new RowClickListener(19, this, vintage));
         holder.priceView.invalidate();
      }

      float discountedFrom = 0.0F;
      if(priceAvailability != null && priceAvailability.getMarketPrice() != null) {
         discountedFrom = priceAvailability.getMarketPrice().getDiscounted_from();
      }

      // A positive discounted-from amount shows the struck-through earlier price and binds the
      // discount badge from the same price availability.
      if(discountedFrom > 0.0F) {
         TextView beforePrice = holder.beforePrice;
         // The strike-through paint flag makes the pre-discount price appear crossed
         // out.
         beforePrice.setPaintFlags(beforePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
         holder.beforePrice.setText(TextUtils.avgPriceFormatterWithZeroes(discountedFrom, currency, LocaleProvider.getInstance().getLocale()));
         holder.beforePrice.setVisibility(View.VISIBLE);
         DiscountCalculator.bindAvailability(priceAvailability, holder.discountBadgeContainer);
      }

      // Runs last so it overrides the steps above. Example: a market price of 12.5 with a type not
      // in allowedTypes has a null currency, so the price just set is hidden again and the
      // availability view is shown.
      if(currency == null) {
         holder.availability.setVisibility(View.VISIBLE);
         holder.priceView.setVisibility(View.INVISIBLE);
         holder.beforePrice.setVisibility(View.INVISIBLE);
      }

   }
}
