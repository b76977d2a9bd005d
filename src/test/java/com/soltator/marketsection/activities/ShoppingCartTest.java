/*
 * Drives the cart screen under Robolectric against a mock web server: each test's dispatcher
 * answers the exact carts path with a JSON array built from cart() and every other path with a
 * fixed body. Each test first empties the shared CartManager.carts list, installs its dispatcher,
 * then builds and sets up ShoppingCartActivity. Answers may reach the screen later, so each test
 * polls: sleep 25 ms, idle the main looper, look for the expected fragment, view or text, and stop
 * after a bounded number of rounds before asserting. Each test ends by pausing, stopping and
 * destroying the screen.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DatabaseHelper;
import app.util2.CartManager;
import app.util2.UserVintageHelper;
import com.soltator.JobTestApp;
import com.soltator.marketsection.LazyLoadingListFragment;
import com.soltator.marketsection.R;
import com.soltator.marketsection.ShoppingCartsOverviewFragment;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// The cart screen opened from the cart icon loads the user's carts and, with more than one, shows their overview; a US cart whose
// shipping comes as 0.00 says its shipping is included; an item's remove dialog offers to move a wine the user has, not on the
// wishlist, there; a cart whose delete the server refuses stays, and its screen stays open; an open shop's cart shows its
// bands though the shop's wines come without a market
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class ShoppingCartTest {

    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own server and
     * its dispatcher does not carry over to the next.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The rule is built around this server; the dispatcher each test sets answers what the screen
     * requests.
     */
    @Rule public final TestRule backend = JobTestApp.backend(server);

    /**
     * Builds one cart as JSON with the given id and merchant_id and fixed US-dollar amounts that
     * add up: subtotal 120 + shipping 10 + tax 5 = total 135, for 3 bottles and no items. Tests
     * reshape it with String.replace on exact substrings such as "shipping_amount":10, "us", or
     * "items":[], so those fragments must keep this exact spelling or the replacement quietly
     * changes nothing.
     */
    private static String cart(long id, long merchantId) {
        return "{\"id\":" + id + ",\"created_at\":\"2026-12-01T10:00:00Z\",\"updated_at\":\"2026-12-01T10:00:00Z\",\"merchant_id\":" + merchantId + ",\"currency\":\"USD\",\"valid\":true,"
                + "\"shipping_country\":\"us\",\"total_bottle_count\":3,\"subtotal_amount\":120,\"shipping_amount\":10,"
                + "\"tax_amount\":5,\"total_amount\":135,\"items\":[]}";
    }

    @Test
    public void openingTheCartLoadsTheCartsAndShowsTheirOverview() throws Exception {
        // CartManager.carts is read through the class, so it outlives a single test; it is emptied
        // so carts from an earlier test cannot count here.
        CartManager.carts.clear();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the exact carts path gets the two carts, ids 31 and 32 with different
                // merchants; getPath includes any query string, so a carts request with parameters
                // gets the empty object like every other request.
                return new MockResponse().setBody(request.getPath().equals("/v/9.0.0/carts")
                        ? "[" + cart(31, 5120) + "," + cart(32, 9) + "]" : "{}");
            }
        });
        // Called before the activity is built, so it is in place for the loads that setup()
        // starts.
        JobTestApp.answersOnTheMainThread();
        ActivityController<ShoppingCartActivity> screen = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        Fragment shown = null;
        // At most 200 rounds of 25 ms, about 5 s plus idle time; idling the main looper runs
        // whatever was posted to it, and the loop ends as soon as the container holds the overview
        // fragment.
        for (int i = 0; i < 200 && !(shown instanceof ShoppingCartsOverviewFragment); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            shown = screen.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }

        // The message is the fragment found, or "null" when there was none, so a failure names
        // what the container held.
        assertTrue(String.valueOf(shown), shown instanceof ShoppingCartsOverviewFragment);
        // Runs the rest of the lifecycle so the activity does not stay alive into the next test.
        screen.pause().stop().destroy();
    }

    @Test
    public void aCartWhoseShippingIsZeroToTheCentSaysShippingIsIncluded() throws Exception {
        CartManager.carts.clear();
        JobTestApp.imageLoader();
        JobTestApp.locale(Locale.US);
        // Turns the template's shipping of 10 into 0.00, zero to the cent, and gives the cart one
        // item: 3 bottles of vintage 42.
        String free = cart(31, 5120).replace("\"shipping_amount\":10", "\"shipping_amount\":0.00").replace("\"items\":[]", "\"items\":[{\"id\":5,\"price_id\":75,\"bottle_count\":3,\"valid\":true,\"vintage\":{\"id\":42,\"name\":\"Barolo\",\"year\":\"2016\"}}]");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The second cart, 32, keeps its shipping of 10; the assertion below expects
                // exactly one view with the phrase.
                return new MockResponse().setBody(request.getPath().equals("/v/9.0.0/carts") ? "[" + free + "," + cart(32, 9) + "]" : "{}");
            }
        });
        JobTestApp.answersOnTheMainThread();
        // visible() attaches the activity's window, so the decor view holds the views that
        // findViewsWithText searches.
        ActivityController<ShoppingCartActivity> screen = Robolectric.buildActivity(ShoppingCartActivity.class).setup().visible();
        ArrayList<View> said = new ArrayList<>();
        for (int i = 0; i < 200 && said.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            // The search is case-insensitive and matches views whose text contains the phrase; the
            // loop runs only while nothing has been found.
            screen.get().getWindow().getDecorView().findViewsWithText(said, "Shipping is included", View.FIND_VIEWS_WITH_TEXT);
        }

        assertEquals(1, said.size());
        screen.pause().stop().destroy();
    }

    @Test
    public void aWineOfTheUsersNotOnTheWishlistCanBeMovedThere() throws Exception {
        CartManager.carts.clear();
        JobTestApp.imageLoader();
        JobTestApp.locale(Locale.US);
        // Stores user id 7 in the "wine_list" preferences; commit() writes synchronously, so the
        // value is there before the screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        // Gives the cart a shipping state of ca and one item, vintage 42; every other path answers
        // with a ship_to whose fields list state.
        String one = cart(31, 5120).replace("\"us\",", "\"us\",\"shipping_state\":\"ca\",").replace("\"items\":[]", "\"items\":[{\"id\":5,\"price_id\":75,\"bottle_count\":3,\"valid\":true,\"vintage\":{\"id\":42,\"name\":\"Barolo\",\"year\":\"2016\"}}]");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().equals("/v/9.0.0/carts") ? "[" + one + "]" : "{\"ship_to\":{\"fields\":[\"state\"]}}");
            }
        });
        JobTestApp.answersOnTheMainThread();
        ActivityController<ShoppingCartActivity> screen = Robolectric.buildActivity(ShoppingCartActivity.class).setup().visible();
        // Waits, at most 200 rounds of 25 ms, until an overflow view exists anywhere in the
        // activity's view tree.
        for (int i = 0; i < 200 && screen.get().findViewById(R.id.overflow) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the user has the wine (added to their wines), not on the wishlist
        UserVintageHelper.createForVintage(42L);

        // The click comes after the wine is recorded as the user's, so the dialog it opens is
        // built with that in place.
        screen.get().findViewById(R.id.overflow).performClick();
        // Idling runs the work the click posted, so the dialog exists before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns the last dialog shown; the cast expects the AndroidX
        // AlertDialog.
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is the move to the wishlist, and it must be visible for this wine.
        assertEquals(View.VISIBLE, asked.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        screen.pause().stop().destroy();
    }

    /**
     * Runs this test on a fixed 411 by 820 dp screen, so the layout is the same on every machine.
     */
    @Test
    @Config(qualifiers = "w411dp-h820dp")
    public void aCartTheServerFailsToDeleteStaysAndItsScreenStaysOpen() throws Exception {
        CartManager.carts.clear();
        JobTestApp.imageLoader();
        JobTestApp.locale(Locale.US);
        // Only a shipping state is added; this cart keeps no items.
        String one = cart(31, 5120).replace("\"us\",", "\"us\",\"shipping_state\":\"ca\",");
        // The dispatcher runs on the server's own thread, so the latch is how the test learns that
        // the DELETE arrived.
        CountDownLatch deleted = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any DELETE, whatever its path, is refused with status 500; every other request
                // is answered as in the tests above.
                if (request.getMethod().equals("DELETE")) {
                    deleted.countDown();
                    return new MockResponse().setResponseCode(500).setBody("{}");
                }
                return new MockResponse().setBody(request.getPath().equals("/v/9.0.0/carts") ? "[" + one + "]" : "{\"ship_to\":{\"fields\":[\"state\"]}}");
            }
        });
        JobTestApp.answersOnTheMainThread();
        ActivityController<ShoppingCartActivity> screen = Robolectric.buildActivity(ShoppingCartActivity.class).setup().visible();
        // Waits until the delete control both exists and isShown, meaning it and each of its
        // ancestors are visible and it is attached to the window.
        for (int i = 0; i < 200 && (screen.get().findViewById(R.id.delete_cart) == null || !screen.get().findViewById(R.id.delete_cart).isShown()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Taps the delete control, then the positive button of the confirmation dialog it opens.
        JobTestApp.tap(screen.get().findViewById(R.id.delete_cart));
        JobTestApp.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Fails when no DELETE reaches the server within 5 s.
        assertTrue(deleted.await(5, TimeUnit.SECONDS));
        // A fixed 40 rounds, about 1 s, give the refused answer time to reach the screen; nothing
        // should change on screen, so there is no view to poll for.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Cart 31 is still in the local database after the 500.
        assertNotNull(DatabaseHelper.getDaoSession().getCartDao().load(31L));
        // isFinishing() is false, so the activity has not called finish().
        assertFalse(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w411dp-h820dp")
    public void anOpenShopsBandsShowThoughItsWinesComeWithoutAMarket() throws Exception {
        CartManager.carts.clear();
        JobTestApp.imageLoader();
        JobTestApp.locale(Locale.US);
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        // Gives the cart an embedded merchant with status 3, a shipping state of ca, and the one
        // Barolo item.
        String open = cart(31, 5120).replace("\"merchant_id\":5120,", "\"merchant_id\":5120,\"merchant\":{\"id\":5120,\"name\":\"Vine Street Wines\",\"status\":3},")
                .replace("\"us\",", "\"us\",\"shipping_state\":\"ca\",").replace("\"items\":[]", "\"items\":[{\"id\":5,\"price_id\":75,\"bottle_count\":3,\"valid\":true,\"vintage\":{\"id\":42,\"name\":\"Barolo\",\"year\":\"2016\"}}]");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // startsWith lets the explore search match whatever query string follows; it
                // answers two vintages whose wines carry no market field.
                if (request.getPath().startsWith("/v/9.0.0/vintages/_uwpp_explore")) {
                    return new MockResponse().setBody("{\"records_matched\":2,\"matches\":[{\"vintage\":{\"id\":61,\"year\":\"2015\",\"wine\":{\"id\":21,\"name\":\"Nebbiolo Alba\"}}},"
                            + "{\"vintage\":{\"id\":62,\"year\":\"2016\",\"wine\":{\"id\":22,\"name\":\"Langhe Rosso\"}}}]}");
                }
                return new MockResponse().setBody(request.getPath().equals("/v/9.0.0/carts") ? "[" + open + "]" : "{\"ship_to\":{\"fields\":[\"state\"]}}");
            }
        });
        JobTestApp.answersOnTheMainThread();
        ActivityController<ShoppingCartActivity> screen = Robolectric.buildActivity(ShoppingCartActivity.class).setup().visible();
        ArrayList<View> said = new ArrayList<>();
        // At most 400 rounds, twice the others, since the band loads only once the list is
        // scrolled down.
        for (int i = 0; i < 400 && said.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            // the user scrolls down the cart, where the next band loads
            Fragment shown = screen.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // The container may not hold a list fragment yet, and its recyclerView can still be
            // null before that fragment's view exists.
            if (shown instanceof LazyLoadingListFragment && ((LazyLoadingListFragment) shown).recyclerView != null) {
                RecyclerView list = ((LazyLoadingListFragment) shown).recyclerView;
                // Jumps to the last adapter position each round, so a band appended to the end is
                // reached as well.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
            screen.get().getWindow().getDecorView().findViewsWithText(said, "Top picks for you", View.FIND_VIEWS_WITH_TEXT);
        }

        // Exactly one view carries the band's title.
        assertEquals(1, said.size());
        screen.pause().stop().destroy();
    }
}
