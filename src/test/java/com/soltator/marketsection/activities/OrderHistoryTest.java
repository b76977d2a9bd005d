/*
 * Runs the order history screens under Robolectric against a MockWebServer whose dispatcher each
 * test sets. The tests cover reorder, cancel, paging, shipment tracking, offline retry and the
 * details screen. Before each test, setUp stores user 7 with a US address in shared preferences
 * and the user DAO. The tests then start an activity, which asks the server for the orders. Work
 * runs off the main thread, so the tests poll by idling the main looper and sleeping 25 ms, up to
 * 1200 times or about 30 seconds. The screen controller sits in a field so tearDown can end its
 * lifecycle, and the static locale instance is reset after each test.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import app.core.DatabaseHelper;
import app.events.ItemSelection;
import app.jobs.CheckoutPricesJob;
import app.locale2.LocaleProvider;
import app.network3.ServiceClient;
import app.util2.CartManager;
import com.soltator.JobTestApp;
import com.soltator.marketsection.OrderHistoryOverviewFragment;
import com.soltator.marketsection.R;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.views.AnimationUtils;

import dagger.hilt.EntryPoints;
import net.ellazo.PlaceApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Order history: reordering puts the wines the order's shop still sells into a cart and opens it; only an order the
// server still holds as new is cancelled; a shipped order's tracking opens its shipment's link or asks which; retry on the offline page reloads the orders once back online
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class OrderHistoryTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    /**
     * Stays null in the details tests, which build and destroy their own controller, so tearDown
     * skips it there.
     */
    private ActivityController<OrderHistoryActivity> screen;

    @Before
    public void setUp() {
        JobTestApp.imageLoader();
        // CartManager keeps carts statically, so it is emptied here to keep one test's cart out of
        // another's counts and checks.
        CartManager.carts.clear();
        // Stores user id 7 and country us; every orders path the dispatchers match uses /users/7.
        // commit writes synchronously, so the values are in place before any activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putLong("userId", 7).putString("pref_key_country", "us").commit();
        // The local user record carries the same id 7 and a home address in us at zip 94110.
        User user = new User();
        user.setId(7L);
        Address home = new Address();
        home.country = "us";
        home.zip = "94110";
        user.setAddress(home);
        // This address is where the reorder's cart request gets its country=us and zip=94110 query
        // values, as the reorder test asserts.
        DatabaseHelper.getUserDao2().insert(user);
    }

    @After
    public void tearDown() {
        // Only tests that set screen have an activity to pause, stop and destroy here.
        if (screen != null) screen.pause().stop().destroy();
        // LocaleProvider.instance is static, so it is cleared to keep a locale set in one test
        // from reaching the next.
        LocaleProvider.instance = null;
    }

    private static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    /**
     * A cart with id 31 at merchant 5120 whose total_bottle_count is the given number. After
     * cart(6) the test expects a cart count of 6.
     */
    private static MockResponse cart(int bottles) {
        return json("{\"id\":31,\"created_at\":\"2026-12-01T10:00:00Z\",\"updated_at\":\"2026-12-01T10:00:00Z\",\"merchant_id\":5120,"
                + "\"currency\":\"USD\",\"valid\":true,\"shipping_country\":\"us\",\"total_bottle_count\":" + bottles
                + ",\"subtotal_amount\":120,\"shipping_amount\":10,\"tax_amount\":5,\"total_amount\":135,\"items\":[]}");
    }

    /**
     * Builds a checkout_prices body from merchant id and price id arguments taken in pairs. For
     * example, offers("9", "900", "5120", "701") gives two merchants_with_prices entries: merchant
     * 9 with price 900 and merchant 5120 with price 701, each at status 3. Arguments must come in
     * pairs, since the loop reads index i + 1.
     */
    private static MockResponse offers(String... merchantAndPrice) {
        StringBuilder body = new StringBuilder("{\"merchants_with_prices\":[");
        for (int i = 0; i < merchantAndPrice.length; i += 2) {
            body.append(i == 0 ? "" : ",").append("{\"merchant\":{\"id\":").append(merchantAndPrice[i])
                    .append(",\"status\":3},\"prices\":[{\"id\":").append(merchantAndPrice[i + 1]).append("}]}");
        }
        return json(body.append("]}").toString());
    }

    /**
     * Idles the main looper up to 1200 times, 25 ms apart, and returns as soon as the screen has
     * started any activity or holds a fragment with the given tag. On timeout it returns without
     * error, so the caller's own assertions report the failure.
     */
    private static void waitFor(OrderHistoryActivity screen, String dialogTag) throws InterruptedException {
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shadowOf(screen).peekNextStartedActivity() != null || screen.getSupportFragmentManager().findFragmentByTag(dialogTag) != null) {
                return;
            }
            Thread.sleep(25);
        }
    }

    @Test
    public void reorderingAddsEachWineAtTheOrdersShopSkipsTheSoldOutAndOpensTheCart() throws Exception {
        BlockingQueue<String> added = new LinkedBlockingQueue<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // At the order's shop 5120, vintage 42 has price 701 and vintage 43 has price 702.
                // Vintage 44 is offered only by merchant 9, so it has no price there.
                if (path.startsWith("/v/9.0.0/vintages/42/checkout_prices")) {
                    return offers("9", "900", "5120", "701");
                }
                if (path.startsWith("/v/9.0.0/vintages/43/checkout_prices")) {
                    return offers("5120", "702");
                }
                if (path.startsWith("/v/9.0.0/vintages/44/checkout_prices")) {
                    return offers("9", "903");
                }
                // Price 701 answers with a bottle count of 6 and any other price with 3. The cart
                // add for vintage 42 is expected to carry that 6.
                if (path.startsWith("/v/9.0.0/prices/")) {
                    return json("{\"bottleCount\":" + (path.contains("/701/") ? 6 : 3) + "}");
                }
                // Each cart POST is recorded with its path and body. Only the one for price 701
                // succeeds. The rest get a 422 not_enough_inventory error, which the test expects
                // the reorder to go past rather than stop on.
                if (path.startsWith("/v/9.0.0/carts")) {
                    String body = request.getBody().readUtf8();
                    added.add(path + " " + body);
                    return body.contains("\"price_id\":701") ? cart(6)
                            : new MockResponse().setResponseCode(422).setBody("{\"error\":{\"code\":\"not_enough_inventory\"}}");
                }
                // Every other path, the order list included, gets an empty array.
                return json("[]");
            }
        });
        screen = Robolectric.buildActivity(OrderHistoryActivity.class).setup();
        ArrayList<PurchaseItem> ordered = new ArrayList<>();
        // Each ordered item carries only a vintage id, 42 to 44. They are parsed with the app's
        // Gson so fields map as they do in the app.
        for (long vintageId = 42; vintageId <= 44; vintageId++) {
            ordered.add(ServiceClient.getClient().gson.fromJson("{\"vintage\":{\"id\":" + vintageId + "}}", PurchaseItem.class));
        }

        // as the order's "Reorder" action queues it
        EntryPoints.get(RuntimeEnvironment.getApplication(), PlaceApi.class).getJobManager()
                .addJobInBackground(new CheckoutPricesJob("order-1", ordered, 5120L));
        // Returns once either the cart screen starts or the ReorderFail dialog appears, so a
        // failed reorder shows as a missing cart intent rather than a long wait.
        waitFor(screen.get(), "ReorderFail");

        Intent opened = shadowOf(screen.get()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ShoppingCartActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(31L, opened.getLongExtra("ARG_SHOPPING_CART_ID", 0));
        // Only vintage 44, with no price at shop 5120, is reported unavailable. Vintage 43,
        // refused for inventory, is not in this list.
        assertEquals(Arrays.asList(44L), opened.getSerializableExtra("unavailable_vintages"));
        // The first POST is for vintage 42 with its 6-bottle count. It goes to the carts path with
        // the user's country and zip and the Order History source, the space encoded as %20.
        String first = added.poll();
        assertTrue(first, first.startsWith("/v/9.0.0/carts?country=us&zip=94110&source=Order%20History ")
                && first.contains("\"seen_vintage_id\":42") && first.contains("\"bottle_count\":6"));
        // The second POST still tries vintage 43 at price 702, even though the server refuses it.
        assertTrue(added.poll().contains("\"price_id\":702"));
        // The count reflects only the cart returned for price 701, whose total_bottle_count is 6.
        assertEquals(6, CartManager.cartCount());
    }

    @Test
    public void anyOtherRefusalStopsTheReorderAndSaysSo() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every POST fails with 500 and other requests get an empty array, so the first
                // cart add is refused with something other than an inventory error.
                return request.getMethod().equals("POST") ? new MockResponse().setResponseCode(500) : json("[]");
            }
        });
        screen = Robolectric.buildActivity(OrderHistoryActivity.class).setup();
        // Two selections built from the vintage and price ids of the reorder test above.
        ArrayList<ItemSelection.SelectedItem> wines = new ArrayList<>(Arrays.asList(
                new ItemSelection.SelectedItem(42L, 6, null, 701L), new ItemSelection.SelectedItem(43L, 3, null, 702L)));

        // as the order's "Reorder" action shows the progress and the price check posts the wines it found
        AnimationUtils.showView(screen.get().progressContainer);
        // Posting ItemSelection on the default EventBus hands the wines to the screen the way the
        // price check would. The second list passed is empty.
        EventBus.getDefault().post(new ItemSelection(wines, new ArrayList<>()));
        waitFor(screen.get(), "ReorderFail");

        // A 500 on the first wine stops the reorder: no cart screen opens and the second wine is
        // never posted.
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        Fragment failed = screen.get().getSupportFragmentManager().findFragmentByTag("ReorderFail");
        assertEquals(screen.get().getString(R.string.order_history_reorder_failed), failed.getArguments().getString("arg_text"));
        assertEquals(2, server.getRequestCount()); // the order list and the first wine
        // No cart is stored, since the only add made was refused.
        assertTrue(CartManager.getCarts().isEmpty());
    }

    @Test
    public void aPriceLookupCutOffByTheNetworkStopsTheReorderAndSaysSo() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every checkout_prices request has its connection dropped at the start, so the
                // price lookup fails at the network level. Other paths answer with an empty array.
                return request.getPath().contains("/checkout_prices") ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) : json("[]");
            }
        });
        screen = Robolectric.buildActivity(OrderHistoryActivity.class).setup();
        // One ordered vintage is enough to cause a single price lookup.
        ArrayList<PurchaseItem> ordered = new ArrayList<>(Arrays.asList(ServiceClient.getClient().gson.fromJson("{\"vintage\":{\"id\":42}}", PurchaseItem.class)));

        EntryPoints.get(RuntimeEnvironment.getApplication(), PlaceApi.class).getJobManager()
                .addJobInBackground(new CheckoutPricesJob("order-1", ordered, 5120L));
        waitFor(screen.get(), "ReorderFail");

        Fragment failed = screen.get().getSupportFragmentManager().findFragmentByTag("ReorderFail");
        // The network failure must raise the same ReorderFail notice, with the same reorder-failed
        // text, as a refused cart add.
        assertNotNull("no failed-reorder notice", failed);
        assertEquals(screen.get().getString(R.string.order_history_reorder_failed), failed.getArguments().getString("arg_text"));
    }

    @Test
    public void onlyAnOrderTheServerStillHoldsAsNewIsCancelled() throws Exception {
        BlockingQueue<String> cancels = new LinkedBlockingQueue<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Every PUT is taken as a cancel: it is recorded with its path and body and
                // answered as Cancelled.
                if (request.getMethod().equals("PUT")) {
                    cancels.add(path + " " + request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"id\":\"p-1\",\"status\":\"Cancelled\"}");
                }
                // The server holds p-1 as New and p-2 as Shipped, both with a Cancelled token, so
                // only the status can decide whether a cancel is sent.
                if (path.equals("/purchase_orders/p-1")) {
                    return new MockResponse().setBody("{\"id\":\"p-1\",\"status\":\"New\",\"tokens\":{\"Cancelled\":\"tok-1\"}}");
                }
                if (path.equals("/purchase_orders/p-2")) {
                    return new MockResponse().setBody("{\"id\":\"p-2\",\"status\":\"Shipped\",\"tokens\":{\"Cancelled\":\"tok-2\"}}");
                }
                return new MockResponse().setBody("[]");
            }
        });
        screen = Robolectric.buildActivity(OrderHistoryActivity.class).setup();

        screen.get().onCancelOrder("p-1");
        // p-1 is still New, so the PUT carries its token tok-1 in the query and cancellation type
        // 7 in the body.
        assertEquals("/purchase_orders/p-1?token=tok-1 {\"status\":\"Cancelled\",\"cancellation_type_id\":7}", cancels.poll(5, TimeUnit.SECONDS));

        screen.get().onCancelOrder("p-2");
        // p-2 is Shipped when read afresh, so no PUT follows within two seconds.
        assertNull(cancels.poll(2, TimeUnit.SECONDS));
        assertEquals(4, server.getRequestCount()); // the list, both orders read afresh, one cancel
    }

    @Test
    public void theLoadedOrdersAreListedOnTheOverviewAndTheNextPageStartsAfterThem() throws Exception {
        JobTestApp.locale(Locale.US);
        StringBuilder page = new StringBuilder("[");
        // Twenty New orders, p-1 to p-20, make a full first page, so the next page is expected to
        // start at offset 20.
        for (int i = 1; i <= 20; i++) {
            page.append(i == 1 ? "" : ",").append("{\"id\":\"p-").append(i).append("\",\"status\":\"New\",\"created_at\":\"2026-12-01T10:00:00Z\",\"currency_code\":\"USD\",\"items_total_sum\":120,\"items\":[]}");
        }
        BlockingQueue<String> asked = new LinkedBlockingQueue<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Records only paged order-list requests, those with a query string.
                if (request.getPath().startsWith("/users/7/purchase_orders?")) asked.add(request.getPath());
                // The first page, start_from=0, gets the twenty orders. Later pages get an empty
                // array, and every other path gets an empty object.
                return json(request.getPath().startsWith("/users/7/purchase_orders?start_from=0") ? page + "]"
                        : request.getPath().startsWith("/users/7/purchase_orders") ? "[]" : "{}");
            }
        });
        screen = Robolectric.buildActivity(OrderHistoryActivity.class).setup();
        // Waits until the overview fragment is the current one. The extra idle after the loop lets
        // its list bind the loaded rows.
        for (int i = 0; i < 1200 && !(screen.get().currentFragment instanceof OrderHistoryOverviewFragment); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();

        OrderHistoryOverviewFragment overview = (OrderHistoryOverviewFragment) screen.get().currentFragment;
        assertEquals("p-1", overview.adapter.orders.get(0).id);
        // Drops the first page's request so the poll below sees only the one loadNextPage sends.
        asked.clear();
        overview.pagingScrollHelper.loadNextPage();
        // The first page covered offsets 0 to 19, so the next request starts at 20 with the same
        // limit of 20.
        assertEquals("/users/7/purchase_orders?start_from=20&limit=20", asked.poll(10, TimeUnit.SECONDS));
    }

    // a later page with no orders takes the loading row away from the end of the list, where it was put
    @Test
    public void anEmptyLaterPageRemovesTheLoadingRowWhereItStood() throws Exception {
        JobTestApp.locale(Locale.US);
        StringBuilder page = new StringBuilder("[");
        for (int i = 1; i <= 20; i++) {
            page.append(i == 1 ? "" : ",").append("{\"id\":\"p-").append(i).append("\",\"status\":\"New\",\"created_at\":\"2026-12-01T10:00:00Z\",\"currency_code\":\"USD\",\"items_total_sum\":120,\"items\":[]}");
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Same first page of twenty. Any later page is empty, which is the case under
                // test.
                return json(request.getPath().startsWith("/users/7/purchase_orders?start_from=0") ? page + "]"
                        : request.getPath().startsWith("/users/7/purchase_orders") ? "[]" : "{}");
            }
        });
        screen = Robolectric.buildActivity(OrderHistoryActivity.class).setup();
        for (int i = 0; i < 1200 && !(screen.get().currentFragment instanceof OrderHistoryOverviewFragment); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        OrderHistoryOverviewFragment overview = (OrderHistoryOverviewFragment) screen.get().currentFragment;
        ArrayList<String> rows = new ArrayList<>();
        // Records inserts and removals by start position only. It is registered after the first
        // page has bound, so only the next page's changes are seen.
        overview.adapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                rows.add("inserted " + start);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                rows.add("removed " + start);
            }
        });

        overview.pagingScrollHelper.loadNextPage();
        // Waits for two notifications: the loading row going in and then coming out.
        for (int i = 0; i < 1200 && rows.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        // With orders at positions 0 to 19, the loading row is inserted at 20 and must be removed
        // from that same position 20.
        assertEquals(Arrays.asList("inserted 20", "removed 20"), rows);
    }

    // a later page that the server refuses closes the screen from the main thread, not from the loader's thread
    @Test
    public void aRefusedLaterPageClosesTheScreenOnTheMainThread() throws Exception {
        JobTestApp.locale(Locale.US);
        StringBuilder page = new StringBuilder("[");
        for (int i = 1; i <= 20; i++) {
            page.append(i == 1 ? "" : ",").append("{\"id\":\"p-").append(i).append("\",\"status\":\"New\",\"created_at\":\"2026-12-01T10:00:00Z\",\"currency_code\":\"USD\",\"items_total_sum\":120,\"items\":[]}");
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The first page is served as usual; any later page gets a 500.
                return request.getPath().startsWith("/users/7/purchase_orders?start_from=0") ? json(page + "]")
                        : request.getPath().startsWith("/users/7/purchase_orders") ? new MockResponse().setResponseCode(500).setBody("{}") : json("{}");
            }
        });
        screen = Robolectric.buildActivity(OrderHistoryActivity.class).setup();
        for (int i = 0; i < 1200 && !(screen.get().currentFragment instanceof OrderHistoryOverviewFragment); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        OrderHistoryOverviewFragment overview = (OrderHistoryOverviewFragment) screen.get().currentFragment;

        overview.pagingScrollHelper.loadNextPage();
        // Blocks on the overview's load task, up to ten seconds, so the refused page has been
        // handled before the checks below.
        overview.loadTask.get(10, TimeUnit.SECONDS);

        // The load has ended, yet the screen is not finishing until the main looper is idled. So
        // the close must have been posted to the main thread rather than run on the loader's
        // thread.
        assertFalse(screen.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void aCancelledOrdersRowReadsCancelledWithItsTotalOnce() throws Exception {
        JobTestApp.locale(Locale.US);
        JobTestApp.answersOnTheMainThread();
        // A one-element array lets the dispatcher change the status it serves: after any PUT, p-1
        // reads back as Cancelled.
        String[] status = {"New"};
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (request.getMethod().equals("PUT")) {
                    status[0] = "Cancelled";
                }
                // One order of two bottles at 42 each, 84 in all, with no shipping, holding the
                // token the cancel needs.
                String order = "{\"id\":\"p-1\",\"status\":\"" + status[0] + "\",\"created_at\":\"2026-12-01T10:00:00Z\",\"currency_code\":\"USD\","
                        + "\"items_total_sum\":84,\"items_shipping_sum\":0,\"tokens\":{\"Cancelled\":\"tok-1\"},\"items\":[{\"vintage\":{\"id\":42,\"name\":\"Rioja 2019\","
                        + "\"year\":\"2019\",\"wine\":{\"id\":4,\"name\":\"Rioja\"}},\"bottle_count\":2,\"unit_count\":2,\"unit_price\":42,\"total_amount\":84}]}";
                // The list path and the order's own path get the order. Its shipments path and any
                // other path get an empty array.
                return json(path.startsWith("/users/7/purchase_orders?start_from=0") ? "[" + order + "]"
                        : path.startsWith("/purchase_orders/p-1") && !path.endsWith("/shipments") ? order : "[]");
            }
        });
        screen = Robolectric.buildActivity(OrderHistoryActivity.class).setup();
        for (int i = 0; i < 1200 && server.getRequestCount() < 3; i++) { // the list, its shipments, the next page
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        OrderHistoryOverviewFragment overview = (OrderHistoryOverviewFragment) screen.get().currentFragment;

        // as the row's confirmed "Cancel order" does
        screen.get().onCancelOrder("p-1");
        // Waits for a started activity or a CancelConfirm fragment. The idle after it lets the row
        // rebind with the new status.
        waitFor(screen.get(), "CancelConfirm");
        shadowOf(Looper.getMainLooper()).idle();

        // The first visible row is p-1, the only order listed.
        android.view.View row = overview.recyclerView.getChildAt(0);
        assertEquals(screen.get().getString(R.string.order_cancelled), ((android.widget.TextView) row.findViewById(R.id.order_status_text_view)).getText().toString());
        // Counts the row's total views that are shown and read $84.00. Exactly one may, so the
        // total is not printed twice.
        int totals = 0;
        for (int id : new int[]{R.id.total, R.id.total_amount_text_view}) {
            if (row.findViewById(id).isShown() && ((android.widget.TextView) row.findViewById(id)).getText().toString().equals("$84.00")) totals++;
        }
        assertEquals("totals shown", 1, totals);
    }

    @Test
    @Config(qualifiers = "w411dp-h820dp")
    public void aShippedOrdersTrackOpensItsOneShipmentsLinkOrAsksWhichOfSeveral() throws Exception {
        JobTestApp.locale(Locale.US);
        JobTestApp.answersOnTheMainThread();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String shipped = "{\"status\":\"Shipped\",\"created_at\":\"2026-12-01T10:00:00Z\",\"currency_code\":\"USD\",\"items_total_sum\":84,\"items\":[]}";
                // Both orders are Shipped. p-1 has one shipment and p-2 has two, each with a
                // tracking number and link; every other path gets an empty array.
                return json(path.startsWith("/users/7/purchase_orders?start_from=0") ? "[" + shipped.replace("{", "{\"id\":\"p-1\",") + "," + shipped.replace("{", "{\"id\":\"p-2\",") + "]"
                        : path.equals("/purchase_orders/p-1/shipments") ? "{\"shipments\":[{\"tracking_number\":\"A1\",\"tracking_url\":\"https://track.example/A1\"}]}"
                        : path.equals("/purchase_orders/p-2/shipments") ? "{\"shipments\":[{\"tracking_number\":\"B1\",\"tracking_url\":\"https://track.example/B1\"},"
                                + "{\"tracking_number\":\"B2\",\"tracking_url\":\"https://track.example/B2\"}]}" : "[]");
            }
        });
        screen = Robolectric.buildActivity(OrderHistoryActivity.class).setup();
        android.widget.TextView[] track = new android.widget.TextView[2];
        // Polls until the second row's action button reads Track order. It picks up the first two
        // rows' buttons once the overview has more than one child.
        for (int i = 0; i < 1200 && (track[1] == null || !track[1].getText().toString().equals("Track order")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            if (screen.get().currentFragment instanceof OrderHistoryOverviewFragment) {
                androidx.recyclerview.widget.RecyclerView rows = ((OrderHistoryOverviewFragment) screen.get().currentFragment).recyclerView;
                for (int row = 0; row < 2 && rows.getChildCount() > 1; row++) track[row] = rows.getChildAt(row).findViewById(R.id.action_button);
            }
        }

        track[0].performClick();
        // With one shipment, its tracking link opens directly as the started activity's data.
        assertEquals("https://track.example/A1", shadowOf(screen.get()).getNextStartedActivity().getDataString());
        track[1].performClick();
        // With several shipments a dialog lists them; its second entry names shipment 2 and its
        // number B2.
        androidx.appcompat.app.AlertDialog choice = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Track shipment 2 (B2)", choice.getListView().getAdapter().getItem(1).toString());
        // Choosing the second entry opens that shipment's link.
        choice.getListView().performItemClick(null, 1, 1);
        assertEquals("https://track.example/B2", shadowOf(screen.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void retryOnTheOfflinePageReloadsTheOrdersOnceBackOnline() throws Exception {
        BlockingQueue<String> requests = new LinkedBlockingQueue<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath());
                return new MockResponse().setBody("[]");
            }
        });
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be restored later, then clears it so the app
        // sees no active network.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        screen = Robolectric.buildActivity(OrderHistoryActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ViewFlipper flipper = screen.get().findViewById(R.id.viewflipper);
        // Child 1 of the flipper is the offline page, yet the order list is still asked for on
        // opening.
        assertEquals(1, flipper.getDisplayedChild());
        assertNotNull(requests.poll(5, TimeUnit.SECONDS)); // the list asked for on opening

        // The network is restored before Retry is clicked. The flipper must go back to child 0 and
        // a new orders request must arrive.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        screen.get().findViewById(R.id.btnRetry).performClick();
        assertEquals(0, flipper.getDisplayedChild());
        assertTrue(requests.poll(5, TimeUnit.SECONDS).startsWith("/users/7/purchase_orders"));
    }

    @Test
    public void anOrdersDetailsReadEachLinesBottlesAndAmount() throws Exception {
        JobTestApp.locale(Locale.US);
        JobTestApp.answersOnTheMainThread();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the p-1 order path gets an order: one line of 2 bottles at 30, 60 in all.
                // Other paths get an empty object.
                return request.getPath().equals("/purchase_orders/p-1")
                        ? json("{\"id\":\"p-1\",\"status\":\"Shipped\",\"created_at\":\"2026-12-01T10:00:00Z\",\"currency_code\":\"USD\",\"items_total_sum\":60,"
                                + "\"items\":[{\"vintage\":{\"id\":42,\"name\":\"Rioja 2019\",\"year\":\"2019\",\"wine\":{\"id\":4,\"name\":\"Rioja\"}},\"bottle_count\":2,\"unit_count\":2,\"unit_price\":30,\"total_amount\":60}]}")
                        : json("{}");
            }
        });
        ActivityController<OrderHistoryDetailsActivity> details = Robolectric.buildActivity(OrderHistoryDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderHistoryDetailsActivity.class).putExtra("purchase_id", "p-1")).setup();
        android.widget.TextView line = null;
        // Polls until the line's wine name view exists, which happens only once the order has
        // loaded.
        for (int i = 0; i < 1200 && line == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            line = details.get().findViewById(R.id.wine_name);
            Thread.sleep(25);
        }

        // The line shows its bottle count before the vintage name. Its amount is the line total,
        // in US dollars for the US locale.
        assertEquals("2 x Rioja 2019", line.getText().toString());
        assertEquals("$60.00", ((android.widget.TextView) details.get().findViewById(R.id.item_total)).getText().toString());
        // Up goes back once, by the screen's own handling of home, and not a second time by the shared base's
        int[] backs = {0};
        // Counts back presses that reach the dispatcher. Being the callback added last, it is the
        // one asked first.
        details.get().getOnBackPressedDispatcher().addCallback(new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backs[0]++;
            }
        });
        shadowOf(details.get()).clickMenuItem(android.R.id.home);
        // One home click must give exactly one back press.
        assertEquals(1, backs[0]);
        details.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w411dp-h820dp")
    public void anOrdersDetailsHeaderReadsEachTextOnItsOwnLabelledRow() throws Exception {
        JobTestApp.locale(Locale.US);
        JobTestApp.answersOnTheMainThread();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A New order billed to a zip other than its shipping zip, with 9.95 shipping and
                // a 165.95 items total. The body carries no tax figure.
                return request.getPath().equals("/purchase_orders/p-1")
                        ? json("{\"id\":\"p-1\",\"status\":\"New\",\"created_at\":\"2026-12-01T10:00:00Z\",\"currency_code\":\"USD\",\"items_total_sum\":165.95,\"items_shipping_sum\":9.95,"
                                + "\"shipping\":{\"address\":{\"zip\":\"94110\"}},\"billing\":{\"address\":{\"zip\":\"94607\"}},"
                                + "\"items\":[{\"vintage\":{\"id\":42,\"name\":\"Rioja 2019\",\"year\":\"2019\",\"wine\":{\"id\":4,\"name\":\"Rioja\"}},\"bottle_count\":3,\"unit_count\":3,\"unit_price\":52,\"total_amount\":156}]}")
                        : json("{}");
            }
        });
        ActivityController<OrderHistoryDetailsActivity> details = Robolectric.buildActivity(OrderHistoryDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderHistoryDetailsActivity.class).putExtra("purchase_id", "p-1")).setup();
        // Waits until the details screen has set its adapter, which follows reading the order.
        for (int i = 0; i < 1200 && details.get().adapter == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();

        // status, date and action, then each figure beside its label, each on a row of its own
        android.app.Activity page = details.get();
        // Each pair is a label and its value, or one view twice for a text with no label. Each
        // pair must share a top, and that top must lie below the previous pair's.
        int row = -1;
        for (int[] labelAndValue : new int[][]{{R.id.order_status_text_view, R.id.order_status_text_view}, {R.id.order_history_date_text_view, R.id.order_history_date_text_view},
                {R.id.action_button, R.id.action_button}, {R.id.shipping_label, R.id.shipping}, {R.id.tax_label, R.id.tax}, {R.id.total_label, R.id.total}}) {
            int[] label = new int[2], value = new int[2];
            page.findViewById(labelAndValue[0]).getLocationInWindow(label);
            page.findViewById(labelAndValue[1]).getLocationInWindow(value);
            assertEquals(label[1], value[1]);
            assertTrue("row at " + value[1] + " after " + row, value[1] > row);
            row = value[1];
        }
        StringBuilder read = new StringBuilder();
        for (int id : new int[]{R.id.shipping_label, R.id.shipping, R.id.total_label, R.id.total}) {
            read.append(((android.widget.TextView) page.findViewById(id)).getText()).append(' ');
        }
        // The shipping and total texts read from items_shipping_sum and items_total_sum, each
        // after its label.
        assertEquals("Shipping $9.95 Total $165.95 ", read.toString());
        // billed to another address: the shipping heading and address, then the payment heading and billing address, each in from the screen's edge
        ((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.order_history_items_recycler_view)).scrollToPosition(2);
        // Idles after scrolling the items list to position 2, so the address and payment rows are
        // laid out before their positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        row = -1;
        // Each of the four views must be shown, lie below the one before it, and start right of x
        // 0, in from the screen's left edge.
        for (int id : new int[]{R.id.shipping_address_heading, R.id.nameAndAddress, R.id.payment_information_container, R.id.payment_address}) {
            int[] at = new int[2];
            page.findViewById(id).getLocationInWindow(at);
            assertTrue("at " + at[0] + "," + at[1] + " after " + row, page.findViewById(id).isShown() && at[1] > row && at[0] > 0);
            row = at[1];
        }
        android.view.ViewGroup payment = page.findViewById(R.id.payment_information_container);
        // The payment container's first child is its heading text.
        assertEquals("Payment information", ((android.widget.TextView) payment.getChildAt(0)).getText().toString());
        details.pause().stop().destroy();
    }
}
