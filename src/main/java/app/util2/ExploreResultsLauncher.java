/*
 * Collects optional explore filters in public fields and turns them into an Intent that opens the
 * explore results activity by class name inside the caller's package. Callers set the fields that
 * apply after construction and then call launch. Each filter becomes an extra only when it carries
 * a value, so absent filters leave no key in the Intent. A non-null flags value replaces the
 * default launch flags.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;

import app.cards.FilterCategory;
import app.cards.MainFilter;

import java.util.ArrayList;
import java.util.Currency;

public final class ExploreResultsLauncher {
    public ArrayList<Long> styleIds;
    public ArrayList<WineType> wineTypes;
    public ArrayList<String> countries;
    public ArrayList<Long> grapeIds;
    public ArrayList<Long> foodIds;
    public ArrayList<Long> regionIds;
    /**
     * Supplies the package name and starts the activity. It is set only by the constructor, and
     * launch dereferences it.
     */
    public Context context;
    public ArrayList<Long> bottleSizeIds;
    public GarvoDexSearch garvoDexSearch;
    public Boolean naturalOnly;
    public MainFilter mainFilter;
    public Long merchantId;
    public Long facetMerchantIds;
    public ArrayList<Integer> wineYears;
    public Boolean wsa;
    public Integer wsaYear;
    public Boolean offer;
    public Float minRating;
    public Float priceMin;
    public Float priceMax;
    public Long excludedWineId;
    public FilterCategory openFilterType;
    public Currency currency;
    /**
     * When non-null, replaces the whole flag set in launch rather than adding to it.
     */
    public Integer flags;

    public ExploreResultsLauncher(Context context) {
        this.context = context;
    }

    public final void launch() {
        Intent intent = new Intent();
        intent.setClassName(this.context.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
        // These default flags stay only while the flags field is null, because the later setFlags
        // call overwrites them.
        intent.setFlags(131072);
        // Lists are added only when non-null and non-empty, so an empty selection yields the same
        // Intent as no selection.
        if (this.styleIds != null && !this.styleIds.isEmpty()) {
            intent.putExtra("styles", this.styleIds);
        }
        if (this.wineTypes != null && !this.wineTypes.isEmpty()) {
            intent.putExtra("types", this.wineTypes);
        }
        if (this.countries != null && !this.countries.isEmpty()) {
            intent.putExtra("countries", this.countries);
        }
        if (this.grapeIds != null && !this.grapeIds.isEmpty()) {
            intent.putExtra("grapes", this.grapeIds);
        }
        if (this.foodIds != null && !this.foodIds.isEmpty()) {
            intent.putExtra("foods", this.foodIds);
        }
        if (this.regionIds != null && !this.regionIds.isEmpty()) {
            intent.putExtra("regions", this.regionIds);
        }
        if (this.bottleSizeIds != null && !this.bottleSizeIds.isEmpty()) {
            intent.putExtra("bottle_size_ids", this.bottleSizeIds);
        }
        // Numeric filters such as rating, year, prices and ids only need to be non-null. A value
        // of zero is still sent.
        if (this.minRating != null) {
            intent.putExtra("min_rating", this.minRating);
        }
        if (this.wineYears != null && !this.wineYears.isEmpty()) {
            intent.putExtra("wine_years", this.wineYears);
        }
        // Boolean filters are sent only when true. False and null both leave the extra out, so
        // they produce the same Intent.
        if (Boolean.TRUE.equals(this.wsa)) {
            intent.putExtra("wsa", this.wsa);
        }
        if (Boolean.TRUE.equals(this.offer)) {
            intent.putExtra("offer", this.offer);
        }
        if (this.wsaYear != null) {
            intent.putExtra("wsa_year", this.wsaYear);
        }
        if (Boolean.TRUE.equals(this.naturalOnly)) {
            intent.putExtra("natural", this.naturalOnly);
        }
        if (this.priceMin != null) {
            intent.putExtra("price_min", this.priceMin);
        }
        if (this.priceMax != null) {
            intent.putExtra("price_max", this.priceMax);
        }
        if (this.excludedWineId != null) {
            intent.putExtra("excluded_wine_id", this.excludedWineId);
        }
        if (this.merchantId != null) {
            intent.putExtra("merchant_id", this.merchantId);
        }
        if (this.facetMerchantIds != null) {
            intent.putExtra("facet_merchant_ids", this.facetMerchantIds);
        }
        if (this.mainFilter != null) {
            intent.putExtra("main_filter", this.mainFilter);
        }
        if (this.openFilterType != null) {
            intent.putExtra("ARG_OPEN_FILTER_TYPE", this.openFilterType);
        }
        if (this.garvoDexSearch != null) {
            intent.putExtra("we_search", this.garvoDexSearch);
        }
        if (this.currency != null) {
            intent.putExtra("recent_history_currency", this.currency);
        }
        // Applied last so that it overrides the default flags set when the Intent was created.
        if (this.flags != null) {
            intent.setFlags(this.flags);
        }
        // The stored context starts the activity. When that context is not an Activity, the
        // platform expects FLAG_ACTIVITY_NEW_TASK among the flags.
        this.context.startActivity(intent);
    }
}
