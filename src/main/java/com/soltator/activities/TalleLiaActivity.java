/*
 * Shows the buying options for one wine vintage: a header with the bottle image, names and rating,
 * a horizontal strip of the wine's vintages, and a list of merchant offers. onCreate reads the
 * intent extras, loads the wine from the local database and requests its highlights. The static
 * helpers take the activity as a parameter and fill the header, the vintage strip and the price
 * requests. bindVintage fills the header and, when cachedPricesByVintage holds a MerchantFilter
 * for the vintage id, builds a TalleLiaAdapter from merchantPrices and onlineMerchantPrices, then
 * sorts it and sends analytics. The adapter keeps its rows in ordered sections per
 * BuyingOptionType and shares the vcItems and onlineItems lists with the activity, so
 * sortMerchants can restore the recommended order from vcItems.
 */
package com.soltator.activities;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.othermodels.VintageType;
import com.soltator.databasemanager.othermodels.WineHighlightType;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.retrofit.TopListInclude;
import com.soltator.views.DropShadowViewHolder;
import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.analytics.AnalyticsTracker;
import app.tallelia.ExploreMerchantClickListener;
import app.tallelia.MerchantActionClickListener;
import app.tallelia.MerchantClickListener;
import app.tallelia.OnlineHeaderViewHolder;
import app.tallelia.OnlinePriceViewHolder;
import app.tallelia.ShowAllShopsViewHolder;
import app.tallelia.SortingViewHolder;
import app.tallelia.VcItemViewHolder;
import app.checkout.MerchantFilter;
import app.core.DatabaseHelper;
import app.dispatch3.DispatchRunnable;
import org.greenrobot.eventbus.Subscribe;
import app.events.TextState;
import app.listeners.ActionClickListener;
import app.listeners.TalleLiaClickListener;
import app.listeners.TalleLiaHighlightCallback;
import app.listeners.TalleLiaVintageCallback;
import app.listeners.OptionSortComparator;
import app.util2.DiscountCalculator;
import app.util2.AnalyticsSource;
import app.util2.SettingsStore;
import app.util2.CustomTabsLauncher;
import app.util2.StateNameResolver;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.VintageUtils;

import com.squareup.picasso.Transformation;
import app.locale2.LocaleProvider;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.content.res.AppCompatResources;

import soltator.web.app.R;

