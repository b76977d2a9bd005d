/*
 * Builds one wine search hit, shows it through ResultsAdapter in BASIC presentation inside a real
 * RecyclerView on a Robolectric activity, and reads the location text of the first row. The wine's
 * region has a name but no country, so the expected text is the region name alone. A US locale is
 * installed through the test app before the adapter is created. The static LocaleProvider instance
 * is cleared after each test so the locale does not carry over to the next one.
 */
package app.search2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.locale2.LocaleProvider;
import app.search.SearchCategory;
import com.soltator.JobTestApp;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;
import com.soltator.restmanager.vivinomodels.WineryBackend;
import result.SearchResultItem;
import wine.search.WineSearch;
import wine.search.WineSearchHit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import soltator.web.app.R;

// Text search rows: a wine's row names its region, with the country when the region has one
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class BasicSearchAdapterTest {

    @After
    public void tearDown() {
        // Clearing the static instance means the next test starts without the locale installed
        // here.
        LocaleProvider.instance = null;
    }

    @Test
    public void aRegionWithNoCountryIsShownByName() {
        JobTestApp.locale(Locale.US);
        RegionBackend region = new RegionBackend();
        region.setId(6L);
        region.setName("Mosel");
        WineryBackend winery = new WineryBackend();
        winery.setId(22L);
        winery.setName("Weingut Ost");
        WineBackend wine = new WineBackend();
        wine.setId(12);
        wine.setName("Casa Bianca");
        // Only a region is given, with an id and a name and no country, which is the case this
        // test checks.
        wine.region = region;
        wine.winery = winery;
        List<SearchResultItem> hits = new ArrayList<>();
        // This is the only hit, so it lands at adapter position 0; the empty set gives it no
        // highlighted parts.
        hits.add(new WineSearchHit(new WineSearch.HighlightedWine(wine, new HashSet<>()), "Casa", null));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ResultsAdapter(activity, hits, "Casa", ResultsAdapter.PresentationType.BASIC, false, null, SearchCategory.SEARCH_SUGGESTIONS_BASIC, null));
        activity.setContentView(list);
        // Running the main looper's pending work lets the RecyclerView lay out and bind its row;
        // without it, findViewHolderForAdapterPosition(0) would find no holder.
        shadowOf(Looper.getMainLooper()).idle();

        TextView location = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.winelocation_textView);
        assertEquals("Mosel", location.getText().toString());
    }
}
