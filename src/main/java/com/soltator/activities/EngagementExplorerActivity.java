/*
 * Shows a similar-wines engagement card for one vintage, loading that vintage and the listed
 * similar ones from the local database and showing the similar ones in a horizontal list. The body
 * text names the wine's style, or its type and region when no style is found, together with the
 * vintage's average rating. The button opens an explore search filtered by style, type, region,
 * minimum rating and a price band around the median price, then closes the screen. The card is
 * recorded as seen only in onDestroy, so leaving the screen by any path, including the early exit,
 * marks it.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.views.databinding.ActivityEngagementGarvoDexBinding;

import app.core.DatabaseHelper;

import engagement.EngagementCard;

import app.reviews.translate.WineTypeFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.analytics.AnalyticsTracker.AnalyticsEvent;

import app.listeners.VintageSelectionAdapter;

import app.util2.AnalyticsSource;
import app.util2.ExploreResultsLauncher;

import soltator.web.app.R;

public class EngagementExplorerActivity extends EngagementBaseActivity {
    public static final int ZERO_VALUE = 0;
    public ActivityEngagementGarvoDexBinding binding;
    /**
     * Stays 0 when no vintage id was passed, and onCreate then finishes.
     */
    public long vintageId;
    public ArrayList<Vintage> similarVintages;
    public Vintage vintage;
    /**
     * Ids from the intent, each loaded as a vintage; with no extra, the list stays empty and the
     * loading loop runs zero times.
     */
    public List<Long> similarWineIds = Collections.emptyList();
    /**
     * Both start null; onCreate derives them from the vintage's wine.
     */
    public WineStyle wineStyle;
    public Long styleId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEngagementGarvoDexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.getRoot(), binding.toolbar);
        // Fixed to card SIXTEEN before the early exit, so onDestroy writes the seen flag for that
        // id even when no vintage is shown.
        engagementId = EngagementCard.SIXTEEN.content.id;

        if (getIntent().hasExtra("vintage")) {
            vintageId = getIntent().getLongExtra("vintage", 0);
        }

        if (getIntent().hasExtra("similar_wines")) {
            similarWineIds = (ArrayList<Long>) getIntent().getSerializableExtra("similar_wines");
        }

        if (vintageId == 0) {
            Log.w("EngagementExplorerActivity", "No valid vintage id!");
            supportFinishAfterTransition();
            return;
        }
        // The id must resolve to a stored vintage with a local wine and statistics, since all of
        // these are dereferenced below.
        vintage = DatabaseHelper.getVintageDao2().load(vintageId);

        similarVintages = new ArrayList<Vintage>();
        // Vintages are added in intent order, which is the order the adapter shows.
        for (Long similarWine : similarWineIds) {
            Vintage similarVintage = DatabaseHelper.getVintageDao2().load(similarWine);
            similarVintages.add(similarVintage);
        }

        analytics.track(AnalyticsEvent.ENGAGEMENT_CARD_SCREEN_SHOW, "Card id", engagementId);

        binding.similarWines.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.similarWines.setAdapter(new SimilarWinesAdapter(similarVintages));
        Region region = vintage.getLocal_wine().getLocal_region();
        // Both are null here, so the style id comes from the wine and is then looked up; a wine
        // without a style_id leaves both null.
        if (styleId == null) {
            styleId = vintage.getLocal_wine().getStyle_id();
        }
        if (styleId != null && wineStyle == null) {
            wineStyle = DatabaseHelper.getWineStyleDao2().load(styleId);
        }

        // With a style, the text uses the style name and average rating; without one, it uses the
        // formatted wine type, the region name (empty if there is no region) and the average
        // rating.
        if (wineStyle != null) {
            binding.text.setText(getString(R.string.popular_x_wines_with_an_average_rating_above_x_and_similary_priced, wineStyle.getName(), vintage.getLocal_statistics().getRatings_average()));
        } else {
            String regionName = region != null ? region.getName() : "";
            binding.text.setText(getString(R.string.popular_x_wines_from_x_with_an_average_rating_above_x_and_similary_priced, WineTypeFormatter.format(vintage.getLocal_wine().getType_id(), this), regionName, vintage.getLocal_statistics().getRatings_average()));
        }


        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.track(AnalyticsEvent.ENGAGEMENT_CARD_BUTTON_ACTION, "Card id", engagementId, "Action Button ID", 1);

                ExploreResultsLauncher exploreResultsLauncher = null;
                Wine wine = vintage.getLocal_wine();

                Float minimumPriceLimit = null;
                Float maximumPriceLimit = null;

                PriceAvailability priceAvailability = vintage.getPriceAvailability();
                
                // Price band of ±10% around the median, each end rounded to cents: median 24.99
                // gives a delta of 2.499, so min 22.491 becomes 22.49 and max 27.489 becomes
                // 27.49. Without a median, both limits stay null.
                if (priceAvailability != null && priceAvailability.getMedian() != null) {
                    double price = priceAvailability.getMedian().getAmount();
                    double mPriceDelta = 0.1 * price;
                    minimumPriceLimit = Float.valueOf((float) (price - mPriceDelta));
                    // Math.round on a float returns an int, which is cast back to float before
                    // dividing so the result keeps two decimals.
                    minimumPriceLimit = (float) Math.round(minimumPriceLimit * 100) / 100;
                    maximumPriceLimit = Float.valueOf((float) (price + mPriceDelta));
                    maximumPriceLimit = (float) Math.round(maximumPriceLimit * 100) / 100;
                }

                // Each filter list is built only when its value exists and is otherwise passed as
                // null.
                ArrayList<Long> tmpStyleIds = null;
                if (wine.getStyle_id() != null) {
                    tmpStyleIds = new ArrayList<>(1);
                    tmpStyleIds.add(wine.getStyle_id());
                }

                ArrayList<Long> tmpRegionIds = null;
                // Gated on the region read in onCreate, while the id is taken from the wine
                // fetched again in this handler.
                if (region != null) {
                    tmpRegionIds = new ArrayList<>(1);
                    tmpRegionIds.add(wine.getLocal_region().getId());
                }

                ArrayList<WineType> tmpWineTypeIds = null;
                if (wine.getType_id() != null) {
                    tmpWineTypeIds = new ArrayList<>();
                    tmpWineTypeIds.add(wine.getType_id());
                }

                // Search filters: this wine's style, type and region, the vintage's average rating
                // as the minimum, the price band, and this wine's id as excludedWineId.
                exploreResultsLauncher = new ExploreResultsLauncher(EngagementExplorerActivity.this);
                exploreResultsLauncher.styleIds = tmpStyleIds;
                exploreResultsLauncher.wineTypes = tmpWineTypeIds;
                exploreResultsLauncher.regionIds = tmpRegionIds;
                exploreResultsLauncher.minRating = vintage.getLocal_statistics().getRatings_average();
                exploreResultsLauncher.priceMin = minimumPriceLimit;
                exploreResultsLauncher.priceMax = maximumPriceLimit;
                exploreResultsLauncher.excludedWineId = vintage.getWine_id();

                exploreResultsLauncher.launch();

                EngagementExplorerActivity.this.supportFinishAfterTransition();

            }
        });


    }

    @Override
    public final void onDestroy() {
        // Sets the seen flag on every destroy, including after the early finish in onCreate.
        preferences.edit().putBoolean("EngagementCard-" + engagementId + CoreApplication.getUserId(), true).apply();

        super.onDestroy();
    }

    /**
     * Lists the similar vintages through VintageSelectionAdapter, tagged with the similar-wines
     * engagement-card analytics source.
     */
    public final class SimilarWinesAdapter extends VintageSelectionAdapter {

        public SimilarWinesAdapter(List<Vintage> vintages) {
            super(EngagementExplorerActivity.this, vintages, AnalyticsSource.SIMILAR_WINES_ENGAGEMENT_CARD, null);
        }

        @Override
        public final void onPositionChanged(int position) {
            // Logs a card action with button id 0 when the list position changes, apart from the
            // main button's id 1.
            EngagementExplorerActivity.this.analytics.track(AnalyticsEvent.ENGAGEMENT_CARD_BUTTON_ACTION, "Card id", EngagementExplorerActivity.this.engagementId, "Action Button ID", 0);
        }
    }

}
