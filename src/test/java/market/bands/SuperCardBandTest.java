package market.bands;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.adapters.ExploreAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.locale2.LocaleProvider;
import com.soltator.JobTestApp;

import java.util.ArrayList;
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

// Market: the super cards come from one /supercards answer, each card shown by the band of its card type
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class SuperCardBandTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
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
                return "/supercards".equals(request.getPath())
                        ? new MockResponse().setBody("{\"cards\":[{\"priority\":1,\"card_type_text\":\"WORTH_TASTING_AGAIN\","
                                + "\"vintage\":{\"id\":42,\"year\":\"2016\",\"wine\":{\"id\":9,\"name\":\"Casa Rossa\"}}}]}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        ExploreAdapter market = new ExploreAdapter(Robolectric.buildActivity(FragmentActivity.class).setup().get(), null);

        ((WorthTastingAgainSupercard) market.binders.get(HomeCardType.SUPER_CARD_WORTH_TASTING_AGAIN)).loadContent(band);

        assertEquals(1, shown.size());
        SuperCardAdapter.SuperCardItem card = (SuperCardAdapter.SuperCardItem) shown.get(0);
        assertEquals(42L, (long) card.vintage.getId());
        assertEquals("Best of the wines you tasted", card.description);
    }
}
