/*
 * Seeds regions, wines, vintages and user vintages in the local database, then runs
 * CollectionStatsQuery for the cellar or the wish list and checks the per-country and per-grape
 * rows. User 7 owns vintage 42 with 3 bottles, 45 with 1, 44 with 2, and 43 with none but
 * wishlisted. User 8's rows, 46 (wishlisted, 5 bottles) and 43 (4 bottles), must never count. Wine
 * 9 in region 1 (country "fr") has vintages 42, 43 and 45; wine 10 in region 2 ("it") has 44.
 */
package app.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import app.core.DatabaseHelper;
import app.search.filters.WineListSource;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeToCorrections;
import com.soltator.databasemanager.vivinomodels.GrapeToWine;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;

import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The cellar's and the wish list's filter by country: only the signed-in user's wines that are in the cellar
// (bottles left) or on the wish list count, and the cellar also sums its bottles per country
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class CollectionStatsQueryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The query counts only this user's rows, so user 8's rows below must be excluded.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        DatabaseHelper.getRegionDao2().insert(new Region(1L, "Bordeaux", null, "fr", null, 0, null));
        DatabaseHelper.getRegionDao2().insert(new Region(2L, "Piemonte", null, "it", null, 0, null));
        wine(9, 1L, 42, 43, 45);
        wine(10, 2L, 44);
        owned(1, 7, 42, 3, null);
        owned(2, 7, 45, 1, null);
        owned(3, 7, 43, 0, new Date());
        owned(4, 7, 44, 2, null);
        owned(5, 8, 46, 5, new Date());
        owned(6, 8, 43, 4, null);
    }

    /**
     * Stores a wine in the given region and a 2016 vintage for each id listed.
     */
    private static void wine(long id, Long regionId, long... vintageIds) {
        Wine wine = new Wine(id);
        wine.setRegion_id(regionId);
        DatabaseHelper.getWineDao2().insert(wine);
        for (long vintageId : vintageIds) {
            Vintage vintage = new Vintage();
            vintage.setId(vintageId);
            vintage.setWine_id(id);
            vintage.setYear("2016");
            DatabaseHelper.getVintageDao2().insert(vintage);
        }
    }

    /**
     * Each row gets its own local label id equal to its local id. A null wishlistedAt keeps the
     * row off the wish list.
     */
    private static void owned(long localId, long userId, long vintageId, int bottles, Date wishlistedAt) {
        UserVintage wine = new UserVintage();
        wine.setLocal_id(localId);
        wine.setUser_id(userId);
        wine.setVintage_id(vintageId);
        wine.setCellar_count(bottles);
        wine.setWishlisted_at(wishlistedAt);
        wine.setCreated_at(new Date());
        wine.setLocal_label_id(localId);
        DatabaseHelper.getUserVintageDao2().insert(wine);
    }

    @Test
    public void theCellarCountsWinesWithBottlesLeftAndSumsTheBottlesByCountry() {
        // Cellar rows for user 7 with bottles are 42 and 45 in France (2 wines, 3 + 1 = 4 bottles)
        // and 44 in Italy (1 wine, 2 bottles). Vintage 43 has 0 bottles, and user 8's 4 bottles of
        // it are not this user's.
        List<WineListItem> countries = new CollectionStatsQuery(WineListSource.MYCOLLECTION_WINES, app.getResources()).loadCountries();

        assertEquals(2, countries.size());
        assertEquals("France", countries.get(0).countryName);
        assertEquals("fr", countries.get(0).countryCode);
        assertEquals(2, countries.get(0).countryCount);
        assertEquals(Integer.valueOf(4), countries.get(0).cellarCount);
        assertEquals("Italy", countries.get(1).countryName);
        assertEquals(1, countries.get(1).countryCount);
        assertEquals(Integer.valueOf(2), countries.get(1).cellarCount);
    }

    @Test
    public void theWishListCountsOnlyTheUsersWishedWines() {
        // Only user 7's vintage 43 is wishlisted, giving one French wine; user 8's wishlisted 46
        // is left out. cellarCount stays null because bottles are summed only for the cellar.
        List<WineListItem> countries = new CollectionStatsQuery(WineListSource.WISHLISTED_WINES, app.getResources()).loadCountries();

        assertEquals(1, countries.size());
        assertEquals("fr", countries.get(0).countryCode);
        assertEquals(1, countries.get(0).countryCount);
        assertNull(countries.get(0).cellarCount);
    }

    @Test
    public void theCellarsGrapesLeaveOutAnotherUsersGrapeCorrections() {
        // Merlot reaches the cellar through wine 9's grape link. Syrah appears only in a grape
        // correction row, which the query leaves out, so one grape comes back.
        DatabaseHelper.getGrapeDao2().insert(new Grape(20L, "Merlot", null, false, 0));
        DatabaseHelper.getGrapeDao2().insert(new Grape(21L, "Syrah", null, false, 0));
        DatabaseHelper.getDaoSession().getGrapeToWineDao().insert(new GrapeToWine(null, 20, 9));
        DatabaseHelper.getDaoSession().getGrapeToCorrectionsDao().insert(new GrapeToCorrections(null, 21, 6));

        List<WineListItem> grapes = new CollectionStatsQuery(WineListSource.MYCOLLECTION_WINES, app.getResources()).loadGrapes();

        assertEquals(1, grapes.size());
        assertEquals("Merlot", grapes.get(0).grapeName);
    }
}
