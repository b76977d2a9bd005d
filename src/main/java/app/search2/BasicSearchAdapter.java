/*
 * Binds one search result row: a wine type label, a rounded label thumbnail, a region and country
 * line with a flag, and a click that either opens the vintage screen directly or lets the item
 * choose its own actions. It calls the SearchAdapterBase bind first for the shared fields, and
 * FullSearchAdapter extends it to add rating and price. Taps report back through the parent
 * ResultsAdapter's listener for analytics.
 */
package app.search2;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.AnalyticsTracker;
import app.reviews.translate.WineTypeFormatter;
import app.profile.SearchAllSoltatorFragment2;
import app.util2.AnalyticsSource;
import app.util2.VintageDetailsIntentBuilder;
import app.locale2.LocaleProvider;
import result.SearchResultItem;

import com.soltator.SingleClickListener;
import com.soltator.views.ViewUtils;

import java.util.List;
import java.util.Locale;

import soltator.web.app.R;

public class BasicSearchAdapter extends SearchAdapterBase {
    /** Set when a tap opens the vintage screen directly (searching a merchant's wines), for that merchant. */
    public boolean opensWineScreen;
    /**
     * Passed to the vintage intent when opensWineScreen is set; nothing in this class assigns it,
     * so it stays null unless it is set from outside.
     */
    public Long merchantId;

    public BasicSearchAdapter(ResultsAdapter resultsAdapter, AppCompatActivity appCompatActivity, List<SearchResultItem> list, String str, boolean z) {
        super(resultsAdapter, appCompatActivity, list, str, z);
        this.opensWineScreen = z;
    }

    @Override
    public void bindViewHolder(SearchViewHolder searchViewHolder, int i) {
        // The region line and its drawables are cleared before the base bind, so a recycled holder
        // does not show a previous row's region or flag when this item has none.
        String str = "";
        searchViewHolder.regionText.setText("");
        searchViewHolder.regionText.setCompoundDrawables(null, null, null, null);
        super.bindViewHolder(searchViewHolder, i);
        SearchResultItem item = itemAt(i);
        if (item != null) {
            // wineType is optional on the holder. When it is present, it shows the localized type
            // name if the item has a wine and is hidden if it does not.
            if (searchViewHolder.wineType != null) {
                if (item.getWine() != null) {
                    searchViewHolder.wineType.setVisibility(View.VISIBLE);
                    searchViewHolder.wineType.setText(WineTypeFormatter.getTypeName(item.getWine().getType_id(), searchViewHolder.wineType.getContext()));
                } else {
                    searchViewHolder.wineType.setVisibility(View.GONE);
                }
            }
            Uri imageUri = item.getLabelUri();
            if (imageUri != null) {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(imageUri);
                // The flag and centerCrop() are set before the placeholder and transform; the image loads
                // into wineImage with no callback.
                request.fit();
                request.centerCrop();
                request.placeholder(R.drawable.thumbnail_placeholder);
                request.error(R.drawable.thumbnail_placeholder);
                request.transform(com.soltator.views.PicassoHelper.transformationCornerRadiusFive);
                request.into(searchViewHolder.wineImage, null);
            } else {
                searchViewHolder.wineImage.setImageResource(R.drawable.thumbnail_placeholder);
            }
            String regionName = item.getRegionName();
            String countryCode = item.getCountryCode();
            // Builds the region line as region and country together, e.g. "Tuscany, Italy" for
            // region Tuscany and code IT in an English locale. It uses the region alone when there
            // is no code, the country alone when there is no region, and an empty string when both
            // are empty. Country names come from java.util.Locale in the app locale from
            // LocaleProvider, not the device default.
            if (!TextUtils.isEmpty(regionName)) {
                if (!TextUtils.isEmpty(countryCode)) {
                    StringBuilder builder = androidx.appcompat.app.o_2.concat(regionName, ", ");
                    builder.append(new Locale("", countryCode).getDisplayCountry(LocaleProvider.getInstance().getLocale()));
                    str = builder.toString();
                } else {
                    str = regionName;
                }
            } else if (!TextUtils.isEmpty(countryCode)) {
                str = new Locale("", countryCode).getDisplayCountry(LocaleProvider.getInstance().getLocale());
            }
            // The flag is set only when a country code exists, so a region with no country shows
            // its name alone.
            searchViewHolder.regionText.setText(str);
            if (!TextUtils.isEmpty(countryCode)) {
                searchViewHolder.regionText.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(this.activity, countryCode), null, null, null);
            }
            // The click handler uses the position i and the holder captured at bind time, so
            // analytics reports the position the row had when it was bound.
            searchViewHolder.itemView.setOnClickListener(new SingleClickListener() {
                @Override
                public final void onSingleClick(View view) {
                    ResultsAdapter resultsAdapter = BasicSearchAdapter.this.adapter;
                    long id = item.getId();
                    ResultsAdapter.SearchEventListener searchEventListener = resultsAdapter.listener;
                    // The listener is cast to SearchAllSoltatorFragment2 to read its current
                    // query, and a listener of any other type throws ClassCastException. With no
                    // listener, no open event is logged.
                    if (searchEventListener != null) {
                        SearchAllSoltatorFragment2 searchAllSoltatorFragment2 = (SearchAllSoltatorFragment2) searchEventListener;
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.SEARCH_WINE_OPEN, "Position", i, "Search query", searchAllSoltatorFragment2.currentQuery, "Vintage id", id);
                    }
                    // With opensWineScreen, the vintage screen is started directly with the
                    // merchant id and the thumbnail as the shared view, and the method returns.
                    // Otherwise the item decides what opening it does through OpenVintageActions.
                    if (BasicSearchAdapter.this.opensWineScreen) {
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_SCREEN_SHOW, "Source", "Search-Merchants");
                        VintageDetailsIntentBuilder vintageDetailsIntentBuilder = new VintageDetailsIntentBuilder(BasicSearchAdapter.this.activity);
                        vintageDetailsIntentBuilder.setVintageId(item.getId());
                        vintageDetailsIntentBuilder.sharedView = searchViewHolder.wineImage;
                        vintageDetailsIntentBuilder.merchantId = BasicSearchAdapter.this.merchantId;
                        vintageDetailsIntentBuilder.fromScreen = AnalyticsSource.SEARCH_MERCHANTS;
                        vintageDetailsIntentBuilder.start();
                        return;
                    }
                    item.configureActions(new OpenVintageActions(BasicSearchAdapter.this, item, searchViewHolder));
                }
            });
        }
    }

    /**
     * Rows use the search_basic_item layout; FullSearchAdapter overrides this to use its own
     * layout.
     */
    @Override
    public SearchViewHolder createViewHolder(ViewGroup viewGroup) {
        return new SearchViewHolder(android.support.v4.media.ViewHelper.inflate(viewGroup, R.layout.search_basic_item, viewGroup, false));
    }
}
