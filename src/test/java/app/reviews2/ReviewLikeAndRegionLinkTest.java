/*
 * Exercises the wine page against a mock server whose dispatcher answers four calls and records
 * each one. The vintage call gives the page a wine in region 5, and the reviews call gives it one
 * review whose activity has two likes. Pages are opened through the same intent builder the app
 * uses. Views are found by scrolling the page's list and searching the shown view tree until a
 * match appears. Liking and unliking go through queued jobs the test runs by name, and the
 * recorded calls show which requests went out. A third test binds the facts adapter directly, with
 * no server.
 */
package app.reviews2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterGroup;
import app.listeners.ViewTypeProvider;
import app.locale2.LocaleProvider;
import app.network3.ServiceClient;
import app.network3.UserSession;
import app.util2.VintageDetailsIntentBuilder;
import com.google.android.material.button.MaterialButton;
import com.soltator.JobTestApp;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.WineFacts;
import com.soltator.marketsection.activities.RegionPageDetailActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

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

// The wine page: a community review is liked and unliked from its like box (the unlike goes out with the like's id),
// and the region fact opens the region's page; a non-alcoholic wine's alcohol fact says so
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class ReviewLikeAndRegionLinkTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    @Rule public final TestRule work = JobTestApp.workManager();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The dispatcher appends from the server's thread while the test reads on its own thread, so
     * the list must allow both at once.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    /**
     * Vintage 101 of wine 11 in region 5, which are the ids the other answers and assertions use.
     */
    private static final String WINE = "{\"id\":101,\"year\":\"2018\",\"statistics\":{\"ratings_count\":120,\"ratings_average\":4.1},\"wine\":{\"id\":11,\"name\":\"Casa Rossa\",\"type_id\":1,"
            + "\"region\":{\"id\":5,\"name\":\"Toscana\",\"country\":\"it\"},\"winery\":{\"id\":21,\"name\":\"Cantina Nord\"}}}";
    /**
     * One review whose activity 3001 starts with two likes, the count expected after a like and an
     * unlike.
     */
    private static final String REVIEWS = "[{\"id\":900,\"rating\":4.5,\"note\":\"Plums and cherries\",\"language\":\"en\",\"user\":{\"id\":8,\"alias\":\"Bo Park\"},"
            + "\"vintage\":{\"id\":101,\"year\":\"2018\"},\"activity\":{\"id\":3001,\"statistics\":{\"likes_count\":2,\"comments_count\":0}}}]";

    @Before
    public void signedInWithABackend() throws Exception {
        // signed in with a personal e-mail, which liking asks for
        UserSession.saveUserProfile(ServiceClient.getClient().gson.fromJson("{\"id\":7,\"alias\":\"Ann Lee\",\"email\":\"ann@example.org\"}", UserBackend.class));
        JobTestApp.firebase(app);
        JobTestApp.locale(Locale.US);
        JobTestApp.imageLoader();
        JobTestApp.answersOnTheMainThread();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Drops the query so a call matches on method and path, e.g. "GET
                // /v/9.0.0/wines/11/reviews/_ranked?page=1" becomes "GET
                // /v/9.0.0/wines/11/reviews/_ranked".
                String call = request.getMethod() + " " + request.getPath().replaceFirst("\\?.*", "");
                sent.add(call);
                switch (call) {
                    case "GET /v/9.0.0/vintages/101":
                        return new MockResponse().setBody(WINE);
                    case "GET /v/9.0.0/wines/11/reviews/_ranked":
                        return new MockResponse().setBody(REVIEWS);
                    case "POST /v/9.0.0/activities/3001/likes":
                        // Like id 4444, which the unlike request must then carry in its path.
                        return new MockResponse().setBody("{\"id\":4444}");
                    case "DELETE /v/9.0.0/activities/3001/likes/4444":
                        return new MockResponse();
                    default:
                        // Any other call gets a 404 with an empty object, so the page can still
                        // finish loading.
                        return new MockResponse().setResponseCode(404).setBody("{}");
                }
            }
        });
    }

    @After
    public void tearDown() {
        // Clears the static locale instance so that it does not carry into later tests.
        LocaleProvider.instance = null;
    }

    /**
     * Starts the page from the builder's own intent, taken from the launching activity's shadow,
     * so the page gets the same extras as in the app.
     */
    private VintageDetailsActivity openWinePage() {
        AppCompatActivity search = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VintageDetailsIntentBuilder opener = new VintageDetailsIntentBuilder(search);
        opener.setVintageId(101L);
        opener.start();
        Intent intent = shadowOf(search).getNextStartedActivity();
        return Robolectric.buildActivity(VintageDetailsActivity.class, intent).setup().visible().get();
    }

    /** Scrolls the page's list until a shown view passes the test. */
    private static View findInPage(VintageDetailsActivity page, Predicate<View> test) throws InterruptedException {
        // Items are only laid out when on screen, so each position is scrolled to and the looper
        // idled before its views are searched; waitFor repeats the whole pass while answers are
        // still arriving. Returns null if nothing matches in time.
        RecyclerView list = page.findViewById(soltator.web.app.R.id.recycler_view);
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                found[0] = find(list, test);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Depth first, testing a parent before its children; hidden views are skipped, but their
     * children are still searched.
     */
    private static View find(View view, Predicate<View> test) {
        if (view.isShown() && test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Up to 200 rounds of idling the main looper and sleeping 25 ms, about five seconds in all,
     * then gives the last check's result.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return done.getAsBoolean();
    }

    @Test
    public void aLikedReviewIsUnlikedWithTheLikesId() throws Exception {
        CheckBox likes = (CheckBox) findInPage(openWinePage(), v -> v.getId() == soltator.web.app.R.id.likes);
        assertNotNull(likes);

        likes.performClick();
        // The like is sent by a queued job named after the activity id, which only runs when the
        // test asks for it.
        JobTestApp.runQueued(app, "activityLikeDislike3001");
        assertTrue(sent.contains("POST /v/9.0.0/activities/3001/likes"));
        // The second click unlikes, using the 4444 id from the like's answer.
        likes.performClick();
        JobTestApp.runQueued(app, "activityLikeDislike3001");

        assertTrue(sent.contains("DELETE /v/9.0.0/activities/3001/likes/4444"));
        // 2 before, 3 after the like, 2 again after the unlike.
        assertEquals("2", likes.getText().toString());
    }

    @Test
    public void theRegionFactOpensTheRegionsPage() throws Exception {
        VintageDetailsActivity page = openWinePage();
        // Region fact button, matched by the region's name from the vintage answer.
        View region = findInPage(page, v -> v instanceof MaterialButton && ((TextView) v).getText().toString().startsWith("Toscana"));
        assertNotNull(region);

        region.performClick();

        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(RegionPageDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Region id 5 from the vintage answer, passed as object_id.
        assertEquals(5L, opened.getLongExtra("object_id", 0));
    }

    @Test
    public void aNonAlcoholicWineWithAStoredZeroAlcoholFactSaysNonAlcoholic() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WineFactsAdapter facts = new WineFactsAdapter(activity, new AdapterGroup());
        // the page's alcohol row
        facts.rows = Collections.singletonList(new ViewTypeProvider(1));
        facts.wineFacts = new WineFacts();
        // A stored alcohol of zero together with the non-alcoholic flag; the expected row shows
        // the words instead of a number.
        facts.wineFacts.setAlcohol(0f);
        facts.wineFacts.setNon_alcoholic(true);

        facts.bindFacts();

        assertEquals(Collections.singletonList("Non-alcoholic"), facts.alcoholDelegate.items);
    }
}
