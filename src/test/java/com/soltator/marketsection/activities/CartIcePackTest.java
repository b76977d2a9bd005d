/*
 * Tests the cart's ice-pack flow against a mock backend. Tapping the cart's ice-pack row opens the
 * info screen for a result; its Add result, handed back to the cart, must turn into a PUT on cart
 * 31 with ice_pack true. A second test stores a cart whose ice-pack option costs 0.5 and checks
 * the info screen's Add label shows that price. Both tests clear CartManager's static carts first
 * so a cart from an earlier test cannot stand in.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.network3.ServiceClient;
import app.util2.CartManager;
import com.soltator.JobTestApp;
import com.soltator.checkout.activities.IcePackInfoActivity;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.Locale;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

// The cart's ice-pack info screen: its Add puts ice packs into the cart, and names their price when they cost anything
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class CartIcePackTest {

    /**
     * Cart 31's merchant sells paid ice packs and its ice_pack flag starts false, so Add has
     * something to change. The second test swaps in a new ice_pack_option_amount by string
     * replace, so that key and value must stay spelled exactly as here.
     */
    private static final String CART = "{\"id\":31,\"created_at\":\"2026-12-01T10:00:00Z\",\"updated_at\":\"2026-12-01T10:00:00Z\",\"merchant_id\":41,"
            + "\"merchant\":{\"id\":41,\"name\":\"Shop\",\"country\":\"us\",\"status\":3,\"shipping_options\":{\"ice_packs\":{\"support\":\"PAID\",\"prices\":[{\"amount\":5,\"bottles_ceiling\":12,\"currency\":\"USD\"}]}}},"
            + "\"currency\":\"USD\",\"valid\":true,\"shipping_country\":\"us\",\"shipping_state\":\"ca\",\"total_bottle_count\":2,\"subtotal_amount\":78,\"shipping_amount\":10,"
            + "\"tax_amount\":5,\"total_amount\":93,\"ice_pack\":false,\"ice_pack_option_amount\":5,\"items\":[]}";

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    @Test
    public void addOnTheIcePackScreenPutsIcePacksIntoTheCart() throws Exception {
        CartManager.carts.clear();
        JobTestApp.locale(Locale.US);
        JobTestApp.imageLoader();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The cart list path gets the cart inside an array, the US address format gets a
                // state field, and every other path, the cart update included, gets the bare cart.
                return new MockResponse().setBody(path.equals("/v/9.0.0/carts") ? "[" + CART + "]" : path.startsWith("/address_formats/us") ? "{\"ship_to\":{\"fields\":[\"state\"]}}" : CART);
            }
        });
        JobTestApp.answersOnTheMainThread();
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        // Polls up to 200 times at 25 ms, about five seconds, idling the main looper each time,
        // until the cart screen has inflated its ice-pack row from the loaded cart.
        for (int i = 0; i < 200 && cart.findViewById(R.id.ice_pack_info) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        cart.findViewById(R.id.ice_pack_info).performClick();
        ShadowActivity.IntentForResult info = shadowOf(cart).getNextStartedActivityForResult();
        IcePackInfoActivity icePacks = Robolectric.buildActivity(IcePackInfoActivity.class, info.intent).setup().get();
        icePacks.findViewById(R.id.add_ice_pack).performClick();
        // Hands the info screen's result code and intent back to the cart, as happens on return
        // from it; this is what must lead to the cart update.
        shadowOf(cart).receiveResult(info.intent, shadowOf(icePacks).getResultCode(), shadowOf(icePacks).getResultIntent());

        RecordedRequest update;
        // Skips the GET requests recorded while loading until the first PUT. takeRequest gives
        // null after five seconds with nothing queued, which ends the loop, and the assertion then
        // fails with the null in its message.
        do {
            update = server.takeRequest(5, TimeUnit.SECONDS);
        } while (update != null && !update.getMethod().equals("PUT"));
        assertTrue(String.valueOf(update), update != null && update.getPath().startsWith("/v/9.0.0/carts/31")
                && update.getBody().readUtf8().contains("\"ice_pack\":true"));
    }

    // ice packs that cost less than one unit still show their price, not the free label
    @Test
    public void icePacksUnderOneDollarShowTheirPrice() {
        CartManager.carts.clear();
        JobTestApp.locale(Locale.US);
        // Puts the cart straight into CartManager with its option amount set to 0.5, parsed with
        // the app's own Gson. The info screen opened by cart id 31 then has that cart to read.
        CartManager.updateCart(ServiceClient.getClient().gson.fromJson(CART.replace("\"ice_pack_option_amount\":5", "\"ice_pack_option_amount\":0.5"), CartBackend.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IcePackInfoActivity.class).putExtra("ARG_SHOPPING_CART_ID", 31L);
        IcePackInfoActivity icePacks = Robolectric.buildActivity(IcePackInfoActivity.class, intent).setup().get();

        // Half a unit is formatted for the US locale as $0.50 in the button text.
        assertEquals("Add ice packs for $0.50", ((TextView) icePacks.findViewById(R.id.add_ice_pack)).getText().toString());
    }
}
