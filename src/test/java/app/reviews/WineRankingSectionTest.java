/*
 * Checks the text of the ranking card that the wine page shows for one of the user's own vintages.
 * The test stores a region and two of user 7's wines in it, a red and a white. The white has the
 * higher average, so it would take first place if the ranking counted wines of any type. It then
 * builds the section for the red's vintage, binds its one row and reads the sentence on the card.
 */
package app.reviews;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.core.DatabaseHelper;
import app.ui.StableIdAdapter;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.databasemanager.vivinomodels.Wine;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The wine page's ranking card: a wine without a style is ranked among the user's wines of its type in its region
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class WineRankingSectionTest {

    /**
     * Robolectric's application, used to reach the "wine_list" preferences the section reads the
     * current user from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Stores one owned wine as four linked rows: the wine in region 5, its 2018 vintage, that
     * vintage's statistics with the given average, and user 7's record of owning it. Ids come from
     * wineId, so wine 11 gets vintage 110, which is the id the test loads back.
     */
    private static UserVintage owned(long wineId, WineType type, float average) {
        Wine wine = new Wine(wineId);
        wine.setRegion_id(5L);
        wine.setType_id(type);
        DatabaseHelper.getWineDao2().insert(wine);
        Vintage vintage = new Vintage();
        vintage.setId(wineId * 10);
        vintage.setWine_id(wineId);
        vintage.setYear("2018");
        DatabaseHelper.getVintageDao2().insert(vintage);
        DatabaseHelper.getDaoSession().getVintageStatisticsDao().insert(new VintageStatistics(wineId * 10, average, 10, 2, null));
        UserVintage own = new UserVintage();
        own.setLocal_id(wineId);
        // Must match the userId saved in preferences, or the wine would not count as the current
        // user's.
        own.setUser_id(7L);
        own.setVintage_id(wineId * 10);
        own.setCreated_at(new Date());
        own.setLocal_label_id(wineId);
        // The return value gives the test the red's own record.
        DatabaseHelper.getUserVintageDao2().insert(own);
        return own;
    }

    @Test
    public void aRedIsRankedAmongTheRedsOfItsRegionOnly() {
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        // Id 5 is the region every wine from owned is placed in, and its name is what the expected
        // sentence ends with.
        DatabaseHelper.getRegionDao2().insert(new Region(5L, "Toscana", null, "it", null, 0, null));
        UserVintage red = owned(11, WineType.RED, 3.9f);
        // White at 4.5 beats the red's 3.9, so "best Red" only holds if whites are left out.
        owned(12, WineType.WHITE, 4.5f);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        WineRankingSection section = new WineRankingSection(new StableIdAdapter(), page, red, DatabaseHelper.getVintageDao2().load(110L));
        WineRankingSection.WineRankingHolder holder = (WineRankingSection.WineRankingHolder) section.createViewHolder(new FrameLayout(page));
        section.bindViewHolder(holder, 0);

        assertEquals("This is the best Red Toscana in your history", holder.styleText.getText().toString());
    }
}
