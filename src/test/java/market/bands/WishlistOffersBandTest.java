/*
 * Tests WishlistWinesBand from stored wish-list rows to the offers it shows. wished stores a
 * vintage of wine 9 together with user 7's wish for it on a given day, prices makes the mock
 * server answer only the prices call, and the band listener records each result or "left out" in
 * shown. The tests check the prices request, which vintages are offered and in what order, that
 * the market list draws them, and that the band is left out when fewer than two can be offered.
 */
package market.bands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ExploreAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.core.DatabaseHelper;
import app.locale2.LocaleProvider;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Market: the "from your wish list" band offers the wish-listed wines a shop sells, newest wish first, and
// draws them in the market's list; it is left out when fewer than two could be offered
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class WishlistOffersBandTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    private final List<Object> shown = new ArrayList<>();

    @Before
    public void setUp() {
        JobTestApp.locale(Locale.US);
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putLong("userId", 7).putString("pref_key_country", "us").commit();
    }

    @After
    public void tearDown() {
        // Clears the locale singleton so later tests start without it.
        LocaleProvider.instance = null;
    }

    /** Vintage id of wine 9, wish-listed by user 7 on the given day of the month. */
    private static void wished(long vintageId, int day) {
        Vintage vintage = new Vintage();
        vintage.setId(vintageId);
        vintage.setWine_id(9);
        vintage.setYear("2016");
        DatabaseHelper.getVintageDao2().insert(vintage);
        UserVintage wine = new UserVintage();
        // The local id, label id and vintage id all take the vintage id, so each call gets its own
        // keys.
        wine.setLocal_id(vintageId);
        wine.setVintage_id(vintageId);
        wine.setLocal_label_id(vintageId);
        wine.setUser_id(7);
        wine.setCreated_at(new Date());
        // Only the day varies, so wish order is day order; this Date constructor takes the year
        // minus 1900 and a zero-based month.
        wine.setWishlisted_at(new Date(2026 - 1900, 11, day));
        DatabaseHelper.getUserVintageDao2().insert(wine);
    }

    private static String price(long vintageId, String type) {
        // Builds one entry of the prices answer, keyed by vintage id; the price id is 700 plus the
        // vintage id, so 42 gives 742, and the type is copied through unchanged.
        return "\"" + vintageId + "\":{\"vintage\":{\"id\":" + vintageId + ",\"year\":\"2016\"},\"price\":{\"id\":" + (700 + vintageId)
                + ",\"amount\":24.5,\"type\":\"" + type + "\"}}";
    }

    /** The server's prices for the wish-listed wines; their best reviews are not asked for here. */
    private void prices(String vintages) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only prices requests are answered, so any other request the band makes gets 404.
                return request.getPath().startsWith("/v/9.0.0/vintages/_prices")
                        ? new MockResponse().setBody("{\"vintages\":{" + vintages + "}}") : new MockResponse().setResponseCode(404);
            }
        });
    }

    private final ResultListener band = new ResultListener() {
        @Override public void onResult(Object... result) { shown.add(result[0]); }
        @Override public void onError() { shown.add("left out"); }
    };

    /** The band as the market's list registers it. */
    private static WishlistWinesBand wishlistBand() {
        // Each call builds a fresh activity and ExploreAdapter, so the second load in
        // fewerThanTwoOffersLeaveTheBandOut starts from a new band.
        ExploreAdapter market = new ExploreAdapter(Robolectric.buildActivity(FragmentActivity.class).setup().get(), null);
        return (WishlistWinesBand) market.binders.get(HomeCardType.WINES_FROM_YOUR_WISH_LIST);
    }

    @Test
    public void wishListedWinesOnSaleAreOfferedNewestWishFirst() throws Exception {
        wished(42, 1);
        wished(43, 9);
        wished(44, 5);
        // Vintage 44 is priced with type ppc and is the one left out; 43, wished on day 9, comes
        // before 42, wished on day 1, because the newest wish leads.
        prices(price(42, "vc") + "," + price(43, "xdo") + "," + price(44, "ppc"));

        wishlistBand().loadContent(band);

        // takeRequest returns the first request, so the prices call must be the band's first; the
        // ids appear in id order 42, 43, 44, not in wish order, joined by an encoded comma and
        // followed by the user's country.
        RecordedRequest sent = server.takeRequest();
        assertEquals("/v/9.0.0/vintages/_prices?vintage_ids=42%2C43%2C44&country=us", sent.getPath());
        assertEquals(1, shown.size());
        List<Long> offered = new ArrayList<>();
        // The result is the band's BandItem, and its adapter holds the vintages in the order they
        // are shown.
        for (Vintage vintage : ((ActivityBand.BandItem) shown.get(0)).adapter.vintages) {
            offered.add(vintage.getId());
        }
        assertEquals(Arrays.asList(43L, 42L), offered);
    }

    @Test
    public void theMarketListDrawsTheOfferedWines() throws Exception {
        wished(42, 1);
        wished(43, 9);
        prices(price(42, "vc") + "," + price(43, "vc"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExploreAdapter market = new ExploreAdapter(activity, null);
        ((WishlistWinesBand) market.binders.get(HomeCardType.WINES_FROM_YOUR_WISH_LIST)).loadContent(band);
        // The loaded item becomes section 0, which assumes loadContent reported a result before it
        // returned.
        market.addSection(0, HomeCardType.WINES_FROM_YOUR_WISH_LIST, shown.get(0));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(market);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView wines = list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.soltator.marketsection.R.id.recycler_view);
        assertEquals(2, wines.getAdapter().getItemCount());
        // A first child with nonzero height shows the wines were laid out, not only counted.
        assertTrue(wines.getChildCount() > 0 && wines.getChildAt(0).getHeight() > 0);
    }

    @Test
    public void fewerThanTwoOffersLeaveTheBandOut() throws Exception {
        wished(42, 1);
        // With a single wish the band reports left out without asking for prices, so the server
        // has seen no request.
        wishlistBand().loadContent(band);
        assertEquals(0, server.getRequestCount());

        wished(43, 9);
        // Two wishes now reach the server, but 43 is priced with type ppc, leaving one offer, so
        // the band is left out again, this time after asking.
        prices(price(42, "vc") + "," + price(43, "ppc"));
        wishlistBand().loadContent(band);
        assertEquals(Arrays.asList("left out", "left out"), shown);
        // The prefix check lets the country parameter follow the ids.
        assertTrue(server.takeRequest().getPath().startsWith("/v/9.0.0/vintages/_prices?vintage_ids=42%2C43"));
    }
}