public class TalleLiaActivity
  extends BaseShoppingCartIconFragmentActivity implements app.contracts.PageHost
{
  /**
   * Shared by every BuyingOptionItem to draw its random itemId, which the adapter returns from
   * getItemId.
   */
  public static final Random random = new Random();
  /**
   * Read from the extras with a default of -1 and handed to the merchant click listeners along
   * with the shown vintage id.
   */
  public long requestedVintageId;
  /**
   * When non-null, bindVintage loads this image in preference to the bottle URI stored on the
   * vintage.
   */
  public String bottleShotImage;
  /**
   * Available merchants, taken from MerchantFilter.availableMerchants; bindVintage resets this to
   * null before each bind, and it is set again only when a cached entry exists for the vintage.
   */
  public ArrayList merchantPrices;
  /**
   * Taken from MerchantFilter.unavailableMerchants; these become the buy-online rows and the
   * show-all-online-shops row.
   */
  public ArrayList onlineMerchantPrices;
  /**
   * Created lazily by getCustomTabsLauncher and unbound in onDestroy only if it was ever created.
   */
  public CustomTabsLauncher talleLiaHelper;
  public View buyingOptionHeader;
  public View availableVintagesContainer;
  public View vintageProgressBar;
  public View availableVintagesProgressBar;
  public ImageView bottle;
  public TextView wineryName;
  public TextView wineName;
  public TextView rating;
  public IndicatorRatingBar ratingBar;
  public TextView reviews;
  public RecyclerView recyclerView;
  public RecyclerView availableVintagesRecycler;
  /**
   * Screen the user came from, read from the extras and passed to the buy button's click listener
   * for each merchant row.
   */
  public AnalyticsSource fromScreen;
  /**
   * Loaded from the local database in onCreate and may be null; the year texts and the view
   * holders read it.
   */
  public Wine wine;
  /**
   * Merchant rows in recommended order. The TalleLiaAdapter constructor rebuilds this list, and
   * sortMerchants copies it back into the adapter to undo a price sort.
   */
  public final ArrayList<BuyingOptionItem> vcItems;
  /**
   * Buy-online rows built by addOnlineItems; the online price holder compares against its first
   * element to hide the divider on the top row.
   */
  public final ArrayList<BuyingOptionItem> onlineItems;
  /**
   * Starts true, so the first sortMerchants call from bindVintage keeps the recommended order.
   */
  public boolean sortByRecommended;
  /**
   * Maps a vintage id to its MerchantFilter; bindVintage builds the price list only when an entry
   * exists for the vintage being bound.
   */
  public final HashMap cachedPricesByVintage;
  
  public TalleLiaActivity()
  {
    vcItems = new ArrayList<>();
    onlineItems = new ArrayList<>();
    sortByRecommended = true;
    cachedPricesByVintage = new HashMap<>();
  }
  
  /**
   * Sends the country and state preferences with the request, turning the stored state into a
   * state code through Address.getStateCode. The prices are requested for the whole wine id, and
   * the callback is given the vintage id and highlights to work with.
   */
  public static void loadCheckoutPrices(TalleLiaActivity activity, long vintageId, long wineId, List highlights)
  {
    String stateCode = Address.getStateCode(activity.preferences.getString("pref_key_state", null), activity.getResources());
    activity.apiService.getWineIndexCheckoutPricesAndAvailability(wineId, activity.preferences.getString("pref_key_country", null),
        stateCode).enqueue(new CheckoutPricesCallback(activity, vintageId, highlights));
  }
  
  /**
   * Shows the vintage spinner first, then tries the local database; bindVintage hides the spinner
   * on a hit, and on a miss the vintage details are requested and TalleLiaVintageCallback receives
   * the reply.
   */
  public static void loadVintage(TalleLiaActivity activity, long vintageId)
  {
    activity.vintageProgressBar.setVisibility(View.VISIBLE);
    Vintage vintage = DatabaseHelper.getVintageDao().load(vintageId);
    if (vintage != null)
    {
      activity.bindVintage(vintage);
    }
    else
    {
      activity.apiService.getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null,
          activity.preferences.getString("pref_key_state", null)).enqueue(new TalleLiaVintageCallback(activity));
    }
  }
  
  /**
   * Builds the vintage strip. Highlighted vintages come first in their given order, followed by
   * the remaining available vintages as plain entries. selectedIndex tracks where the requested
   * vintage ended up. Example: priced highlights for vintages 7 and 9, and available vintages 9
   * and 12, give entries 7, 9 and 12, because 9 is skipped the second time; with vintageId 12 the
   * selected index is 2.
   */
  public static void showAvailableVintages(TalleLiaActivity activity, long vintageId, ArrayList availableVintages, List highlights)
  {
    activity.availableVintagesProgressBar.setVisibility(View.GONE);
    HashSet highlightedIds = new HashSet<>();
    ArrayList vintageHighlights = new ArrayList<>();
    Integer selectedIndex;
    // Both branches start selectedIndex at null, so with no match the strip is shown without
    // scrolling to any entry.
    if (highlights != null)
    {
      selectedIndex = null;
      // Only highlights whose metadata carries a price are used. An unpriced highlight does not
      // mark its id, so that vintage can still appear later as a plain entry.
      for (WineHighlightBackend backend : (List<WineHighlightBackend>) highlights)
      {
        WineHighlightBackend.Metadata metadata = backend.metadata;
        if (metadata != null && metadata.price != null)
        {
          highlightedIds.add(backend.vintage_id);
          WineHighlightBackend.Metadata yearMetadata;
          // The year comes from the highlight's metadata, which the check above already proved
          // non-null.
          vintageHighlights.add(new VintageHighlight(backend.vintage_id, backend.highlight_type,
              (yearMetadata = backend.metadata) != null ? yearMetadata.vintage_year : null));
          if (vintageId == backend.vintage_id) {
            selectedIndex = vintageHighlights.size() - 1;
          }
        }
      }
    }
    else
    {
      selectedIndex = null;
    }
    // The elements of availableVintages are cast to VintageHighlight, so callers must pass a list
    // of that type; highlightType is dropped and only the id and year are kept.
    if (availableVintages != null)
    {
      for (VintageHighlight highlight : (ArrayList<VintageHighlight>) availableVintages)
      {
        // Skipping ids already taken from the highlights keeps each vintage in the strip at most
        // once.
        if (!highlightedIds.contains(highlight.vintageId))
        {
          vintageHighlights.add(new VintageHighlight(highlight.vintageId, null, highlight.vintageYear));
          if (vintageId == highlight.vintageId) {
            selectedIndex = vintageHighlights.size() - 1;
          }
        }
      }
    }
    // A strip with one entry or none offers nothing to switch to, so the whole container is hidden
    // instead.
    if (vintageHighlights.size() > 1)
    {
      activity.availableVintagesRecycler.setAdapter(activity.new VintageListAdapter(activity, vintageHighlights, vintageId));
      if (selectedIndex != null) {
        // The runnable carrying the selected index is posted after the platform medium animation
        // time, letting the new adapter lay out before the list moves.
        activity.availableVintagesRecycler.postDelayed(new DispatchRunnable(10, activity, selectedIndex),
            activity.getResources().getInteger(android.R.integer.config_mediumAnimTime));
      }
    }
    else
    {
      activity.availableVintagesContainer.setVisibility(View.GONE);
    }
  }
  
  /**
   * Linear scan for the lowest amount. Because the comparison is strict, the first of several
   * equal amounts wins; an empty list returns null. Example: amounts 12.5, 9.0, 9.0 return the
   * second price.
   */
  public static CheckoutPriceBackend getCheapestPrice(ArrayList prices)
  {
    CheckoutPriceBackend cheapest = null;
    double lowestAmount = Double.MAX_VALUE;
    for (CheckoutPriceBackend price : (ArrayList<CheckoutPriceBackend>) prices)
    {
      double amount = price.amount;
      // Starting from Double.MAX_VALUE means the first real amount always replaces the initial
      // value.
      if (amount < lowestAmount)
      {
        cheapest = price;
        lowestAmount = amount;
      }
    }
    return cheapest;
  }
  
  /**
   * A non-empty year is formatted with the vintage_year string. With no year, the unknown-vintage
   * text appears only when the wine's vintage type is VINTAGE_WINE or MIXED_VINTAGE; otherwise, or
   * when wine is null, the result is an empty string.
   */
  public static String getVintageYearText(Resources resources, String year, Wine wine)
  {
    if (!TextUtils.isEmpty(year))
    {
      if (TextUtils.isEmpty(year)) {
        return resources.getString(R.string.vintage_unknown_vintage);
      }
      return resources.getString(R.string.vintage_year, year);
    }
    if (wine != null)
    {
      VintageType vintageType = wine.getVintage_type();
      if (VintageType.VINTAGE_WINE.equals(vintageType) || VintageType.MIXED_VINTAGE.equals(vintageType)) {
        return resources.getString(R.string.vintage_unknown_vintage);
      }
    }
    return "";
  }
  
  /**
   * The bottle view is passed as the shared view so the builder can animate it into the vintage
   * screen.
   */
  public static void openVintage(FragmentActivity activity, long vintageId, ImageView bottle, AnalyticsSource fromScreen)
  {
    VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(activity);
    builder.setVintageId(vintageId);
    builder.sharedView = bottle;
    builder.fromScreen = fromScreen;
    builder.start();
  }
  
  /**
   * A null vintage is ignored, and in that case the vintage spinner is left as it was.
   */
  public final void bindVintage(Vintage vintage)
  {
    if (vintage != null)
    {
      vintageProgressBar.setVisibility(View.GONE);
      // The placeholder bottle drawable depends on the wine type, and the type is null when the
      // vintage has no local wine.
      int bottleResId = app.ui.VintageListAdapter.getBottleResId(vintage.getLocal_wine() != null ? vintage.getLocal_wine().getType_id() : null);
      boolean hasBottleImage;
      // hasBottleImage records whether a remote image was requested, either from the extras or
      // from the vintage's own URI; the header click listener receives this flag.
      if (bottleShotImage != null)
      {
        RequestCreator request = Picasso.get().load(bottleShotImage);
        request.fit();
        request.centerInside();
        request.placeholder(bottleResId);
        request.into(bottle, null);
        hasBottleImage = true;
      }
      else
      {
        Uri bottleUri = VintageUtils.getBottleUri(vintage);
        if (bottleUri == null)
        {
          bottle.setImageResource(bottleResId);
          hasBottleImage = false;
        }
        else
        {
          RequestCreator request = Picasso.get().load(bottleUri);
          request.fit();
          request.centerInside();
          request.placeholder(bottleResId);
          request.into(bottle, null);
          hasBottleImage = true;
        }
      }
      // The winery and full names are read through VintageUtils rather than straight from the
      // vintage.
      wineryName.setText(VintageUtils.getWineryName(vintage));
      wineName.setText(VintageUtils.getFullName(vintage));
      Statistics statistics = VintageUtils.getStatistics(vintage);
      Integer ratingsCount = statistics.ratingsCount;
      // Rating, stars and review text are updated only when there is at least one rating;
      // otherwise the views keep their current content.
      if (ratingsCount != null && ratingsCount.intValue() > 0)
      {
        Float ratingsAverage = statistics.ratingsAverage;
        if (ratingsAverage != null)
        {
          rating.setText(String.valueOf(ratingsAverage));
          ratingBar.setRating(ratingsAverage);
        }
        TextView reviews = this.reviews;
        // The colour is reset to smoke_light on every bind because the low-count branch below
        // turns it ruby.
        reviews.setTextColor(ContextCompat.getColor(reviews.getContext(), R.color.smoke_light));
        Integer currentRatingsCount = statistics.ratingsCount;
        if (currentRatingsCount == null)
        {
          reviews.setText(null);
        }
        else
        {
          int roundedCount = Math.round(currentRatingsCount.intValue());
          // Choice of review text: below threshold with 10 or fewer ratings shows the "only x
          // rating" plural as HTML, and below threshold with more shows the all-vintages text.
          // Otherwise more than 10 uses the normal count, and 10 or fewer uses the low-count
          // plural in ruby. Example: status not below threshold with 7 ratings gives
          // ratings_count_low in ruby.
          if (StatisticsStatus.BELOW_THRESHOLD.equals(statistics.status))
          {
            if (statistics.ratingsCount.intValue() <= 10) {
              reviews.setText(Html.fromHtml(reviews.getResources()
                  .getQuantityString(R.plurals.only_x_rating, statistics.ratingsCount.intValue(),
                  statistics.ratingsCount)));
            } else {
              reviews.setText(Html.fromHtml(reviews.getResources().getString(R.string.based_on_all_vintages)));
            }
          }
          else if (statistics.ratingsCount.intValue() > 10)
          {
            // roundedCount both picks the plural form and fills the number in the text.
            reviews.setText(reviews.getResources()
                .getQuantityString(R.plurals.ratings_count, roundedCount, Integer.valueOf(roundedCount)));
          }
          else
          {
            reviews.setText(reviews.getResources()
                .getQuantityString(R.plurals.ratings_count_low, roundedCount, Integer.valueOf(roundedCount)));
            reviews.setTextColor(ContextCompat.getColor(reviews.getContext(), R.color.ruby_bold));
          }
        }
      }
      // The header listener gets the vintage and the image flag, so a tap on the header can act on
      // the vintage now shown.
      buyingOptionHeader.setOnClickListener(new TalleLiaClickListener(this, vintage, hasBottleImage));
      long id = vintage.getId();
      // Clearing the adapter and both price lists first ensures a vintage without cached prices
      // shows an empty list instead of the previous vintage's offers.
      recyclerView.setAdapter(null);
      onlineMerchantPrices = null;
      merchantPrices = null;
      // Nested scrolling is turned on only when a price list will actually be shown.
      if (cachedPricesByVintage.containsKey(id))
      {
        recyclerView.setNestedScrollingEnabled(true);
        // The adapter constructor reads merchantPrices and onlineMerchantPrices, so both must be
        // assigned before it is built.
        MerchantFilter merchantFilter = (MerchantFilter) cachedPricesByVintage.get(id);
        onlineMerchantPrices = merchantFilter.unavailableMerchants;
        merchantPrices = merchantFilter.availableMerchants;
        recyclerView.setAdapter(new TalleLiaAdapter(id));
        sortMerchants();
        // merchant counts per status 0..3
        int[] statusCounts = {0, 0, 0, 0};
        ArrayList merchants = merchantPrices;
        // Status counts cover both merchant lists, but discounted prices are counted only among
        // the available merchants. Example: available statuses 1, 1, 3 plus online statuses 0 and
        // 5 give counts 1, 2, 0, 1, because status 5 is skipped.
        int discountedCount;
        if (merchants != null)
        {
          discountedCount = 0;
          for (MerchantWithCheckoutPrices prices : (ArrayList<MerchantWithCheckoutPrices>) merchants)
          {
            int status = prices.merchant.getStatus();
            // Statuses outside 0 to 3 are skipped so they cannot index past the four-slot array.
            if (status == 0 || status == 1 || status == 2 || status == 3) {
              statusCounts[prices.merchant.getStatus()] = statusCounts[prices.merchant.getStatus()] + 1;
            }
            ArrayList<CheckoutPriceBackend> priceList = prices.prices;
            if (priceList != null)
            {
              for (CheckoutPriceBackend backend : priceList)
              {
                Float discount_from_price = backend.discount_from_price;
                // A price counts as discounted only when discount_from_price is present and above
                // zero; each such price counts once, even several from the same merchant.
                if (discount_from_price != null && discount_from_price > 0.0F) {
                  discountedCount++;
                }
              }
            }
          }
        }
        else
        {
          discountedCount = 0;
        }
        // Online merchants add to the status counts but not to the discounted count.
        ArrayList onlineMerchants = onlineMerchantPrices;
        if (onlineMerchants != null)
        {
          for (MerchantWithCheckoutPrices prices : (ArrayList<MerchantWithCheckoutPrices>) onlineMerchants)
          {
            int status = prices.merchant.getStatus();
            if (status != 0 && status != 1 && status != 2 && status != 3) {
              continue;
            }
            statusCounts[prices.merchant.getStatus()] = statusCounts[prices.merchant.getStatus()] + 1;
          }
        }
        Serializable[] properties = {"Merchants status 0 count", statusCounts[0], "Merchants status 1 count", statusCounts[1],
            "Merchants status 2 count", statusCounts[2], "Merchants status 3 count", statusCounts[3], "Discounted prices count",
            discountedCount};
        // Arguments alternate between property name and value, giving five pairs.
        analyticsTracker.track(AnalyticsTracker.AnalyticsEvent.BUYING_OPTIONS_SCREEN_SHOW, properties);
      }
      else
      {
        // With no cached prices the empty list does not take part in nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
      }
    }
  }
  
  /**
   * Does nothing unless the list currently shows a TalleLiaAdapter. Each call also sends a sort
   * analytics event, including the first call made from bindVintage.
   */
  public final void sortMerchants()
  {
    BuyingOptionType vcItemType = BuyingOptionType.VC_ITEM;
    if (recyclerView.getAdapter() instanceof TalleLiaAdapter)
    {
      TalleLiaAdapter adapter = (TalleLiaAdapter) recyclerView.getAdapter();
      boolean sortByRecommended = this.sortByRecommended;
      int i = 0;
      if (sortByRecommended)
      {
        analyticsTracker.track(AnalyticsTracker.AnalyticsEvent.BUYING_OPTIONS_BUTTON_SORT, "Sort by", "Recommended");
        for (BuyingOptionItem item : vcItems)
        {
          // Writes the recommended order back in place, which needs the VC section to hold at
          // least as many rows as vcItems. The adapter constructor fills both from the same rows.
          adapter.sections.get(vcItemType).set(i, item);
          i++;
        }
        adapter.notifyDataSetChanged();
      }
      else
      {
        // The sort runs on the adapter's section list and not on vcItems, so vcItems keeps the
        // recommended order for switching back.
        analyticsTracker.track(AnalyticsTracker.AnalyticsEvent.BUYING_OPTIONS_BUTTON_SORT, "Sort by", "Lowest price");
        // OptionSortComparator in mode 0 orders the rows; notifyDataSetChanged then rebinds the
        // whole list.
        Collections.sort(adapter.sections.get(vcItemType), new OptionSortComparator(this, 0));
        adapter.notifyDataSetChanged();
      }
    }
  }
  
  /**
   * Creates the launcher on first use so that onDestroy and onEvent share one instance.
   */
  @Override
  public final CustomTabsLauncher getCustomTabsLauncher()
  {
    if (talleLiaHelper == null) {
      talleLiaHelper = new CustomTabsLauncher(this);
    }
    return talleLiaHelper;
  }
  
  /**
   * Needs a positive wine_id in the extras; without one the activity finishes. The vintage id and
   * the other extras default to -1 or null when absent.
   */
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_buying_options);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    ViewUtils.setActionBarTypeface(this);
    buyingOptionHeader = findViewById(R.id.buying_option_header);
    availableVintagesContainer = findViewById(R.id.available_vintages_container);
    vintageProgressBar = findViewById(R.id.progress_bar_vintage);
    availableVintagesProgressBar = findViewById(R.id.progress_bar_available_vintages);
    bottle = (ImageView) findViewById(R.id.bottle);
    wineryName = (TextView) findViewById(R.id.winery_name);
    wineName = (TextView) findViewById(R.id.wine_name);
    rating = (TextView) findViewById(R.id.rating);
    ratingBar = (IndicatorRatingBar) findViewById(R.id.indicator_rating_bar);
    reviews = (TextView) findViewById(R.id.reviews);
    (recyclerView = (RecyclerView) findViewById(R.id.recycler_view)).getItemAnimator().setChangeDuration(0L);
    availableVintagesRecycler = (RecyclerView) findViewById(R.id.available_vintages);
    // getExtras can be null when the intent carries no extras, and then only wineId is given its
    // default.
    Bundle extras = getIntent().getExtras();
    long vintageId = -1L;
    long wineId;
    if (extras != null)
    {
      vintageId = extras.getLong("VINTAGE_ID", -1L);
      wineId = extras.getLong("wine_id", -1L);
      requestedVintageId = extras.getLong("requested_vintage_id", -1L);
      bottleShotImage = extras.getString("bottle_shot_image");
      fromScreen = (AnalyticsSource) extras.getSerializable("FROM_SCREEN");
    }
    else
    {
      wineId = -1L;
    }
    // The wine is loaded from the local database and may be null; the highlight request is still
    // sent either way.
    if (wineId > 0L)
    {
      wine = DatabaseHelper.getWineDao2().load(wineId);
      availableVintagesProgressBar.setVisibility(View.VISIBLE);
      String state = preferences.getString("pref_key_state", null);
      TalleLiaHighlightCallback callback = new TalleLiaHighlightCallback(this, vintageId, wineId);
      // The state preference goes through Address.getStateCode, as in loadCheckoutPrices, and the
      // request uses the fixed arguments 0 and 3.
      apiService.getWineHighlights(wineId, 0, 3, preferences.getString("pref_key_country", null),
          Address.getStateCode(state, getResources())).enqueue(callback);
    }
    else
    {
      // Finishing after the transition lets any shared-element animation reverse instead of
      // cutting off.
      supportFinishAfterTransition();
    }
  }
  
  /**
   * The launcher is unbound only if one was created, so a launcher is never created just to be
   * unbound.
   */
  @Override
  public final void onDestroy()
  {
    CustomTabsLauncher helper = talleLiaHelper;
    if (helper != null) {
      helper.unbind();
    }
    super.onDestroy();
  }
  
  /**
   * Event bus handler: the event's text becomes the launcher's URL, then the leave warning is
   * shown. This creates the launcher if none exists yet.
   */
  @Subscribe
  public void onEvent(TextState paramTextState)
  {
    CustomTabsLauncher helper = getCustomTabsLauncher();
    helper.setUrl(paramTextState.text);
    helper.showLeaveWarning();
  }
  
  /**
   * Reports the fixed cart source value 4 for this screen.
   */
  @Override
  public final int getCartSource()
  {
    return 4;
  }
  
  /**
   * One entry in the vintage strip. highlightType is null for plain available vintages, and
   * vintageYear may be null or empty.
   */
  public static final class VintageHighlight
  {
    public long vintageId;
    public WineHighlightType highlightType;
    public String vintageYear;
    
    public VintageHighlight(long vintageId, WineHighlightType highlightType, String vintageYear)
    {
      this.vintageId = vintageId;
      this.highlightType = highlightType;
      this.vintageYear = vintageYear;
    }
  }
  
  /**
   * Binds the vintage strip. The entry whose id matches selectedVintageId gets the selected
   * background and bright text, and a tap hands that entry's highlight to ActionClickListener.
   */
  public final class VintageListAdapter
    extends RecyclerView.Adapter
  {
    public final Context context;
    public final List<VintageHighlight> vintages;
    /**
     * Compared against each entry's id on every bind to decide which entry is drawn as selected.
     */
    public long selectedVintageId;
    
    public VintageListAdapter(Context context, ArrayList vintages, long selectedVintageId)
    {
      this.context = context;
      this.vintages = vintages;
      this.selectedVintageId = selectedVintageId;
    }
    
    @Override
    public final int getItemCount()
    {
      return vintages.size();
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
      VintageViewHolder vintageHolder = (VintageViewHolder) holder;
      VintageHighlight highlight = vintages.get(position);
      String yearText;
      // An empty year is replaced by the unknown-vintage string before display.
      if (TextUtils.isEmpty(highlight.vintageYear)) {
        yearText = TalleLiaActivity.this.getResources().getString(R.string.unknown_vintage);
      } else {
        yearText = highlight.vintageYear;
      }
      if (TextUtils.isEmpty(yearText))
      {
        TalleLiaActivity activity = TalleLiaActivity.this;
        if (activity.wine != null) {
          yearText = activity.getResources().getString(R.string.unspecified);
        }
      }
      // A highlighted entry shows the highlight's short text as heading with the year below it; a
      // plain entry shows the year as heading and hides the subtitle.
      if (highlight.highlightType != null)
      {
        vintageHolder.heading.setVisibility(View.VISIBLE);
        vintageHolder.subtitle.setVisibility(View.VISIBLE);
        vintageHolder.heading.setText(highlight.highlightType.getShortText());
        vintageHolder.subtitle.setText(yearText);
      }
      else
      {
        vintageHolder.heading.setVisibility(View.VISIBLE);
        vintageHolder.subtitle.setVisibility(View.GONE);
        vintageHolder.heading.setText(yearText);
      }
      // A new listener is set on each bind so a recycled holder never keeps the listener of the
      // entry it showed before.
      vintageHolder.itemView.setOnClickListener(new ActionClickListener(0, this, highlight));
      // Both branches set the background and both text colours, because holders are reused for
      // entries with different selection states.
      if (highlight.vintageId == selectedVintageId)
      {
        vintageHolder.container.setBackgroundResource(R.drawable.available_vintage_item_selected_background);
        vintageHolder.heading.setTextColor(ContextCompat.getColor(context, R.color.glass_bright));
        vintageHolder.subtitle.setTextColor(ContextCompat.getColor(context, R.color.glass_bright));
      }
      else
      {
        vintageHolder.container.setBackgroundResource(R.drawable.available_vintage_item_background);
        vintageHolder.heading.setTextColor(ContextCompat.getColor(context, R.color.smoke_light));
        vintageHolder.subtitle.setTextColor(ContextCompat.getColor(context, R.color.smoke_light));
      }
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
      return new VintageViewHolder(LayoutInflater.from(context)
          .inflate(R.layout.available_vintage_item, paramViewGroup, false));
    }
    
    /**
     * Looks up the container and both text views once when the holder is created.
     */
    public final class VintageViewHolder
      extends RecyclerView.ViewHolder
    {
      public final LinearLayout container;
      public final TextView heading;
      public final TextView subtitle;
      
      public VintageViewHolder(View paramView)
      {
        super(paramView);
        container = (LinearLayout) paramView.findViewById(R.id.container);
        heading = (TextView) paramView.findViewById(R.id.heading);
        subtitle = (TextView) paramView.findViewById(R.id.subtitle);
      }
    }
  }
  
  /**
   * Holds its rows in one list per BuyingOptionType, kept in enum declaration order. Every adapter
   * position is resolved by walking the sections and subtracting their sizes. Example: one sort
   * row plus three VC rows put position 2 at VC_ITEM index 1.
   */
  public final class TalleLiaAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder>
  {
    // The screen this adapter lists for; its holders read the activity's item lists through it.
    public final TalleLiaActivity activity = TalleLiaActivity.this;
    public final long vintageId;
    /**
     * Distinct merchant ids among the VC rows; its size is the merchant count shown on the sorting
     * row.
     */
    public HashSet merchantIds;
    /**
     * Every type gets a list in the constructor, so sections.get on any type always returns a
     * list.
     */
    public final LinkedHashMap<BuyingOptionType, List<BuyingOptionItem>> sections;
    
    /**
     * Builds one VC row for each merchant and bottle type pair. Example: merchant A with prices
     * for bottle types 1, 1 and 2 gives two rows, A with both type-1 prices and A with the type-2
     * price, while merchantIds counts A only once.
     */
    public TalleLiaAdapter(long vintageId)
    {
      this.vintageId = vintageId;
      merchantIds = new HashSet<>();
      // Clearing the shared lists here discards any rows a previous adapter left in them.
      TalleLiaActivity.this.vcItems.clear();
      TalleLiaActivity.this.onlineItems.clear();
      sections = new LinkedHashMap<>();
      // values() returns the constants in declaration order, and that order becomes the section
      // order and so the on-screen order.
      BuyingOptionType[] types = BuyingOptionType.values();
      int length = types.length;
      for (int i = 0; i < length; i++) {
        sections.put(types[i], new ArrayList<>());
      }
      BuyingOptionType vcItemType = BuyingOptionType.VC_ITEM;
      ArrayList merchants = TalleLiaActivity.this.merchantPrices;
      // With no available merchants, no VC rows are made and the sorting row below is skipped.
      if (merchants != null && !merchants.isEmpty())
      {
        // prices of each merchant grouped by bottle type
        LinkedHashMap pricesByMerchant = new LinkedHashMap<>();
        for (MerchantWithCheckoutPrices prices : (ArrayList<MerchantWithCheckoutPrices>) TalleLiaActivity.this.merchantPrices)
        {
          pricesByMerchant.put(prices, new LinkedHashMap<>());
          // prices.prices is iterated without a null check, so each available merchant must carry
          // a price list.
          Iterator<CheckoutPriceBackend> iterator = prices.prices.iterator();
          while (iterator.hasNext())
          {
            CheckoutPrice price = (CheckoutPriceBackend) iterator.next();
            long bottle_type_id = price.bottle_type_id;
            // Bottle types are created on first sight and the insertion-ordered map keeps them in
            // the order their prices arrived.
            if (!((LinkedHashMap) pricesByMerchant.get(prices)).containsKey(bottle_type_id)) {
              ((LinkedHashMap) pricesByMerchant.get(prices)).put(bottle_type_id, new ArrayList<>());
            }
            ((ArrayList) ((LinkedHashMap) pricesByMerchant.get(prices)).get(bottle_type_id)).add(price);
          }
        }
        TalleLiaActivity.this.vcItems.clear();
        // Rows follow merchant order first and bottle type order within each merchant, and this is
        // the order that sortMerchants restores.
        for (Map.Entry merchantEntry : (Set<Map.Entry>) pricesByMerchant.entrySet())
        {
          Merchant merchant = ((MerchantWithCheckoutPrices) merchantEntry.getKey()).merchant;
          for (Map.Entry bottleEntry : (Set<Map.Entry>) ((LinkedHashMap) merchantEntry.getValue()).entrySet())
          {
            // A merchant id is added only for merchants that produced at least one row.
            merchantIds.add(merchant.getId());
            TalleLiaActivity.this.vcItems.add(new BuyingOptionItem(vcItemType,
                R.layout.buying_option_vc_item, new Pair(merchant, (ArrayList) bottleEntry.getValue())));
          }
        }
        // Appending without replacement notifies a range insert at the end of the VC section.
        if (TalleLiaActivity.this.vcItems.size() > 0) {
          addItems(vcItemType, TalleLiaActivity.this.vcItems, false);
        }
      }
      // With false, the online prices are walked but no rows are appended.
      addOnlineItems(false);
      // onlineMerchantPrices is dereferenced here, so it must be non-null when the adapter is
      // built; bindVintage assigns it from the MerchantFilter first.
      if (!TalleLiaActivity.this.onlineMerchantPrices.isEmpty()) {
        addItem(new BuyingOptionItem(BuyingOptionType.SHOW_ONLINE_SHOPS, R.layout.buying_option_show_all_online_shops,
            null), true);
      }
      // The sorting row is added last but sits in the first section, so it still appears at the
      // top of the list.
      if (!TalleLiaActivity.this.vcItems.isEmpty()) {
        addItem(new BuyingOptionItem(BuyingOptionType.MERCHANT_COUNT_AND_SORT_BY,
            R.layout.buying_option_merchant_count_and_sorting_option, null), true);
      }
    }
    
    /**
     * The total is the sum of all section sizes, matching the walk used by the position lookups.
     */
    @Override
    public final int getItemCount()
    {
      int count = 0;
      for (Map.Entry<BuyingOptionType, List<BuyingOptionItem>> entry : sections.entrySet()) {
        count += entry.getValue().size();
      }
      return count;
    }
    
    /**
     * Walks the sections like getItemViewType. Ids are random per BuyingOptionItem, so a row keeps
     * its id for as long as the same item object stays in the list.
     */
    @Override
    public final long getItemId(int paramInt)
    {
      for (Map.Entry<BuyingOptionType, List<BuyingOptionItem>> entry : sections.entrySet())
      {
        int size = entry.getValue().size();
        if (paramInt < size) {
          return entry.getValue().get(paramInt).itemId;
        }
        paramInt -= size;
      }
      // Reached only for a position past the last row.
      return -2147483648L;
    }
    
    /**
     * The row's layout resource id serves as the view type, and onCreateViewHolder switches on
     * that same id.
     */
    @Override
    public final int getItemViewType(int paramInt)
    {
      for (Map.Entry<BuyingOptionType, List<BuyingOptionItem>> entry : sections.entrySet())
      {
        int size = entry.getValue().size();
        if (paramInt < size) {
          return entry.getValue().get(paramInt).layoutId;
        }
        paramInt -= size;
      }
      return Integer.MIN_VALUE;
    }
    
    /**
     * Wraps one row in a list and reuses addItems; the monitor is taken again on the same adapter,
     * which Java allows.
     */
    public final synchronized void addItem(BuyingOptionItem item, boolean replace)
    {
      ArrayList items = new ArrayList<>();
      items.add(item);
      addItems(item.type, items, replace);
    }
    
    /**
     * Finds the section for the type; offset is the number of rows in the sections before it, so
     * notifications use adapter positions. Without replacement the items are appended. With
     * replacement the section is trimmed from the end, then overwritten, then extended. Example:
     * three old rows replaced by one removes positions offset+2 and offset+1, then changes
     * offset+0.
     */
    public final synchronized void addItems(BuyingOptionType type, ArrayList items, boolean replace)
    {
      int index = 0;
      int offset = 0;
      for (Map.Entry<BuyingOptionType, List<BuyingOptionItem>> entry : sections.entrySet())
      {
        int size = entry.getValue().size();
        if (!entry.getKey().equals(type))
        {
          offset += size;
          continue;
        }
        // Replacing is used for single header-like rows, so adding them twice leaves one row
        // instead of two.
        if (replace)
        {
          int newSize = items.size();
          int oldSize = entry.getValue().size();
          // Extra old rows are removed from the end and each removal is notified at its own
          // position.
          if (newSize <= oldSize)
          {
            for (int removed = 0; removed < oldSize - newSize; removed++)
            {
              int currentSize = entry.getValue().size();
              entry.getValue().remove(currentSize - 1);
              notifyItemRemoved(currentSize + offset - 1);
            }
            if (oldSize == 0)
            {
              for (; index < newSize; index++)
              {
                entry.getValue().add((BuyingOptionItem) items.get(index));
                notifyItemInserted(offset + index);
              }
            }
            else
            {
              for (; index < newSize; index++)
              {
                entry.getValue().set(index, (BuyingOptionItem) items.get(index));
                notifyItemChanged(offset + index);
              }
            }
          }
          else
          {
            // Existing slots are overwritten and notified as changed, then the extra new rows are
            // inserted after them.
            for (; index < oldSize; index++)
            {
              entry.getValue().set(index, (BuyingOptionItem) items.get(index));
              notifyItemChanged(offset + index);
            }
            for (; oldSize < newSize; oldSize++)
            {
              entry.getValue().add((BuyingOptionItem) items.get(oldSize));
              notifyItemInserted(offset + oldSize);
            }
          }
        }
        else
        {
          // Appending notifies one range starting at the section's old end.
          entry.getValue().addAll(items);
          notifyItemRangeInserted(offset + size, items.size());
        }
        // Only the first section whose key matches is touched.
        break;
      }
    }
    
    /**
     * Each online merchant contributes one row per price, and only when the flag is true. The
     * BUY_ONLINE_ITEM section then ends up as header, price rows and drop shadow in that order.
     */
    public final void addOnlineItems(boolean paramBoolean)
    {
      BuyingOptionType onlineItemType = BuyingOptionType.BUY_ONLINE_ITEM;
      ArrayList onlineMerchants = TalleLiaActivity.this.onlineMerchantPrices;
      if (onlineMerchants != null && !onlineMerchants.isEmpty())
      {
        for (MerchantWithCheckoutPrices prices : (ArrayList<MerchantWithCheckoutPrices>) TalleLiaActivity.this.onlineMerchantPrices)
        {
          for (CheckoutPriceBackend backend : prices.prices)
          {
            // The flag is checked for every price, so with false the loops run without adding
            // anything.
            if (paramBoolean) {
              TalleLiaActivity.this.onlineItems.add(new BuyingOptionItem(onlineItemType,
                  R.layout.buying_option_online_item, new Pair(prices.merchant, backend)));
            }
          }
        }
        // The header replaces whatever the online section held before the price rows and the
        // shadow are appended.
        if (paramBoolean && TalleLiaActivity.this.onlineItems.size() > 0)
        {
          addItem(new BuyingOptionItem(onlineItemType, R.layout.buying_option_online_header, null), true);
          addItems(onlineItemType, TalleLiaActivity.this.onlineItems, false);
          addItem(new BuyingOptionItem(onlineItemType, R.layout.drop_shadow, null), false);
        }
      }
    }
    
    /**
     * Clears the row's click listener first, because recycled holders keep the listener of their
     * previous row. The right section is then found by walking the sections and subtracting their
     * sizes, as in getItemViewType.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
    {
      paramViewHolder.itemView.setOnClickListener(null);
      for (Map.Entry<BuyingOptionType, List<BuyingOptionItem>> entry : sections.entrySet())
      {
        int size = entry.getValue().size();
        if (paramInt < size)
        {
          BuyingOptionItem item = entry.getValue().get(paramInt);
          int layoutId = item.layoutId;
          // VC rows are handled after the switch; drop-shadow and show-all rows need no binding
          // here.
          if (layoutId != R.layout.buying_option_vc_item)
          {
            if (layoutId != R.layout.drop_shadow)
            {
              switch (layoutId)
              {
                case R.layout.buying_option_merchant_count_and_sorting_option:
                {
                  // The merchant count is hidden with INVISIBLE rather than GONE when zero, so the
                  // row keeps its height; exactly one merchant uses its own string.
                  SortingViewHolder sortingHolder = (SortingViewHolder) paramViewHolder;
                  Context context = TalleLiaActivity.this;
                  int merchantCount = merchantIds.size();
                  // The literals 0 and 4 are the View.VISIBLE and View.INVISIBLE constants.
                  sortingHolder.merchantCount.setVisibility(merchantCount > 0 ? 0 : 4);
                  if (merchantCount == 1) {
                    sortingHolder.merchantCount.setText(context.getString(R.string.one_merchant));
                  } else {
                    sortingHolder.merchantCount.setText(context.getString(R.string.x_merchants, Integer.valueOf(merchantCount)));
                  }
                  sortingHolder.sortBy.setVisibility(View.INVISIBLE);
                  sortingHolder.sortByOption.setVisibility(View.INVISIBLE);
                  sortingHolder.sortByOption.setOnClickListener(null);
                  break;
                }
                case R.layout.buying_option_online_header:
                {
                  // The divider is shown only when VC rows sit above the online header. The
                  // external shop message is hidden once its preference flag is true.
                  OnlineHeaderViewHolder headerHolder = (OnlineHeaderViewHolder) paramViewHolder;
                  headerHolder.divider.setVisibility(View.GONE);
                  headerHolder.externalShopMessage.setVisibility(CoreApplication.instance.getWineListPreferences()
                      .getBoolean("PREF_HIDE_EXTERNAL_SHOP_MESSAGE", false) ? 8 : 0);
                  // The context check guards the cast, so a holder inflated with another context
                  // keeps the divider hidden.
                  if (headerHolder.itemView.getContext() instanceof TalleLiaActivity
                      && !((TalleLiaActivity) headerHolder.itemView.getContext()).vcItems.isEmpty()) {
                    headerHolder.divider.setVisibility(View.VISIBLE);
                  }
                  // The cross button gets a click dispatcher built from the header holder and the
                  // fixed code 25.
                  headerHolder.cross.setOnClickListener(new com.stripe.android.paymentsheet.ui.ClickDispatcher(headerHolder, 25));
                  return;
                }
                case R.layout.buying_option_online_item:
                {
                  // Splits the formatted price into amount and symbol views. Example: a formatted
                  // "12,50 €" starts with a digit, so € goes to the right view and the amount view
                  // gets the text with the currency code and symbol removed.
                  OnlinePriceViewHolder onlineHolder = (OnlinePriceViewHolder) paramViewHolder;
                  long currentVintageId = vintageId;
                  TalleLiaActivity activity = TalleLiaActivity.this;
                  long requestedId = activity.requestedVintageId;
                  Pair payload = (Pair) item.payload;
                  ArrayList merchants = activity.merchantPrices;
                  ArrayList onlineMerchants = activity.onlineMerchantPrices;
                  if (payload != null)
                  {
                    MerchantBackend first = (MerchantBackend) payload.first;
                    CheckoutPriceBackend second = (CheckoutPriceBackend) payload.second;
                    if (first != null && second != null)
                    {
                      TextView currencyBefore = onlineHolder.symbolLeft;
                      TextView priceView = onlineHolder.price;
                      TextView currencyAfter = onlineHolder.symbolRight;
                      Transformation transformation = PicassoHelper.transformationCornerRadiusFive;
                      float amount = second.amount;
                      Currency currency = second.currency;
                      // The formatted text is produced first so the symbol side can be chosen from
                      // its first character.
                      String formattedPrice = android.support.v4.media.a_2.formatAveragePrice(amount, currency);
                      if (currency != null)
                      {
                        String amountText = formattedPrice.replace(currency.getCurrencyCode(), "")
                            .replace(currency.getSymbol(LocaleProvider.getInstance().getLocale()), "");
                        String symbol = currency.getSymbol(LocaleProvider.getInstance().getLocale());
                        // the symbol goes after the amount when the formatted price starts with a digit
                        if (formattedPrice.length() > 0 && Character.isDigit(formattedPrice.charAt(0))) {
                          currencyAfter.setText(symbol);
                        } else {
                          currencyBefore.setText(symbol);
                        }
                        // The amount shown has both the currency code and the localized symbol
                        // stripped, leaving the symbol to the separate view.
                        priceView.setText(amountText);
                      }
                      else
                      {
                        currencyBefore.setText("");
                        currencyAfter.setText("");
                        priceView.setText(formattedPrice);
                      }
                      // The listener receives both merchant lists and both vintage ids, so the tap
                      // can act with the full price context.
                      onlineHolder.itemView.setOnClickListener(new MerchantClickListener(requestedId, first, second,
                          currentVintageId, merchants, onlineMerchants));
                      onlineHolder.priceMessage.setVisibility(View.GONE);
                      if (!TextUtils.isEmpty(second.message))
                      {
                        onlineHolder.priceMessage.setVisibility(View.VISIBLE);
                        onlineHolder.priceMessage.setText(second.message);
                      }
                      if (!TextUtils.isEmpty(first.getName())) {
                        onlineHolder.soldBy.setText(first.getName());
                      }
                    }
                    // The divider is shown by default and hidden only for the first online row,
                    // found by comparing payload pairs with equals.
                    onlineHolder.divider.setVisibility(View.VISIBLE);
                    if (onlineHolder.itemView.getContext() instanceof TalleLiaActivity)
                    {
                      TalleLiaActivity context = (TalleLiaActivity) onlineHolder.itemView.getContext();
                      Object firstPayload;
                      int isFirstItem;
                      // The comparison reads the activity's onlineItems through the view's
                      // context, not through the adapter.
                      if (!context.onlineItems.isEmpty() && (firstPayload = context.onlineItems.get(0).payload) != null
                          && firstPayload.equals(payload)) {
                        isFirstItem = 1;
                      } else {
                        isFirstItem = 0;
                      }
                      if (isFirstItem != 0) {
                        onlineHolder.divider.setVisibility(View.GONE);
                      }
                    }
                  }
                  return;
                }
                case R.layout.buying_option_show_all_online_shops:
                  break;
                default:
                  // A layout id with no branch here means a row type was added without binding
                  // code, and it fails loudly instead of showing a blank row.
                  throw new RuntimeException("view type: " + item.layoutId + " not handled in on bind view holder!");
              }
            }
            return;
          }
          // A VC row shows one merchant and every price it has for one bottle type. Cart, price
          // agent and arrow start hidden on every bind, because holders are recycled.
          VcItemViewHolder vcHolder = (VcItemViewHolder) paramViewHolder;
          TalleLiaActivity activity = TalleLiaActivity.this;
          long currentVintageId = vintageId;
          long requestedId = activity.requestedVintageId;
          Pair payload = (Pair) item.payload;
          AnalyticsSource fromScreen = activity.fromScreen;
          // These views are hidden before the payload checks, so a row with a missing payload
          // still shows none of them.
          vcHolder.cartContainer.setVisibility(View.GONE);
          vcHolder.priceAgentContainer.setVisibility(View.GONE);
          vcHolder.blueArrow.setVisibility(View.GONE);
          if (payload != null)
          {
            MerchantBackend first = (MerchantBackend) payload.first;
            ArrayList second = (ArrayList) payload.second;
            if (first != null && second != null && !second.isEmpty())
            {
              vcHolder.itemView.setOnClickListener(new ExploreMerchantClickListener(vcHolder, first));
              View dealBanner = vcHolder.priceAgentContainer;
              View dealBackground = vcHolder.grapevineBright;
              ImageView dealArrow = vcHolder.blueArrow;
              ImageView dealIcon = vcHolder.percentageBadge;
              TextView dealTitle = vcHolder.soltatorPriceAgent;
              TextView dealDiscount = vcHolder.nowPercentageLower;
              dealBanner.setVisibility(View.GONE);
              if (dealArrow != null) {
                dealArrow.setVisibility(View.GONE);
              }
              // Finds the largest discount percent among prices with a positive
              // discount_from_price. isDeal is taken from the price holding that maximum; because
              // the comparison is strict, the first of equal maxima wins.
              Iterator iterator = second.iterator();
              int isDeal = 0;
              int maxDiscount = 0;
              while (iterator.hasNext())
              {
                CheckoutPrice price = (CheckoutPriceBackend) iterator.next();
                Float discount_from_price = price.discount_from_price;
                if (discount_from_price != null && discount_from_price > 0.0F)
                {
                  int discount = DiscountCalculator.discountPercent(price.discount_from_price, price.amount);
                  // maxDiscount starts at zero, so a computed percent of zero or less never sets
                  // isDeal.
                  if (discount > maxDiscount)
                  {
                    isDeal = price.deal != null ? 1 : 0;
                    maxDiscount = discount;
                  }
                }
              }
              // The banner appears only at 10 percent or more. Example: prices at 8 and 15
              // percent, where the 15 percent price has a deal, give the handpicked icon, the
              // special offer title and the barrel_light background.
              if (maxDiscount >= 10)
              {
                Drawable drawable = AppCompatResources.getDrawable(dealIcon.getContext(),
                    isDeal != 0 ? R.drawable.ic_handpicked_20 : R.drawable.price_agent_badge);
                // Only the deal icon is tinted smoke; the price agent badge is used with its own
                // colours.
                if (isDeal != 0)
                {
                  DrawableCompat.setTint(drawable, ContextCompat.getColor(dealIcon.getContext(), R.color.smoke));
                  dealIcon.setImageDrawable(drawable);
                  dealTitle.setText(R.string.special_soltator_offer);
                }
                else
                {
                  dealIcon.setImageDrawable(drawable);
                  dealTitle.setText(R.string.soltator_price_agent);
                }
                // The arrow tint follows the background choice: barrel_light for deals,
                // grapevine_bright otherwise.
                Context context = dealBanner.getContext();
                int dealColor = R.color.barrel_light;
                dealBackground.setBackgroundColor(ContextCompat.getColor(context,
                    isDeal != 0 ? R.color.barrel_light : R.color.grapevine_bright));
                dealBanner.setVisibility(View.VISIBLE);
                if (dealArrow != null)
                {
                  Drawable arrowDrawable = dealArrow.getDrawable();
                  if (arrowDrawable != null)
                  {
                    DrawableCompat.setTint(arrowDrawable,
                        ContextCompat.getColor(dealArrow.getContext(),
                        isDeal == 0 ? R.color.grapevine_bright : dealColor));
                    dealArrow.setImageDrawable(arrowDrawable);
                  }
                  dealArrow.setVisibility(View.VISIBLE);
                }
                dealTitle.setTextColor(ContextCompat.getColor(dealTitle.getContext(),
                    isDeal != 0 ? R.color.smoke : R.color.grapevine));
                dealDiscount.setTextColor(ContextCompat.getColor(dealDiscount.getContext(),
                    isDeal != 0 ? R.color.smoke : R.color.grapevine));
                dealDiscount.setText(dealDiscount.getContext().getString(R.string.now_percentage_lower, Integer.valueOf(maxDiscount)));
              }
              // The merchant logo is loaded only when a medium square image exists; otherwise, or
              // on load error, the square placeholder is shown.
              WineImageBackend image = first.image;
              ImageVariations variations;
              CheckoutPriceBackend cheapest;
              if (image != null && (variations = image.variations) != null
                  && variations.medium_square != null)
              {
                RequestCreator request = Picasso.get().load(first.image.variations.medium_square);
                request.error(R.drawable.thumbnail_placeholder_square);
                request.fit();
                request.centerCrop();
                Transformation transformation = vcHolder.blurBackground;
                request.transform(transformation);
                ImageView merchantLogo = vcHolder.merchantLogo;
                cheapest = null;
                request.into(merchantLogo, null);
              }
              else
              {
                cheapest = null;
                vcHolder.merchantLogo.setImageResource(R.drawable.thumbnail_placeholder_square);
              }
              // Uses the same strict lowest-amount scan as getCheapestPrice, so among equal
              // amounts the first price is the one bound to the buy button.
              double lowestAmount = Double.MAX_VALUE;
              for (CheckoutPriceBackend price : (ArrayList<CheckoutPriceBackend>) second)
              {
                double amount = price.amount;
                if (amount < lowestAmount)
                {
                  cheapest = price;
                  lowestAmount = amount;
                }
              }
              // The button shows the cheapest price, and its listener gets that same price with
              // the vintage, merchant and source screen.
              vcHolder.buyButton.setPrice(cheapest);
              vcHolder.buyButton.setOnClickListener(new MerchantActionClickListener(activity, cheapest, currentVintageId, first, fromScreen));
              vcHolder.alternateVintage.setVisibility(View.GONE);
              vcHolder.priceMessage.setVisibility(View.GONE);
              if (!TextUtils.isEmpty(cheapest.message))
              {
                vcHolder.priceMessage.setVisibility(View.VISIBLE);
                vcHolder.priceMessage.setText(cheapest.message);
              }
              // alternateVintage is hidden just above, so the container becomes visible here only
              // when a price message exists.
              vcHolder.alternateVintageContainer.setVisibility(View.GONE);
              if (vcHolder.alternateVintage.getVisibility() == View.VISIBLE || vcHolder.priceMessage.getVisibility() == View.VISIBLE) {
                vcHolder.alternateVintageContainer.setVisibility(View.VISIBLE);
              }
              if (!TextUtils.isEmpty(first.getName())) {
                vcHolder.soldBy.setText(first.getName());
              }
              String location;
              // A US merchant with a state shows the state's name. Any other merchant with a
              // country shows the country's display name in the app locale. Example: country "fr"
              // under an English locale shows France.
              if (!TextUtils.isEmpty(first.getCountry()))
              {
                // The state code is lowercased before the name lookup.
                if ("us".equals(first.getCountry()) && !TextUtils.isEmpty(first.getState()))
                {
                  location = StateNameResolver.getStateName(activity.getResources(), first.getState().toLowerCase());
                }
                else
                {
                  // getDisplayCountry can return an empty string, which is normalized to "" so the
                  // location row is hidden.
                  location = new Locale(LocaleProvider.getInstance().getLocale().getLanguage(), first.getCountry()).getDisplayCountry(LocaleProvider.getInstance().getLocale());
                  if (TextUtils.isEmpty(location)) {
                    location = "";
                  }
                }
              }
              else
              {
                location = "";
              }
              // The location and shipping rows are hidden first and shown only with text, since
              // holders are recycled.
              vcHolder.locationContainer.setVisibility(View.GONE);
              if (!TextUtils.isEmpty(location))
              {
                vcHolder.locationContainer.setVisibility(View.VISIBLE);
                vcHolder.location.setText(location);
              }
              // Visible only when the merchant has a shipping estimate.
              vcHolder.merchantDescription.setVisibility(View.GONE);
              if (!TextUtils.isEmpty(first.getShipping_estimate()))
              {
                vcHolder.merchantDescription.setVisibility(View.VISIBLE);
                vcHolder.merchantDescription.setText(first.getShipping_estimate());
              }
            }
          }
          // The matching section has been bound, so the walk stops here.
          return;
        }
        // Moves the position past this section so it becomes an index into the next one.
        paramInt -= size;
      }
    }
    
    /**
     * The view type is the layout id from getItemViewType. VC rows receive the activity's wine,
     * the show-all row receives this adapter and the settings store, and any other id throws.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
      // VC and drop-shadow rows are checked before the switch; the remaining layouts share one
      // switch.
      if (paramInt != R.layout.buying_option_vc_item)
      {
        if (paramInt != R.layout.drop_shadow)
        {
          switch (paramInt)
          {
            case R.layout.buying_option_merchant_count_and_sorting_option:
              return new SortingViewHolder(paramViewGroup);
            case R.layout.buying_option_online_header:
              return new OnlineHeaderViewHolder(paramViewGroup);
            case R.layout.buying_option_online_item:
            {
              Wine wine = TalleLiaActivity.this.wine;
              return new OnlinePriceViewHolder(paramViewGroup);
            }
            case R.layout.buying_option_show_all_online_shops:
            {
              SettingsStore helper = TalleLiaActivity.this.settings;
              return new ShowAllShopsViewHolder(paramViewGroup, this, helper);
            }
            default:
              throw new RuntimeException("view type not handled in on create view holder!");
          }
        }
        return new DropShadowViewHolder(paramViewGroup);
      }
      Wine wine = TalleLiaActivity.this.wine;
      return new VcItemViewHolder(paramViewGroup, wine);
    }
  }
  
  /**
   * One list row. type picks its adapter section and layoutId its view type. payload is a pair of
   * merchant and price list for VC rows, a pair of merchant and single price for online rows, and
   * null for header, shadow and show-all rows.
   */
  public static final class BuyingOptionItem
  {
    public BuyingOptionType type;
    public int layoutId;
    public Object payload;
    public long itemId;
    
    public BuyingOptionItem(BuyingOptionType paramBuyingOptionType, int paramInt, Pair paramPair)
    {
      type = paramBuyingOptionType;
      layoutId = paramInt;
      payload = paramPair;
      // A fresh random id for each item object, so two items with the same content still get
      // different ids.
      itemId = TalleLiaActivity.random.nextLong();
    }
    
    public BuyingOptionItem()
    {
      throw null;
    }
  }
  
  /**
   * Declaration order is the section order in TalleLiaAdapter and therefore the order on screen,
   * with the merchant count and sort row first.
   */
  public enum BuyingOptionType
  {
    MERCHANT_COUNT_AND_SORT_BY,  VC_ITEM,  SHOW_ONLINE_SHOPS,  BUY_ONLINE_ITEM,  BUY_ONLINE_ITEM_DROP_SHADOW;
    
    private BuyingOptionType() {}
  }
}
