/*
 * Covers the worth-tasting-again super card. In one test the mock server answers /supercards with
 * a single card, and the test checks what WorthTastingAgainSupercard hands to the listener. The
 * other test binds a prepared card 21 times and checks that no thread outlives its load.
 * SuperCardAdapter's static card cache is cleared before and after each test so no test sees cards
 * cached by another, and the locale singleton is cleared afterwards.
 */
package market.bands;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ExploreAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.locale2.LocaleProvider;
import app.network3.ServiceClient;
import com.soltator.JobTestApp;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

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

// Market: the super cards come from one /supercards answer, each card shown by the band of its card type
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class SuperCardBandTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    /**
     * Collects what the listener reports, either the loaded item or the string "left out" on
     * error, so one list records both outcomes.
     */
    private final List<Object> shown = new ArrayList<>();

    @Before
    public void setUp() {
        JobTestApp.locale(Locale.US);
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putLong("userId", 7).putString("pref_key_country", "us").commit();
        SuperCardAdapter.superCardCache.clear();
    }

    @After
    public void tearDown() {
        SuperCardAdapter.superCardCache.clear();
        LocaleProvider.instance = null;
    }

    private final ResultListener band = new ResultListener() {
        @Override public void onResult(Object... result) { shown.add(result[0]); }
        @Override public void onError() { shown.add("left out"); }
    };

    // the server's "worth tasting again" card is shown by the worth-tasting-again super card, with its footer
    @Test
    public void theWorthTastingAgainCardIsShown() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The path is compared exactly, so a request carrying any query string would get
                // 404.
                return "/supercards".equals(request.getPath())
                        ? new MockResponse().setBody("{\"cards\":[{\"priority\":1,\"card_type_text\":\"WORTH_TASTING_AGAIN\","
                                + "\"vintage\":{\"id\":42,\"year\":\"2016\",\"wine\":{\"id\":9,\"name\":\"Casa Rossa\"}}}]}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        ExploreAdapter market = new ExploreAdapter(Robolectric.buildActivity(FragmentActivity.class).setup().get(), null);

        ((WorthTastingAgainSupercard) market.binders.get(HomeCardType.SUPER_CARD_WORTH_TASTING_AGAIN)).loadContent(band);

        // One entry means the listener was called once before loadContent returned; the cast below
        // fails if that entry is "left out".
        assertEquals(1, shown.size());
        SuperCardAdapter.SuperCardItem card = (SuperCardAdapter.SuperCardItem) shown.get(0);
        assertEquals(42L, (long) card.vintage.getId());
        // The server's card has no description, so this text is filled in by the app for this card
        // type.
        assertEquals("Best of the wines you tasted", card.description);
    }

    // each bind of a card (as scrolling rebinds it) loads its rating on a thread that ends with the load
    @Test
    public void rebindingACardLeavesNoThreadBehind() throws Exception {
        // Installs a Picasso singleton so binding the card's image has a loader;
        // setSingletonInstance throws if one is already set in this JVM.
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SuperCardAdapter band = (SuperCardAdapter) new ExploreAdapter(activity, null).binders.get(HomeCardType.SUPER_CARD_WORTH_TASTING_AGAIN);
        SuperCardAdapter.SuperCardItem card = new SuperCardAdapter.SuperCardItem();
        card.cardType = HomeCardType.SUPER_CARD_WORTH_TASTING_AGAIN;
        // The vintage is parsed with the service client's own Gson, so its fields are filled the
        // way a server answer fills them.
        card.vintage = ServiceClient.getClient().gson.fromJson("{\"id\":42,\"year\":\"2016\",\"wine\":{\"id\":9,\"name\":\"Casa Rossa\"}}", VintageBackend.class);
        band.items.add(card);
        RecyclerView.ViewHolder holder = band.createViewHolder(new FrameLayout(activity));
        // The first bind happens before the thread snapshot, so threads started by the first use
        // are not counted; only threads from the next 20 binds are.
        band.bindViewHolder(holder, 0);
        Set<Thread> before = Thread.getAllStackTraces().keySet();

        for (int i = 0; i < 20; i++) {
            band.bindViewHolder(holder, 0);
        }

        List<Thread> started = new ArrayList<>(Thread.getAllStackTraces().keySet());
        started.removeAll(before);
        // All new threads share one two-second deadline, and each join waits at least 1 ms, since
        // join(0) would wait forever.
        long end = System.currentTimeMillis() + 2000;
        for (Thread thread : started) {
            thread.join(Math.max(1, end - System.currentTimeMillis()));
        }
        // Threads that ended in time are dropped, and any still alive are named in the failure
        // message.
        started.removeIf(thread -> !thread.isAlive());
        assertEquals("threads left: " + started, 0, started.size());
    }
}
