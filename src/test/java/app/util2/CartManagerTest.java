/*
 * Tests how the cart manager keeps carts in memory and in the database, and the badge events it
 * posts. A MockWebServer answers the REST client through the JobTestApp.backend rule. The test
 * itself subscribes to the default EventBus and records each CartUpdateEvent's count in
 * badgeCounts. item and cart build the JSON a server would send, and parse reads it with the
 * client's Gson. Before each test the in-memory carts are cleared.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.core.DatabaseHelper;
import app.events.CartUpdateEvent;
import app.network3.ServiceClient;
import app.network3.UserSession;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.CartItem;
import com.soltator.databasemanager.vivinomodels.CartItemDao;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Buying: the cart the server answers is kept in memory and in the database, and the cart badge is told its bottle count
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class CartManagerTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Rule built around the mock server; the requests below are answered from its queue.
     */
    @Rule public final TestRule backend = JobTestApp.backend(server);
    /**
     * Copy-on-write because loadCarts posts events from another thread while the test polls this
     * list.
     */
    private final List<Integer> badgeCounts = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        CartManager.carts.clear();
        // Registers this test so onCartUpdate receives every CartUpdateEvent. Unregistering in
        // tearDown stops a finished test instance from collecting events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onCartUpdate(CartUpdateEvent event) {
        badgeCounts.add(event.cartCount);
    }

    /**
     * JSON for one cart item. price_id is "7" followed by the id, so item 501 gets 7501, and the
     * subtotal is 20 per bottle.
     */
    private static String item(long id, long vintageId, int bottles) {
        return "{\"id\":" + id + ",\"price_id\":7" + id + ",\"bottle_count\":" + bottles + ",\"valid\":true,\"subtotal_amount\":"
                + bottles * 20 + ",\"vintage\":{\"id\":" + vintageId + ",\"name\":\"Barolo\",\"year\":\"2016\"}}";
    }

    /**
     * JSON for a cart of merchant 8. The subtotal is 20 per bottle and the total adds 10 shipping
     * and 5 tax, so 3 bottles give 60 and 75.
     */
    private static String cart(long id, int bottles, String... items) {
        return "{\"id\":" + id + ",\"created_at\":\"2026-12-01T10:00:00Z\",\"updated_at\":\"2026-12-01T10:00:00Z\",\"merchant_id\":8,\"currency\":\"USD\",\"valid\":true,\"shipping_country\":\"us\",\"total_bottle_count\":"
                + bottles + ",\"subtotal_amount\":" + bottles * 20 + ",\"shipping_amount\":10,\"tax_amount\":5,\"total_amount\":"
                + (bottles * 20 + 15) + ",\"items\":[" + String.join(",", items) + "]}";
    }

    private static CartBackend parse(String json) {
        return ServiceClient.getClient().gson.fromJson(json, CartBackend.class);
    }

    /**
     * Cart items stored in the database for one cart id.
     */
    private static List<CartItem> itemsOf(long cartId) {
        return DatabaseHelper.getDaoSession().getCartItemDao().queryBuilder().where(CartItemDao.Properties.CartId.eq(cartId)).list();
    }

    @Test
    public void addingBottlesToTheCartStoresItAndCountsThem() throws Exception {
        server.enqueue(new MockResponse().setBody(cart(31, 3, item(501, 42, 3))));

        // Sends a real request through the REST interface to the mock server and passes the
        // answered body to updateCart.
        CartBackend answer = UserSession.getRestInterface()
                .addItemToCart(new PostCartBody(77, "images.example/labels/42.jpg", 42L, 3), "us", null, null, "Vintage page")
                .execute().body();
        CartManager.updateCart(answer);

        RecordedRequest sent = server.takeRequest();
        // Country and source travel as query parameters, with the space in the source
        // percent-encoded.
        assertEquals("POST /v/9.0.0/carts?country=us&source=Vintage%20page", sent.getMethod() + " " + sent.getPath());
        String body = sent.getBody().readUtf8();
        // The seen image is sent as its path only, without the part before it.
        assertTrue(body, body.contains("\"bottle_count\":3") && body.contains("\"seen_image\":\"/labels/42.jpg\""));
        assertEquals(3, CartManager.cartCount());
        assertEquals(Arrays.asList(3), badgeCounts);
        // 75 = 3 × 20 + 10 shipping + 5 tax, from the cart JSON.
        assertEquals(75f, DatabaseHelper.getDaoSession().getCartDao().load(31L).getTotalAmount(), 0f);
        List<CartItem> items = itemsOf(31);
        assertEquals(1, items.size());
        assertEquals(3, items.get(0).getBottleCount());
        // The item's nested vintage is stored as well.
        assertNotNull(DatabaseHelper.getVintageDao2().load(42L));
    }

    @Test
    public void aChangedCartReplacesTheStoredOneAndARemovedCartLeavesNothing() {
        // The first update holds 3 + 2 = 5 bottles and the second only item 502 with 2, so the
        // badge receives 5 and then 2.
        CartManager.updateCart(parse(cart(31, 5, item(501, 42, 3), item(502, 43, 2))));
        CartManager.updateCart(parse(cart(31, 2, item(502, 43, 2))));

        assertEquals(1, CartManager.getCarts().size());
        assertEquals(2, CartManager.cartCount());
        List<CartItem> items = itemsOf(31);
        assertEquals(1, items.size());
        assertEquals(43, items.get(0).getVintageId());

        // Removing the cart posts no badge event, as the final check of badgeCounts shows.
        CartManager.removeCart(31);
        assertEquals(0, CartManager.cartCount());
        assertTrue(itemsOf(31).isEmpty());
        // When no cart matches, findCartById returns a cart with id 0 instead of null, while
        // findCartByMerchant returns null.
        assertEquals(0, CartManager.findCartById(31).id);
        assertNull(CartManager.findCartByMerchant(8));
        assertEquals(Arrays.asList(5, 2), badgeCounts);
    }

    @Test
    public void anItemWithoutAVintageIsStoredWithItsCart() {
        // An item with no vintage key is still stored with its bottle count.
        CartManager.updateCart(parse(cart(31, 2, "{\"id\":503,\"price_id\":7503,\"bottle_count\":2,\"valid\":true,\"subtotal_amount\":40}")));

        assertEquals(2, CartManager.cartCount());
        assertEquals(2, itemsOf(31).get(0).getBottleCount());
    }

    @Test
    public void loadingTheCartsReplacesTheStoredCartsWithTheServersList() throws Exception {
        // Stored cart 30 with 6 bottles, which the server's list does not include.
        CartManager.updateCart(parse(cart(30, 6, item(500, 41, 6))));
        server.enqueue(new MockResponse().setBody("[" + cart(31, 3, item(501, 42, 3)) + "," + cart(32, 2, item(502, 43, 2)) + "]"));

        CartManager.loadCarts(null);
        // loadCarts finishes off the test thread. This polls every 25 ms, for up to about 5 s,
        // until the second badge event arrives.
        for (int i = 0; i < 200 && badgeCounts.size() < 2; i++) {
            Thread.sleep(25);
        }
        synchronized (CartManager.carts) { // setCarts holds the list until its writes are done
            assertEquals("/v/9.0.0/carts", server.takeRequest().getPath());
            // 6 from the first update, then 5 = 3 + 2 for the two loaded carts.
            assertEquals(Arrays.asList(6, 5), badgeCounts);
            assertEquals(2, CartManager.getCarts().size());
            // Cart 30 and its items are gone from the database once the server's list replaces it.
            assertNull(DatabaseHelper.getDaoSession().getCartDao().load(30L));
            assertTrue(itemsOf(30).isEmpty());
            assertEquals(1, itemsOf(32).size());
            assertNotNull(DatabaseHelper.getVintageDao2().load(43L));
        }
    }
}
