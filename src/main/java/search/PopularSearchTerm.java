package search;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.FoodDao;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.garvodex.R;
import com.soltator.restmanager.vivinomodels.PriceRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.DatabaseHelper;
import app.search3.FilterBuilder;
import app.util2.ExploreFilters;
import models.PopularSearchItem;

/**
 * The ready-made searches the explore tab offers under popular searches, each with the picture and
 * title the resources hold for it (the title string and "img" + its name). A search holds the wine type and
 * country its title names; the grape, region, food and style it names are looked up by name in the
 * stored lists. Each is prepared into a PopularSearchItem within the stored price range and its
 * currency, so the items are prepared again once a new price range has arrived.
 */
public enum PopularSearchTerm {
    ARGENTINIAN_MALBEC_WINES(R.drawable.imgargentinian_malbec_wines, R.string.argentinian_malbec_wines, WineType.RED, "ar", "Malbec", null, null, null),
    BORDEAUX_RED_WINES(R.drawable.imgbordeaux_red_wines, R.string.bordeaux_red_wines, WineType.RED, null, null, "Bordeaux", null, null),
    CABERNET_SAUVIGNON_WINES_FOR_BEEF(R.drawable.imgcabernet_sauvignon_wines_for_beef, R.string.cabernet_sauvignon_wines_for_beef, WineType.RED, null, "Cabernet Sauvignon", null, "Beef", null),
    CABERNET_SAUVIGNON_WINES_FROM_US(R.drawable.imgcabernet_sauvignon_wines_from_us, R.string.cabernet_sauvignon_wines_from_us, WineType.RED, "us", "Cabernet Sauvignon", null, null, null),
    CHARDONNAY_WINES_FOR_FISH(R.drawable.imgchardonnay_wines_for_fish, R.string.chardonnay_wines_for_fish, WineType.WHITE, null, "Chardonnay", null, "fish", null),
    ITALIAN_AMARONE_WINES(R.drawable.imgitalian_amarone_wines, R.string.italian_amarone_wines, WineType.RED, "it", null, null, null, "Amarone"),
    ITALIAN_CHIANTI_WINES(R.drawable.imgitalian_chianti_wines, R.string.italian_chianti_wines, WineType.RED, "it", null, null, null, "Chianti"),
    SPARKLING_WINES_FROM_FRANCE(R.drawable.imgsparkling_wines_from_france, R.string.sparkling_wines_from_france, WineType.SPARKLING, "fr", null, null, null, null);

    @DrawableRes
    public final int imageRes;
    @StringRes
    public final int titleRes;
    public final WineType wineType;
    public final String countryCode;
    public final String grapeName;
    public final String regionName;
    public final String foodName;
    public final String styleName;

    /** The terms last prepared, which clear prepares again. */
    public static List<PopularSearchTerm> prepared = new ArrayList<>();

    PopularSearchTerm(@DrawableRes int imageRes, @StringRes int titleRes, WineType wineType, String countryCode,
                      String grapeName, String regionName, String foodName, String styleName) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.wineType = wineType;
        this.countryCode = countryCode;
        this.grapeName = grapeName;
        this.regionName = regionName;
        this.foodName = foodName;
        this.styleName = styleName;
    }

    /** This term's search within the stored price range. */
    public final GarvoDexSearch newSearch() {
        GarvoDexSearch search = FilterBuilder.newEmptySearch();
        search.setWine_types(new ArrayList<>(Collections.singletonList(this.wineType)));
        if (this.countryCode != null) {
            search.getCountry_codes().add(this.countryCode);
        }
        if (this.grapeName != null) {
            for (Grape grape : DatabaseHelper.getGrapeDao2().queryBuilder().where(GrapeDao.Properties.Name.like("%" + this.grapeName + "%")).list()) {
                search.getGrape_ids().add(grape.getId());
            }
        }
        if (this.regionName != null) {
            for (Region region : DatabaseHelper.getRegionDao2().queryBuilder().where(RegionDao.Properties.Name.like("%" + this.regionName + "%")).list()) {
                search.getRegion_ids().add(region.getId());
            }
        }
        if (this.foodName != null) {
            for (Food food : DatabaseHelper.getFoodDao2().queryBuilder().where(FoodDao.Properties.Name.like("%" + this.foodName + "%")).list()) {
                search.getFood_pairing_ids().add(food.getId());
            }
        }
        if (this.styleName != null) {
            for (WineStyle style : DatabaseHelper.getWineStyleDao2().queryBuilder().where(WineStyleDao.Properties.Name.like("%" + this.styleName + "%")).list()) {
                search.getWine_style_ids().add(style.getId());
            }
        }
        Float[] range = ExploreFilters.getPriceRange();
        search.setPrice_range_minimum(range[0]);
        search.setPrice_range_maximum(range[1]);
        PriceRange priceRange = FilterBuilder.getStoredPriceRange(true);
        if (priceRange != null) {
            search.setCurrency(priceRange.currency);
        }
        return search;
    }

    /** The items for the given terms, in their order; the terms are kept for clear. */
    public static List<PopularSearchItem> prepare(List<PopularSearchTerm> terms) {
        prepared = new ArrayList<>(terms);
        ArrayList<PopularSearchItem> items = new ArrayList<>(terms.size());
        for (PopularSearchTerm term : terms) {
            items.add(new PopularSearchItem(term.imageRes, term.titleRes, term.newSearch()));
        }
        return items;
    }

    /**
     * Drops the given items, prepared under an older price range, and puts the same terms back in
     * the same list, prepared under the stored one.
     */
    public static void clear(List<PopularSearchItem> items) {
        items.clear();
        items.addAll(prepare(prepared));
    }
}
