/*
 * Tests the cart rules in CartUtils on carts built in memory as cart 31 with state "BY" and zip
 * "80331", and its update call against a mock server. Before each test the cached shipping
 * countries are cleared and the user's country preference is set to "de", which the shipping
 * checks compare against. updateCart reports to a listener. Screen records each cart it is shown
 * and counts down when finished, and the tests wait on that latch.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The cart's rules: when shipping details count as changed, where a cart can ship, when it can be bought,
// and what a cart update hands back to the screen
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class CartUtilsTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    @Before
    public void setUp() {
        // The cache is keyed by 31, the id every cart here has; clearing it keeps one test's
        // entries out of the next.
        CartManager.cachedValues.clear();
        CoreApplication.instance.getWineListPreferences().edit().putString("pref_key_country", "de").commit();
    }

    /**
     * Builds cart 31 for a shipping country, with one item per flag that sets that item's
     * validity.
     */
    private static CartBackend cart(String country, boolean... validItems) {
        CartBackend cart = new CartBackend();
        cart.id = 31;
        cart.shipping_country = country;
        cart.shipping_state = "BY";
        cart.shipping_zip = "80331";
        for (boolean valid : validItems) {
            CartItemBackend item = new CartItemBackend();
            item.valid = valid;
            cart.items.add(item);
        }
        return cart;
    }

    @Test
    public void shippingDetailsChangeOnlyWhenBothSidesHoldDifferentValues() {
        CartBackend cart = cart("de");
        // State and country are compared ignoring case ("by" against "BY", "DE" against "de"), and
        // the zip matches, so nothing changed.
        assertFalse(CartUtils.shippingDetailsChanged(cart, "by", "80331", "DE"));
        assertTrue(CartUtils.shippingDetailsChanged(cart, "BE", "80331", "de"));
        // A different zip counts as a change even when state and country are null.
        assertTrue(CartUtils.shippingDetailsChanged(cart, null, "10115", null));
        // Empty and null inputs count as no difference.
        assertFalse(CartUtils.shippingDetailsChanged(cart, "", null, ""));
        cart.shipping_state = null;
        // Once the cart's state is null, a new state no longer counts as a change.
        assertFalse(CartUtils.shippingDetailsChanged(cart, "BE", null, null));
        // A null cart reports no change.
        assertFalse(CartUtils.shippingDetailsChanged(null, "BE", "10115", "fr"));
        // Unlike the check above, valuesDiffer tells "BY" from "by", while it still treats null
        // and empty as equal.
        assertFalse(CartUtils.valuesDiffer(null, ""));
        assertTrue(CartUtils.valuesDiffer("BY", ""));
        assertTrue(CartUtils.valuesDiffer("BY", "by"));
    }

    @Test
    public void aForeignCartShipsOnlyWhereTheMerchantsCachedCountriesReach() {
        // Matches "DE" against the user's "de" regardless of case.
        assertTrue(CartUtils.canShipToUserCountry(cart("DE")));
        CartBackend foreign = cart("fr");
        assertFalse(CartUtils.canShipToUserCountry(foreign));
        // The cached list has to contain the user's country; containing the cart's own country is
        // not enough.
        CartManager.cachedValues.put(31L, Arrays.asList("fr", "be"));
        assertFalse(CartUtils.canShipToUserCountry(foreign));
        CartManager.cachedValues.put(31L, Arrays.asList("fr", "de"));
        assertTrue(CartUtils.canShipToUserCountry(foreign));
    }

    @Test
    public void oneValidItemIsEnoughToBuyTheCart() {
        // One invalid and one valid item: checkout is allowed and savings are shown.
        CartBackend partly = cart("de", false, true);
        assertTrue(CartUtils.isCheckoutAllowed(partly));
        assertFalse(CartUtils.shouldHideSavings(partly));
        // No valid item, including no items at all, makes the cart unavailable.
        assertTrue(CartUtils.isUnavailable(cart("de", false, false)));
        assertTrue(CartUtils.isUnavailable(cart("de")));
    }

    /**
     * Listener that records each cart handed back and counts down once finished. Its list is
     * copy-on-write because callbacks may come from another thread.
     */
    private static final class Screen implements CartUtils.CartUpdateListener {
        final List<CartBackend> shown = new CopyOnWriteArrayList<>();
        final CountDownLatch finished = new CountDownLatch(1);

        @Override public void onStart2() {}
        @Override public void onCartUpdated(CartBackend cartBackend) { shown.add(cartBackend); }
        @Override public void onFinish() { finished.countDown(); }
    }

    @Test
    public void anUpdateSendsCouponAndAddressAndShowsTheServersCart() throws Exception {
        // The answer's bottle count differs from the sent cart's, so the shown cart must be the
        // parsed answer.
        server.enqueue(new MockResponse().setBody("{\"id\":31,\"total_bottle_count\":3,\"shipping_country\":\"de\"}"));
        CartBackend cart = cart("de", true);
        cart.coupon_discount = new Coupon();
        cart.coupon_discount.code = "SPRING";
        Screen screen = new Screen();

        // The test waits on the listener's latch rather than relying on this call having finished
        // when it returns.
        CartUtils.updateCart(Robolectric.buildActivity(FragmentActivity.class).setup().get(), screen, cart, true, false);

        assertTrue(screen.finished.await(5, TimeUnit.SECONDS));
        RecordedRequest sent = server.takeRequest();
        assertEquals("PUT /v/9.0.0/carts/31", sent.getMethod() + " " + sent.getPath());
        String body = sent.getBody().readUtf8();
        // The coupon's code, the cart's zip and ice_pack all go in the PUT body.
        assertTrue(body, body.contains("\"coupon_code\":\"SPRING\"") && body.contains("\"shipping_zip\":\"80331\"")
                && body.contains("\"ice_pack\":true"));
        assertEquals(1, screen.shown.size());
        assertEquals(3, screen.shown.get(0).total_bottle_count);
    }

    @Test
    public void aFailedUpdateHandsBackTheUnchangedCart() throws Exception {
        // Shutting the server down makes the request fail.
        server.shutdown();
        CartBackend cart = cart("de", true);
        Screen screen = new Screen();

        CartUtils.updateCart(null, screen, cart, false, false);

        assertTrue(screen.finished.await(5, TimeUnit.SECONDS));
        assertEquals(1, screen.shown.size());
        // On failure the listener receives the very same cart object it was given.
        assertSame(cart, screen.shown.get(0));
    }
}
