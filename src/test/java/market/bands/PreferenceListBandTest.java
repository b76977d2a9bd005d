/*
 * Checks that PreferenceListBand's content reaches the screen through ExploreAdapter. A style
 * named Italian Barolo is stored with id 21, the queued server answer declares user 7's interest
 * in style 21, and loadContent hands the loaded item to a listener that makes it section 0 of the
 * market list. The assertions walk two nested RecyclerViews, the pages and the rows inside the
 * first page, checking that each is laid out with nonzero height and that the row title is the
 * stored style's name.
 */
package market.bands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Market: the "Find your new favorite wine" band draws the user's preferences under its heading, a page of them
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class PreferenceListBandTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    @After
    public void tearDown() {
        // Clears the locale singleton so later tests start without it.
        LocaleProvider.instance = null;
    }

    @Test
    public void theMarketListDrawsThePreferences() throws Exception {
        JobTestApp.locale(Locale.US);
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        WineStyle style = new WineStyle();
        style.setId(21L);
        style.setName("Italian Barolo");
        DatabaseHelper.getWineStyleDao2().insert(style);
        // The preference carries only object id 21, and the title asserted later comes from the
        // WineStyle row inserted above, so the two ids must agree.
        server.enqueue(new MockResponse().setBody("{\"interested\":[{\"id\":5,\"user_id\":7,\"object_type_id\":\"style\",\"object_id\":21,\"type_of\":\"DECLARED\"}],\"uninterested\":[],\"wineTypes\":[]}"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExploreAdapter market = new ExploreAdapter(activity, null);
        List<Object> shown = new ArrayList<>();
        ((PreferenceListBand) market.binders.get(HomeCardType.PREFERENCE_LIST)).loadContent(new ResultListener() {
            @Override public void onResult(Object... result) { shown.add(result[0]); }
            @Override public void onError() { }
        });
        // shown.get(0) assumes loadContent called back with a result before returning; on the
        // error path this line throws.
        market.addSection(0, HomeCardType.PREFERENCE_LIST, shown.get(0));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(market);
        activity.setContentView(list);
        // Idling the main looper runs the pending layout passes, so the nested lists have measured
        // children to inspect.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView pages = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_view);
        assertEquals(1, pages.getAdapter().getItemCount());
        // A height above zero tells a page that was really laid out apart from one that was
        // attached but measured empty.
        assertTrue("no page drawn", pages.getChildCount() == 1 && pages.getChildAt(0).getHeight() > 0);
        // The page and its rows both use the id recycler_view, so the search starts from the page
        // view to reach the inner list.
        RecyclerView rows = pages.getChildAt(0).findViewById(R.id.recycler_view);
        assertTrue("no preference drawn", rows.getChildCount() == 1 && rows.getChildAt(0).getHeight() > 0);
        assertEquals("Italian Barolo", ((TextView) rows.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
    }
}
