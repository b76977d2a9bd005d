/*
 * Drives the wine page (VintageDetailsActivity) under Robolectric against a MockWebServer whose
 * dispatcher answers each backend call by its method and path and records every request in sent.
 * Tests vary the replies by setting wine or wineryReviews before a page opens, then read the
 * page's views or the sent list. openWinePage starts the page the way a caller does and returns
 * only once the header row shows a name, and waitFor pumps the main looper while background
 * replies arrive. The helpers header, wineryCard, rateFourPointThree, actions, pickAction and rows
 * find rows, walk the rating flow and read the actions sheet. Every page controller built is kept
 * in pages so tearDown can close it.
 */
package app.reviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.soltator.JobTestApp.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.core.DatabaseHelper;
import app.databinding.CoordinatorBinding;
import app.locale2.LocaleProvider;
import app.util.CompatUtils;
import app.util2.VintageDetailsIntentBuilder;
import com.soltator.JobTestApp;
import com.soltator.activities.DecimalReviewActivity;
import com.soltator.activities.MyCellarActivity;
import com.soltator.activities.MyCellarTransactionsActivity;
import com.soltator.activities.QuantityPickerBottomSheetActivity;
import com.soltator.activities.ScannedAtOfflineActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleFacts;
import com.soltator.dialogfragments.ChangeQuantityDialogFragment;
import com.soltator.dialogfragments.MyCellarNoteDialogFragment;
import com.soltator.fragments.DecimalRatingFragment;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

