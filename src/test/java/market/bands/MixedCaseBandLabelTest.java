/*
 * Tests the label under a mixed-case card's average rating. Both tests sign in user 7 in the US,
 * move the mixed cases band to position 1 through AppConfig's override store, and have the mock
 * server answer a wine-preferences call declaring region 2 and then a mixed-cases call with one
 * case. loadContent delivers the case to a listener, the case becomes section 0 of ExploreAdapter,
 * and the label is read from the laid-out list. Only the first test stores a rating; the second
 * changes the band's featured preference after loading.
 */
package market.bands;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ExploreAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.core.DatabaseHelper;
import app.locale2.LocaleProvider;
import app.util2.AppConfig;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.marketsection.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Market: the mixed-case band picked for a region the user likes and has rated shows the user's average rating
// for that region, labelled as such
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class MixedCaseBandLabelTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    @After
    public void tearDown() {
        // Clears the locale singleton set by JobTestApp.locale so the next test starts without it.
        LocaleProvider.instance = null;
    }

    @Test
    public void theAverageRatingIsLabelledForTheRegion() throws Exception {
        JobTestApp.locale(Locale.US);
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putLong("userId", 7).putString("pref_key_country", "us").commit();
        // The override map is read, changed and saved back whole, so other stored overrides are
        // kept alongside the new position.
        Map<String, String> tweaks = AppConfig.getInstance().overrideStore.getOverrides();
        tweaks.put("mixed_cases_shop_position", "1");
        AppConfig.getInstance().overrideStore.saveOverrides(tweaks);
        // the user rated a wine of region 2 4.5
        User user = new User();
        // The rows are chained by id: the UserVintage ties user 7 to vintage 1001 and review 1,
        // rated 4.5; the vintage points at wine 101, and the wine points at region 2, so the
        // rating belongs to a region-2 wine the user rated.
        user.setId(7L);
        DatabaseHelper.getUserDao2().insert(user);
        Wine wine = new Wine();
        wine.setId(101);
        wine.setRegion_id(2L);
        DatabaseHelper.getWineDao2().insert(wine);
        Vintage vintage = new Vintage();
        vintage.setId(1001);
        vintage.setWine_id(101);
        vintage.setYear("2016");
        DatabaseHelper.getVintageDao2().insert(vintage);
        Review review = new Review();
        review.setLocal_id(1L);
        review.setRating(4.5f);
        DatabaseHelper.getReviewDao2().insert(review);
        UserVintage rated = new UserVintage();
        rated.setLocal_id(1L);
        rated.setVintage_id(1001L);
        rated.setUser_id(7);
        rated.setReview_id(1L);
        rated.setCreated_at(new java.util.Date());
        DatabaseHelper.getUserVintageDao2().insert(rated);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The query string is stripped, so paths match exactly whatever parameters the
                // client adds.
                String path = request.getPath().replaceFirst("\\?.*", "");
                if (path.equals("/v/9.0.0/users/7/wine_preferences")) {
                    return new MockResponse().setBody("{\"interested\":[{\"id\":5,\"object_type_id\":\"region\",\"object_id\":2,\"type_of\":\"DECLARED\"}],\"uninterested\":[],\"wineTypes\":[]}");
                }
                if (path.equals("/users/7/mixed_cases")) {
                    // One case from merchant 3, averaging 4.3, holding six bottles of vintage 1002
                    // at 20.0 USD; only the label drawn for it is asserted.
                    return new MockResponse().setBody("{\"cases\":[{\"total_price\":120.0,\"average_rating\":4.3,\"merchant_id\":3,\"contents\":[{\"quantity\":6,"
                            + "\"item\":{\"vintage\":{\"id\":1002,\"year\":\"2016\",\"image\":{\"variations\":{}}},\"price\":{\"id\":701,\"amount\":20.0,\"currency\":\"USD\"}}}]}],\"numberOfCases\":1,\"status\":\"ok\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExploreAdapter market = new ExploreAdapter(activity, null);
        List<Object> shown = new ArrayList<>();
        // shown.get(0) is read on the next line, so loadContent must call back with a result
        // before it returns; on the error path shown stays empty and the get throws
        // IndexOutOfBoundsException.
        market.mixedCases.loadContent(new ResultListener() {
            @Override public void onResult(Object... result) { shown.add(result[0]); }
            @Override public void onError() { }
        });
        market.addSection(0, HomeCardType.MIXED_CASES, shown.get(0));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(market);
        activity.setContentView(list);
        // Idling the main looper runs the pending layout, so the card at position 0 has been bound
        // when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        TextView label = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.avg_rating_for_this);
        assertEquals("Your average rating for this region", label.getText().toString());
    }

    // a reload that has picked a grape by the time the shown region case is drawn again leaves the card labelled
    // for the region its case was chosen for
    @Test
    public void aReloadPickingAnotherPreferenceLeavesTheShownCaseLabelledForItsOwn() throws Exception {
        JobTestApp.locale(Locale.US);
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putLong("userId", 7).putString("pref_key_country", "us").commit();
        Map<String, String> tweaks = AppConfig.getInstance().overrideStore.getOverrides();
        tweaks.put("mixed_cases_shop_position", "1");
        AppConfig.getInstance().overrideStore.saveOverrides(tweaks);
        // The responses are queued in call order rather than dispatched by path, so the
        // preferences request must reach the server before the mixed-cases request.
        server.enqueue(new MockResponse().setBody("{\"interested\":[{\"id\":5,\"object_type_id\":\"region\",\"object_id\":2,\"type_of\":\"DECLARED\"}],\"uninterested\":[],\"wineTypes\":[]}"));
        server.enqueue(new MockResponse().setBody("{\"cases\":[{\"total_price\":120.0,\"average_rating\":4.3,\"merchant_id\":3,\"contents\":[{\"quantity\":6,"
                + "\"item\":{\"vintage\":{\"id\":1002,\"year\":\"2016\",\"image\":{\"variations\":{}}},\"price\":{\"id\":701,\"amount\":20.0,\"currency\":\"USD\"}}}]}],\"numberOfCases\":1,\"status\":\"ok\"}"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExploreAdapter market = new ExploreAdapter(activity, null);
        List<Object> shown = new ArrayList<>();
        market.mixedCases.loadContent(new ResultListener() {
            @Override public void onResult(Object... result) { shown.add(result[0]); }
            @Override public void onError() { }
        });
        market.addSection(0, HomeCardType.MIXED_CASES, shown.get(0));
        // The featured preference is replaced with grape 31 only after the case has been added, so
        // binding sees a preference other than the one the case was picked for.
        market.mixedCases.featuredBackend = new UserWinePreferenceBackend(ObjectTypeId.GRAPE, 31L);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(market);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        TextView label = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.avg_rating_for_this);
        // No rating is stored in this test, and the expected text is the liking wording for a
        // region, not for a grape.
        assertEquals("Because you like this region", label.getText().toString());
    }
}