// The wine page, opened from a search by the id of a wine not stored yet: a wine whose region the backend sends
// shows it, its winery card the winery's best rated wines and the reviews of its other wines, and its food pairings by name once the sign-in sync has stored the foods; rating it there (rating, note, Done) stores the review and sends it once the queue runs, and
// a place picked from the user's recent places goes with the wine;
// bottles added to the cellar from its actions show in the cellar's count, on the user's one copy of the wine;
// its offer's Buy opens the quantity picker by a tap;
// its actions (the list's first row, below the bar) open by a tap, each row of the sheet says what it does, and a
// note saved there is sent and removing the wine deletes it; a place picked there makes the page's wine, which a second pick changes, a recreate between them kept;
// a wine the user has, opened from the text search, is the user's wine there
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class WinePageTest {

    /**
     * The mock backend: it goes to the JobTestApp.backend rule below, and its replies come from
     * the dispatcher set in signedInWithABackend.
     */
    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    @Rule public final TestRule work = JobTestApp.workManager();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds one entry per request, "METHOD path body" with the query removed. It is a
     * CopyOnWriteArrayList because MockWebServer runs the dispatcher on its own threads while
     * tests read the list on the test thread.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Read by the dispatcher thread, so it is volatile. The default "[]" is an empty list, so the
     * winery card has no reviews unless a test sets this before the page opens.
     */
    private volatile String wineryReviews = "[]";
    /**
     * The reply body for vintage 101; theStyleCardTurnsToItsNextFact swaps in a copy that carries
     * a style id.
     */
    private volatile String wine = WINE;
    /**
     * Every page controller built, in build order; pages.get(0) is the first page of a test, which
     * the place test recreates.
     */
    private final List<ActivityController<VintageDetailsActivity>> pages = new ArrayList<>();
    /**
     * Set only by the search test; null otherwise, hence the check in tearDown.
     */
    private ActivityController<SearchWineActivity> searching;

    /**
     * The ids tie this reply to the dispatcher's routes: vintage 101 matches the vintages/101
     * paths, and winery 21 matches the wineries/21 paths. Food ids 4 and 9 select two of the three
     * foods the foods route returns.
     */
    private static final String WINE = "{\"id\":101,\"year\":\"2018\",\"statistics\":{\"ratings_count\":120,\"ratings_average\":4.1},\"wine\":{\"id\":11,\"name\":\"Casa Rossa\",\"type_id\":1,\"foods\":[4,9],"
            + "\"region\":{\"id\":5,\"name\":\"Toscana\",\"country\":\"it\"},\"winery\":{\"id\":21,\"name\":\"Cantina Nord\"}}}";

    @Before
    public void signedInWithABackend() throws Exception {
        // User id 7 matches the users/7 paths the dispatcher answers; any other id would fall
        // through to a 404.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        JobTestApp.firebase(app);
        JobTestApp.locale(Locale.US);
        JobTestApp.imageLoader();
        // the review's last step asks the Facebook SDK for a session, as MyApplication sets it up
        com.facebook.FacebookSdk.sdkInitialize(app);
        JobTestApp.answersOnTheMainThread();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Drops everything from the first "?" on, so a path with a query still matches its
                // case. For example, "/v/9.0.0/vintages/101?x=1" becomes "GET
                // /v/9.0.0/vintages/101".
                String call = request.getMethod() + " " + request.getPath().replaceFirst("\\?.*", "");
                // Each request is recorded before it is routed, so 404 calls show up in sent too.
                // A request with no body leaves a trailing space, which is why the DELETE check
                // below ends in a space.
                sent.add(call + " " + request.getBody().readUtf8());
                switch (call) {
                    case "GET /v/9.0.0/vintages/101":
                        return new MockResponse().setBody(wine);
                    case "GET /v/9.0.0/vintages/101/checkout_prices":
                        return new MockResponse().setBody("{\"merchants_with_prices\":[{\"merchant\":{\"id\":8,\"name\":\"Vine Street Wines\",\"country\":\"us\",\"status\":3},"
                                + "\"prices\":[{\"id\":77,\"amount\":64,\"currency\":\"USD\",\"type\":\"vc\",\"vintage_id\":101,\"bottle_type_id\":1}]}],\"market\":{\"currency\":\"USD\"}}");
                    case "GET /v/9.0.0/wineries/21/wines/reviews":
                        return new MockResponse().setBody(wineryReviews);
                    case "GET /v/9.0.0/wineries/21/vintages/_best_rated":
                        return new MockResponse().setBody("[{\"id\":103,\"year\":\"2016\",\"statistics\":{\"ratings_count\":40,\"ratings_average\":4.4},"
                                + "\"image\":{\"location\":\"" + server.url("/103.png") + "\",\"variations\":{\"label_large\":\"" + server.url("/103.png") + "\"}},"
                                + "\"wine\":{\"id\":13,\"name\":\"Casa Nera\",\"winery\":{\"id\":21,\"name\":\"Cantina Nord\"}}}]");
                    case "GET /v/9.0.0/vintages/_prices":
                        return new MockResponse().setBody("{\"vintages\":{\"103\":{\"vintage\":{\"id\":103,\"year\":\"2016\"},\"price\":{\"id\":803,\"amount\":30.0,\"type\":\"vc\"}}}}");
                    case "GET /v/9.0.0/foods":
                        return new MockResponse().setBody("[{\"id\":4,\"name\":\"Lamb\"},{\"id\":9,\"name\":\"Mushrooms\"},{\"id\":12,\"name\":\"Shellfish\"}]");
                    // Creating the user's copy of vintage 101 answers with user vintage id 555,
                    // which the later review and DELETE paths carry.
                    case "POST /v/9.0.0/users/7/vintages/101":
                        return new MockResponse().setBody("{\"id\":555,\"vintage_id\":101,\"user_id\":7,\"created_at\":\"2026-12-14T10:00:00Z\"}");
                    // The text search's reply: one hit, wine 11 with its vintage 101, so the first
                    // result row opens that vintage.
                    case "POST /search/1/indexes/WINES_prod/query":
                        return new MockResponse().setBody("{\"hits\":[{\"id\":11,\"name\":\"Casa Rossa\",\"type_id\":1,\"winery\":{\"id\":21,\"name\":\"Cantina Nord\"},"
                                + "\"vintages\":[{\"id\":101,\"year\":\"2018\"}]}],\"nbHits\":1,\"page\":0,\"hitsPerPage\":20}");
                    // The user's recent places: place 61, whose id is sent back as
                    // scan_location_id once it is picked.
                    case "GET /v/9.0.0/users/7/places/_offline":
                        return new MockResponse().setBody("[{\"id\":61,\"name\":\"Vino Uno\"}]");
                    // The review's server id 777 comes back here, and the rating test expects it
                    // on the stored review.
                    case "POST /v/9.0.0/user_vintages/555/reviews":
                        return new MockResponse().setBody("{\"id\":777,\"rating\":4.3,\"note\":\"Plums\"}");
                    // Any call without a case gets a 404 with an empty JSON object, so the page's
                    // other requests fail without stopping the test.
                    default:
                        return new MockResponse().setResponseCode(404).setBody("{}");
                }
            }
        });
    }

    @After
    public void tearDown() {
        // Clears the static locale instance so the locale set in setup does not carry into the
        // next test.
        LocaleProvider.instance = null;
        // Removes the search URL that aWineOfTheUsersOpenedFromTheSearchIsTheirs points at the
        // mock server.
        System.clearProperty("soltator.search.url");
        // the pages end as a left page does: EventBus, which outlives the test, keeps the ones not destroyed, and the next
        // test's page events would redraw them on graphics objects Robolectric has freed
        pages.forEach(ActivityController::close);
        if (searching != null) searching.close();
    }

    /**
     * Builds a plain activity to act as the caller and lets VintageDetailsIntentBuilder start the
     * page for vintage 101. It then takes that intent from the caller's shadow and builds the page
     * from it. The wait means the vintage reply has been bound to the header; after about ten
     * seconds without a name, the assertion fails.
     */
    private VintageDetailsActivity openWinePage() throws Exception {
        AppCompatActivity search = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VintageDetailsIntentBuilder opener = new VintageDetailsIntentBuilder(search);
        opener.setVintageId(101L);
        opener.start();
        Intent intent = shadowOf(search).getNextStartedActivity();
        pages.add(Robolectric.buildActivity(VintageDetailsActivity.class, intent));
        // visible() attaches the window so the list lays out and creates the header's view holder.
        VintageDetailsActivity page = pages.get(pages.size() - 1).setup().visible().get();
        assertTrue(waitFor(() -> header(page) != null && ((TextView) header(page).findViewById(soltator.web.app.R.id.wine_name)).length() > 0));
        return page;
    }

    /**
     * Returns the view of the row at adapter position 0, or null while the list has not laid out
     * that row.
     */
    private static View header(VintageDetailsActivity page) {
        RecyclerView list = page.findViewById(soltator.web.app.R.id.recycler_view);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Runs at most 400 rounds, each idling the main looper and then sleeping 25 ms, so it gives up
     * after about ten seconds. The sleep lets replies from the server's threads arrive between
     * idles. The final check is returned for the caller to assert; if done turns true after three
     * rounds, it returns true after about 75 ms.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return done.getAsBoolean();
    }

    @Test
    public void aWineWithARegionOpensAndShowsItsRegion() throws Exception {
        VintageDetailsActivity page = openWinePage();

        // The header joins the wine's name and its year from the vintage reply.
        assertEquals("Casa Rossa 2018", ((TextView) header(page).findViewById(soltator.web.app.R.id.wine_name)).getText().toString());
        assertTrue(((TextView) header(page).findViewById(soltator.web.app.R.id.type_region_country)).getText().toString().contains("Toscana"));
    }

    @Test
    public void theWineryCardShowsTheReviewsOfItsOtherWines() throws Exception {
        // One review by user 9 of vintage 102, a different wine of winery 21, served on the
        // wineries/21/wines/reviews route.
        wineryReviews = "[{\"id\":901,\"rating\":4.0,\"user\":{\"id\":9,\"alias\":\"Cleo Marchand\"},"
                + "\"vintage\":{\"id\":102,\"year\":\"2015\",\"wine\":{\"id\":12,\"name\":\"Casa Bianca\",\"winery\":{\"id\":21,\"name\":\"Cantina Nord\"}}}}]";
        // Waits until the review section is shown, that is, until the winery reviews reply has
        // been bound to the card.
        View section = wineryCard(card -> card.itemView.findViewById(soltator.web.app.R.id.review_section).isShown()).itemView;
        assertEquals("1 review of other wines", ((TextView) section.findViewById(soltator.web.app.R.id.number_of_reviews_by_friends)).getText().toString());
        assertEquals("Cleo Marchand", ((TextView) section.findViewById(soltator.web.app.R.id.friends_who_rated)).getText().toString());
    }

    @Test
    public void theWineryCardsBestRatedWinesDrawTheirRows() throws Exception {
        // The best rated reply lists one vintage, 103, so exactly one row is expected; a height
        // above zero shows the rows were measured.
        RecyclerView wines = wineryCard(card -> card.bestOfWinerySection.isShown()).wineList;
        assertEquals(1, wines.getChildCount());
        assertTrue(wines.getHeight() > 0);
    }

    // a wine of a stored style with interesting facts: the style card turns to its next fact
    @Test
    public void theStyleCardTurnsToItsNextFact() throws Exception {
        // Stores style 55 with two facts, ids 1 and 2. The vintage reply then gets "style_id":55
        // by text replacement, so the page finds this style in the database.
        WineStyle style = new WineStyle(55L);
        style.setName("Tuscan Red");
        style.setDescription("Bold and bright");
        DatabaseHelper.getWineStyleDao2().insert(style);
        DatabaseHelper.getDaoSession().getWineStyleFactsDao().insert(new WineStyleFacts(1L, 55L, "Sangiovese leads"));
        DatabaseHelper.getDaoSession().getWineStyleFactsDao().insert(new WineStyleFacts(2L, 55L, "Oak is common"));
        wine = WINE.replace("\"type_id\":1,", "\"type_id\":1,\"style_id\":55,");
        RecyclerView list = openWinePage().findViewById(soltator.web.app.R.id.recycler_view);
        ViewPager[] facts = new ViewPager[1];
        // Scrolls to each position and idles until a fact pager with an adapter is bound. The
        // one-slot array lets the lambda keep what it finds.
        assertTrue(waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount() && facts[0] == null; i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                ViewPager pager = list.findViewById(soltator.web.app.R.id.viewFlipperWithIndicatorLayout);
                facts[0] = pager != null && pager.getAdapter() != null ? pager : null;
            }
            return facts[0] != null;
        }));
        // Item 1 is the second fact; the assertion shows the pager accepted the move.
        facts[0].setCurrentItem(1);
        assertEquals(1, facts[0].getCurrentItem());
    }

    /** Scrolls a newly opened wine page until its winery card shows what is asked for. */
    private WineryBinder.WineryViewHolder wineryCard(java.util.function.Predicate<WineryBinder.WineryViewHolder> showing) throws Exception {
        RecyclerView list = openWinePage().findViewById(soltator.web.app.R.id.recycler_view);
        WineryBinder.WineryViewHolder[] card = new WineryBinder.WineryViewHolder[1];
        assertTrue(waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount() && card[0] == null; i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row instanceof WineryBinder.WineryViewHolder && showing.test((WineryBinder.WineryViewHolder) row)) {
                    card[0] = (WineryBinder.WineryViewHolder) row;
                }
            }
            return card[0] != null;
        }));
        return card[0];
    }

    @Test
    public void afterTheSignInSyncTheWinesFoodPairingsShowByName() throws Exception {
        // the sync that signing in queues (WelcomebackActivity, RegisterActivity), run once a network is up
        com.soltator.workers.DownloadUserWineDataWorker.enqueueUserVintageSync();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        JobTestApp.runQueued(app, "queue_user_vintage");
        VintageDetailsActivity page = openWinePage();

        RecyclerView list = page.findViewById(soltator.web.app.R.id.recycler_view);
        StringBuilder foods = new StringBuilder();
        // Stops at the first food row that yields any text. The foods were stored by the sync
        // above, so no waiting is done here.
        for (int i = 0; i < list.getAdapter().getItemCount() && foods.length() == 0; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row instanceof FoodPairingAdapter.FoodPairingViewHolder) {
                for (int k = 0; k < ((FoodPairingAdapter.FoodPairingViewHolder) row).pairingsContainer.getChildCount(); k++) {
                    // Joins each pairing's name with a trailing ";", so two foods give
                    // "Lamb;Mushrooms;".
                    foods.append(((TextView) ((FoodPairingAdapter.FoodPairingViewHolder) row).pairingsContainer.getChildAt(k).findViewById(soltator.web.app.R.id.food_name)).getText()).append(';');
                }
            }
        }
        assertEquals("Lamb;Mushrooms;", foods.toString());
    }

    // the wishlist box beside "Add your rating", ticked for a wine the user has not, wishes the wine with a label of it
    @Test
    public void tickingTheWishlistBoxWishesTheWineWithALabelOfIt() throws Exception {
        // Idling after the click lets the page's database writes finish before they are read.
        header(openWinePage()).findViewById(soltator.web.app.R.id.wishlist).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The first stored user vintage is the one just wished. Its local label id must lead to a
        // label scan of vintage 101.
        UserVintage wished = DatabaseHelper.getUserVintageDao2().loadAll().get(0);
        assertTrue(wished.getWishlisted_at() != null);
        assertEquals(Long.valueOf(101), DatabaseHelper.getLabelScanDao2().load(wished.getLocal_label_id()).getVintage_id());
    }

    /** The wine page's "Add your rating", a tap at four fifths of the slider (4.3), then "Add review": the note step. */
    private static DecimalReviewActivity rateFourPointThree(VintageDetailsActivity page) {
        // The rating screen is started for a result, so it is taken from the page's shadow and
        // built by hand from that intent.
        header(page).findViewById(soltator.web.app.R.id.add_your_rating).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        DecimalReviewActivity rating = Robolectric.buildActivity(DecimalReviewActivity.class, opened.intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        DecimalRatingFragment stars = (DecimalRatingFragment) rating.getSupportFragmentManager().findFragmentById(soltator.web.app.R.id.fragment_container);
        // The touch lands at 0.8 of the slider's width, one pixel down, with the down and up
        // events 50 ms apart. The primary button then moves on to the note step, which the callers
        // read from the same fragment container.
        View slider = stars.binding.cardView;
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() * 0.8f, 1, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, slider.getWidth() * 0.8f, 1, 0));
        stars.binding.primaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return rating;
    }

    @Test
    public void ratingTheWineStoresTheReviewAndSendsIt() throws Exception {
        DecimalReviewActivity rating = rateFourPointThree(openWinePage());
        // After rateFourPointThree the fragment container holds the note step.
        DecimalReviewFragment note = (DecimalReviewFragment) rating.getSupportFragmentManager().findFragmentById(soltator.web.app.R.id.fragment_container);
        ((EditText) ((CoordinatorBinding) note.binding.appBar).extra).setText("Plums and pepper");
        // Done ends the flow: it stores the review locally and finishes the rating screen, as the
        // assertions below check.
        shadowOf(rating).clickMenuItem(soltator.web.app.R.id.action_done);
        shadowOf(Looper.getMainLooper()).idle();

        Review stored = DatabaseHelper.getReviewDao2().loadAll().get(0);
        assertEquals("Plums and pepper", stored.getNote());
        // A rating of 4.3 is kept as a float, so it is compared within 0.001.
        assertEquals(4.3f, stored.getRating(), 0.001f);
        assertTrue(rating.isFinishing());

        // the queued review goes out once a network is up
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The worker is run by class name only after the network is set connected. Its form body
        // encodes the space in the note as %20.
        JobTestApp.runQueued(app, "com.soltator.workers.AddReviewWorker");
        assertTrue(sent.contains("POST /v/9.0.0/user_vintages/555/reviews rating=4.3&note=Plums%20and%20pepper"));
        // The stored review is looked up by its local id, which stays fixed while the server id
        // 777 from the reply is written onto it.
        assertEquals(Long.valueOf(777), DatabaseHelper.getReviewDao2().load(stored.getLocal_id()).getId());
    }

    @Test
    public void aPlacePickedWhileRatingIsStoredWithTheWineAndSent() throws Exception {
        DecimalReviewActivity rating = rateFourPointThree(openWinePage());
        // the note step's button leads on to the place and price step, which offers the user's recent places
        ((DecimalReviewFragment) rating.getSupportFragmentManager().findFragmentById(soltator.web.app.R.id.fragment_container)).binding.button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView actions = ((app.profile.ReviewActionsFragment2) rating.getSupportFragmentManager().findFragmentById(soltator.web.app.R.id.fragment_container)).binding.reviewActions;
        // Waits until the first row's first suggestion is shown, which requires the recent places
        // reply for user 7.
        assertTrue(waitFor(() -> actions.getChildCount() > 0 && actions.getChildAt(0).findViewById(soltator.web.app.R.id.recommendation_1).isShown()));
        actions.getChildAt(0).findViewById(soltator.web.app.R.id.recommendation_1).performClick();
        shadowOf(rating).clickMenuItem(soltator.web.app.R.id.action_done);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Vino Uno", DatabaseHelper.getUserVintageDao2().loadAll().get(0).getPlace().getName());
        // the wine goes out with its place once a network is up
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        JobTestApp.runQueued(app, "com.soltator.workers.AddReviewWorker");
        // The picked place goes out as its id, 61, in the JSON body of the user vintage request.
        assertTrue(sent.contains("POST /v/9.0.0/users/7/vintages/101 {\"scan_location_id\":61}"));
    }


    /** The note step: the note, the Mention chip and the rating chip each take a tap at their middle. */
    @Test
    public void theNoteStepsNoteMentionAndRatingChipsEachTakeTheirTap() throws Exception {
        DecimalReviewActivity rating = rateFourPointThree(openWinePage());
        DecimalReviewFragment step = (DecimalReviewFragment) rating.getSupportFragmentManager().findFragmentById(soltator.web.app.R.id.fragment_container);
        // The note field lives in the app bar's binding and is reached through a cast of that
        // binding.
        EditText note = (EditText) ((CoordinatorBinding) step.binding.appBar).extra;
        tap(note);
        assertTrue(note.hasFocus());
        TextView mention = step.getView().findViewById(soltator.web.app.R.id.user_mention_chip);
        assertEquals("Mention", mention.getText().toString());
        tap(mention);
        // With the note empty, Mention inserts just "@".
        assertEquals("@", note.getText().toString());
        tap(step.binding.button);
        // After the button, the container holds the review actions fragment, so the tap reached
        // the button and not the chip row.
        assertTrue(rating.getSupportFragmentManager().findFragmentById(soltator.web.app.R.id.fragment_container) instanceof com.soltator.fragments.ReviewActionsFragment);
    }

    /** The offer's Buy says what it does, with its price, and a tap at its middle opens the quantity picker on that price. */
    @Test
    @Config(qualifiers = "w411dp-h820dp")
    public void theOffersBuyButtonSaysBuyWithItsPriceAndATapOpensTheQuantityPicker() throws Exception {
        VintageDetailsActivity page = openWinePage();
        // The buy button only exists once the checkout prices reply has been bound.
        assertTrue(waitFor(() -> page.findViewById(soltator.web.app.R.id.vc_buy_button) != null));
        TextView buy = page.findViewById(soltator.web.app.R.id.vc_buy_button);
        // The price amount 64 in USD shows as "$64" under the US locale set in setup.
        assertEquals("Buy $64", buy.getText().toString());
        tap(buy);
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(QuantityPickerBottomSheetActivity.class.getName(), picker.getComponent().getClassName());
        // The picker receives the whole offer, price id 77, as a serializable extra.
        assertEquals(77L, ((CheckoutPriceBackend) picker.getSerializableExtra("checkout_price")).id);
    }

    /** Where a view stands in its window. */
    private static Rect at(View view) {
        // The window position gives the top-left corner, and the view's size gives the other
        // corner. A view at (10, 20) that is 30 by 40 gives Rect(10, 20, 40, 60).
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
    }

    /** The page's "Actions" (the list's first row, below the bar), tapped: the wine actions sheet. */
    private static Dialog actions(VintageDetailsActivity page) {
        // Each call taps Actions again and reads the sheet fragment tagged "bottomSheet", so the
        // dialog returned reflects the page's current state.
        tap(header(page).findViewById(soltator.web.app.R.id.actions_button));
        return ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("bottomSheet")).getDialog();
    }

    /**
     * Opens a new sheet on every call and taps the row with the given id on it.
     */
    private static void pickAction(VintageDetailsActivity page, int action) {
        tap(actions(page).findViewById(action));
    }

    /** The texts of the sheet's rows that show; each must say what it does. */
    private static String rows(Dialog sheet) {
        // Reads the eight rows in a fixed order and keeps only those shown, each followed by ";".
        // If only price and rating showed, the result would be "Add price;Rate this wine;". The
        // report row is not shown in any expected string here.
        StringBuilder texts = new StringBuilder();
        for (int id : new int[] {soltator.web.app.R.id.add_my_price, soltator.web.app.R.id.add_personal_note, soltator.web.app.R.id.add_place, soltator.web.app.R.id.add_to_cellar,
                soltator.web.app.R.id.add_to_my_wines, soltator.web.app.R.id.add_to_wishlist, soltator.web.app.R.id.rate_this_wine, soltator.web.app.R.id.report_incorrect_info}) {
            TextView row = sheet.findViewById(id);
            if (row.isShown()) texts.append(row.getText()).append(';');
        }
        return texts.toString();
    }

    @Test
    @Config(qualifiers = "w411dp-h820dp")
    public void theActionsSheetsRowsSayWhatTheyDoWithAndWithoutAUserWine() throws Exception {
        VintageDetailsActivity page = openWinePage();
        Dialog sheet = actions(page);
        assertEquals("Add price;Add personal note;Add place;Add to cellar;Add to my wines;Add to wishlist;Rate this wine;", rows(sheet));
        // Adding the wine to My wines turns that row into "Remove from my wines" the next time the
        // sheet opens; every other row stays the same.
        tap(sheet.findViewById(soltator.web.app.R.id.add_to_my_wines));
        assertEquals("Add price;Add personal note;Add place;Add to cellar;Remove from my wines;Add to wishlist;Rate this wine;", rows(actions(page)));
    }

    /** The text search's row of a wine the user has added opens the page on the user's wine, as My wines does. */
    @Test
    @Config(qualifiers = "w411dp-h820dp")
    public void aWineOfTheUsersOpenedFromTheSearchIsTheirs() throws Exception {
        // The wine is added to My wines before the search runs, so the search result should lead
        // to that copy.
        pickAction(openWinePage(), soltator.web.app.R.id.add_to_my_wines);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Points the search at the mock server, so the query's POST reaches the /search route in
        // the dispatcher.
        System.setProperty("soltator.search.url", server.url("/search").toString());
        searching = Robolectric.buildActivity(SearchWineActivity.class, new Intent(app, SearchWineActivity.class).putExtra("from", "GarvoDexFragment"));
        SearchWineActivity search = searching.setup().visible().get();
        // Advances the main looper's clock by one second before the query is set.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        search.searchView.setQuery("Casa Rossa 2018");
        RecyclerView[] results = new RecyclerView[1];
        // The assignment inside the lambda keeps the result list once it has any rows.
        assertTrue(waitFor(() -> (results[0] = search.viewPager.findViewById(soltator.web.app.R.id.listviewWineListActivity)) != null && results[0].getChildCount() > 0));
        tap(results[0].getChildAt(0).findViewById(soltator.web.app.R.id.winename_textView));
        // The row tap starts the page asynchronously, so the test waits for the started intent
        // before building the page from it.
        assertTrue(waitFor(() -> shadowOf(search).peekNextStartedActivity() != null));
        pages.add(Robolectric.buildActivity(VintageDetailsActivity.class, shadowOf(search).getNextStartedActivity()));
        VintageDetailsActivity page = pages.get(pages.size() - 1).setup().visible().get();
        assertTrue(waitFor(() -> header(page) != null));
        // The row reads "Remove from my wines", which shows the page opened on the user's copy of
        // the wine.
        assertEquals("Add price;Add personal note;Add place;Add to cellar;Remove from my wines;Add to wishlist;Rate this wine;", rows(actions(page)));
    }

    @Test
    @Config(qualifiers = "w411dp-h820dp")
    public void aPlacePickedFromTheSheetIsThePagesWineAndASecondPickChangesThatWine() throws Exception {
        // A locally stored place, so the offline place list has at least one row to pick.
        Place shop = new Place();
        shop.setName("Vino Uno");
        DatabaseHelper.getPlaceDao().insert(shop);
        // no network (workManager): Add place opens the offline list of stored places
        CompatUtils.connectivityManager = null;
        VintageDetailsActivity page = openWinePage();
        // Runs two picks. Each one opens Add place, picks the offline list's first row, hands that
        // result back to the page, and then recreates the first page. The result is delivered
        // before the recreate, so the new page must restore the picked wine on its own.
        for (int pick = 0; pick < 2; pick++) {
            tap(actions(page).findViewById(soltator.web.app.R.id.add_place));
            ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
            ScannedAtOfflineActivity places = Robolectric.buildActivity(ScannedAtOfflineActivity.class, opened.intent).setup().visible().get();
            tap(places.locationList.getChildAt(0));
            // The picker's result code and intent go back to the page as the answer to the request
            // taken from its shadow.
            shadowOf(page).receiveResult(opened.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
            // a rotation or a dark-mode switch makes the page anew, still on the picked wine
            VintageDetailsActivity made = pages.get(0).recreate().get();
            assertTrue(waitFor(() -> header(made) != null));
            // Later picks act on the recreated page, since the old one is gone.
            page = made;
        }
        // The place row now reads "Edit place", and a single stored user vintage shows that the
        // second pick changed the same copy rather than adding another.
        assertEquals("Add price;Add personal note;Edit place;Add to cellar;Remove from my wines;Add to wishlist;Rate this wine;", rows(actions(page)));
        assertEquals(1, DatabaseHelper.getUserVintageDao2().loadAll().size());
    }

    @Test
    @Config(qualifiers = "w411dp-h820dp")
    public void aNoteSavedFromTheSheetIsSentAndRemovingTheWineDeletesIt() throws Exception {
        // The network is set up before the page opens, so the note is sent right away rather than
        // queued.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        VintageDetailsActivity page = openWinePage();
        tap(actions(page).findViewById(soltator.web.app.R.id.add_personal_note));
        AlertDialog note = (AlertDialog) ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("AddEditPersonalNoteDialog")).getDialog();
        ((EditText) note.findViewById(soltator.web.app.R.id.edtComments)).setText("Decant an hour");
        tap(note.getButton(DialogInterface.BUTTON_POSITIVE));
        // Passes the recorded requests as the failure message. It waits both for the note's POST
        // and for the page's user vintage to get its server id (555 from the reply), which the
        // DELETE below depends on.
        assertTrue(sent.toString(), waitFor(() -> sent.contains("POST /v/9.0.0/users/7/vintages/101 {\"personal_note\":\"Decant an hour\"}") && page.userVintage.getId() != null));

        // The row now reads "Remove from my wines", and tapping it asks for confirmation in the
        // dialog tagged "notificationDialog".
        tap(actions(page).findViewById(soltator.web.app.R.id.add_to_my_wines));
        AlertDialog ask = (AlertDialog) ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("notificationDialog")).getDialog();
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(page.userVintage);
        assertEquals(0, DatabaseHelper.getUserVintageDao2().loadAll().size());
        // The removal is queued, so the DELETE of user vintage 555 is seen only after the queue
        // runs. Its empty body leaves the trailing space.
        JobTestApp.runQueued(app, "queue_user_vintage");
        assertTrue(sent.toString(), sent.contains("DELETE /v/9.0.0/user_vintages/555 "));
    }

    @Test
    public void bottlesAddedToTheCellarOfAWishlistedWineShowInItsCount() throws Exception {
        // The first page wishlists the wine; a second page is opened so the cellar action starts
        // from a wine the user already has.
        pickAction(openWinePage(), soltator.web.app.R.id.add_to_wishlist);
        VintageDetailsActivity page = openWinePage();
        pickAction(page, soltator.web.app.R.id.add_to_cellar_wrapper);
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        MyCellarActivity cellar = Robolectric.buildActivity(MyCellarActivity.class, opened.intent).setup().visible().get();

        tap(cellar.findViewById(soltator.web.app.R.id.add_textview));
        ShadowActivity.IntentForResult add = shadowOf(cellar).getNextStartedActivityForResult();
        // The transactions screen is started for a result, so it is built from the cellar's
        // started intent.
        MyCellarTransactionsActivity bottles = Robolectric.buildActivity(MyCellarTransactionsActivity.class, add.intent).setup().visible().get();
        // the bottles row is a full-width row a finger can hit, and Add stands on the bar
        View row = bottles.findViewById(soltator.web.app.R.id.bottles_values_textview);
        // 48 dp in pixels is 48 times the display density; at a density of 2 the row must be at
        // least 96 px tall.
        assertTrue(row.getHeight() >= 48 * bottles.getResources().getDisplayMetrics().density);
        tap(row);
        ChangeQuantityDialogFragment quantity = (ChangeQuantityDialogFragment) bottles.getSupportFragmentManager().findFragmentByTag("ChangeQuantityDialogFragment");
        quantity.numberPicker.setValue(3);
        // Confirming the picker writes 3 into the bottles row.
        tap(((AlertDialog) quantity.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("3", ((TextView) row).getText().toString());
        tap(bottles.findViewById(soltator.web.app.R.id.action_drink));
        // The transactions screen's result code and intent are handed to the cellar as the answer
        // to its Add request.
        shadowOf(cellar).receiveResult(add.intent, shadowOf(bottles).getResultCode(), shadowOf(bottles).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("3", ((TextView) cellar.findViewById(soltator.web.app.R.id.cellar_count_textView)).getText().toString());
        // Still one user vintage: the cellar bottles go onto the wine the wishlist created.
        assertEquals(1, DatabaseHelper.getUserVintageDao2().loadAll().size());
        // the count reads "3 bottles" on one line; Add and Drink wine stand side by side as 48 dp controls
        Rect count = at(cellar.findViewById(soltator.web.app.R.id.quantity_textview)), word = at(cellar.findViewById(soltator.web.app.R.id.bottles_textview));
        // The word must start at or after the count's right edge, and its vertical centre must lie
        // inside the count's top and bottom.
        assertTrue(word.left >= count.right && word.centerY() > count.top && word.centerY() < count.bottom);
        Rect adding = at(cellar.findViewById(soltator.web.app.R.id.add_textview)), drinking = at(cellar.findViewById(soltator.web.app.R.id.drink_textview));
        // Drink must start at or after Add's right edge, both must share the same top, and Add
        // must be at least 48 dp tall.
        assertTrue(drinking.left >= adding.right && drinking.top == adding.top && adding.height() >= 48 * cellar.getResources().getDisplayMetrics().density);
        tap(cellar.findViewById(soltator.web.app.R.id.drink_textview));
        assertEquals("drink_wine", shadowOf(cellar).getNextStartedActivityForResult().intent.getStringExtra("from"));
    }

    /** A cellar entry whose note runs past the note field's 512 characters (written on the web): its note opens, cut to them. */
    @Test
    public void aCellarEntrysLongNoteOpensCutToTheFieldsLength() throws Exception {
        openWinePage();
        // The note is 60 copies of a 10-character phrase, 600 characters in all, which is over the
        // field's 512.
        UserCellar entry = new UserCellar(null, 0L, 2, String.join("", java.util.Collections.nCopies(60, "Dark fruit")), new java.util.Date(), null, null);
        DatabaseHelper.getUserCellarDao2().insert(entry);
        // as the cellar's history row opens its entry
        Intent edit = new Intent(app, MyCellarTransactionsActivity.class).putExtra("VINTAGE_ID", 101L).putExtra("from", "add_wine").putExtra("history_cellar", entry.getId());
        MyCellarTransactionsActivity bottles = Robolectric.buildActivity(MyCellarTransactionsActivity.class, edit).setup().visible().get();
        tap(bottles.findViewById(soltator.web.app.R.id.note_value_textview));
        MyCellarNoteDialogFragment note = (MyCellarNoteDialogFragment) bottles.getSupportFragmentManager().findFragmentByTag("MyCellarNoteDialogFragment");
        // The note dialog's field holds exactly 512 of the 600 characters.
        assertEquals(512, note.commentsEdit.length());
    }
}
