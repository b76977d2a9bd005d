/*
 * Drives the order review activity under Robolectric against a MockWebServer that the backend rule
 * starts and points the REST client at. setUp seeds CartManager with cart 31 and installs a
 * dispatcher that records every request and answers only that cart's path, with whatever
 * cartAnswer holds at that moment. The test therefore sets cartAnswer before each apply, so the
 * following PUT receives that cart. waitFor idles the main looper, where answersOnTheMainThread
 * makes Retrofit deliver its callbacks. cartUpdate picks the most recent recorded PUT, so each
 * check reads the request the latest apply caused.
 */
package checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.locale2.LocaleProvider;
import app.network3.ServiceClient;
import app.util2.CartManager;
import com.soltator.JobTestApp;
import com.soltator.checkout.R;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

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
import org.robolectric.shadows.ShadowDialog;


// Buying: on the order review screen, opened for a cart as adding to the cart opens it, a promo code goes to the
// server's cart and the total becomes the server's; a code the server refuses shows its reason and the total stays
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class ReviewOrderTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    /**
     * Written on OkHttp's dispatcher threads and read on the test thread, hence a copy-on-write
     * list.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Set on the test thread and read on the dispatcher thread, so the write must be visible
     * across threads.
     */
    private volatile String cartAnswer;
    private ActivityController<OrderSummaryActivity> review;

    /**
     * The coupon argument is raw JSON for coupon_discount, left out when null; subtotal 40 plus
     * shipping 10 plus tax 5 gives the 55 used in setUp.
     */
    private static String cart(int total, String coupon) {
        return "{\"id\":31,\"created_at\":\"2026-12-01T10:00:00Z\",\"updated_at\":\"2026-12-01T10:00:00Z\",\"merchant_id\":8,\"currency\":\"USD\",\"valid\":true,"
                + "\"shipping_country\":\"us\",\"shipping_zip\":\"94110\",\"total_bottle_count\":2,\"subtotal_amount\":40,\"shipping_amount\":10,\"tax_amount\":5,"
                + "\"total_amount\":" + total + (coupon == null ? "" : ",\"coupon_discount\":" + coupon)
                + ",\"items\":[{\"id\":5,\"price_id\":75,\"bottle_count\":2,\"valid\":true,\"subtotal_amount\":40,\"vintage\":{\"id\":42,\"name\":\"Barolo\",\"year\":\"2016\"}}]}";
    }

    @Before
    public void setUp() throws Exception {
        // Has to come before any request, or answers arrive on OkHttp threads that looper idling
        // never runs.
        JobTestApp.answersOnTheMainThread();
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putLong("userId", 7).putString("pref_key_country", "us").commit();
        JobTestApp.locale(Locale.US);
        CartManager.carts.clear();
        // The screen finds cart 31 here, so it shows $55 before any network call.
        CartManager.updateCart(ServiceClient.getClient().gson.fromJson(cart(55, null), CartBackend.class));
        // The buyer has no saved address: the prefill and address format are not found
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                sent.add(request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
                // The query string is cut first, so a path like /v/9.0.0/carts/31?a=1 still counts
                // as the cart.
                boolean toCart = request.getPath().replaceFirst("\\?.*", "").equals("/v/9.0.0/carts/31");
                // Every other path gets 404, which is how the saved-address prefill and address
                // format are not found.
                return toCart ? new MockResponse().setBody(cartAnswer) : new MockResponse().setResponseCode(404);
            }
        });
    }

    @After
    public void tearDown() {
        review.pause().stop().destroy();
        // Clears the locale singleton set up with Locale.US in setUp.
        LocaleProvider.instance = null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds, before giving up.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Checked once more so a condition met during the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String total(OrderSummaryActivity screen) {
        return ((TextView) screen.findViewById(R.id.order_total)).getText().toString();
    }

    private static boolean showing(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(android.R.id.message);
            // Shown dialogs can include ones already dismissed, so only those still showing count.
            if (dialog.isShowing() && text != null && message.equals(text.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    private String cartUpdate() {
        // The regex requires ? or a space after 31, so a path such as /carts/310 does not match;
        // reduce keeps the last PUT, and with none the empty string becomes the failure message.
        return sent.stream().filter(call -> call.matches("PUT /v/9.0.0/carts/31[? ].*")).reduce((first, last) -> last).orElse("");
    }

    private static void apply(OrderSummaryActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.promo_code)).setText(code);
        screen.findViewById(R.id.apply_promo_code).performClick();
    }

    @Test
    public void aPromoCodeChangesTheTotalAndARefusedOneShowsTheServersReason() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity.class);
        intent.addFlags(65536);
        intent.putExtra("ARG_SHOPPING_CART_ID", 31L);
        review = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup();
        OrderSummaryActivity screen = review.get();
        // The seeded total 55, formatted for Locale.US with no cents.
        assertEquals("$55", total(screen));

        cartAnswer = cart(45, "{\"code\":\"SPRING10\",\"message\":\"$10 off\"}");
        apply(screen, "SPRING10");
        // The server's cart has total 45 (55 less the $10 coupon), and the screen must show that.
        waitFor(() -> total(screen).equals("$45"));
        assertTrue(cartUpdate(), cartUpdate().contains("\"coupon_code\":\"SPRING10\"") && cartUpdate().contains("\"shipping_zip\":\"94110\""));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.remove_coupon_code).getVisibility());
        // The server's answer has replaced the seeded cart in CartManager.
        assertEquals(45, CartManager.findCartById(31).total_amount.intValue());

        // The discount carries only a message and no code, the refused case; the total stays 55.
        cartAnswer = cart(55, "{\"message\":\"This code has expired\"}");
        apply(screen, "WINTER5");
        waitFor(() -> showing("This code has expired"));
        assertTrue(cartUpdate(), cartUpdate().contains("\"coupon_code\":\"WINTER5\""));
        assertEquals("$55", total(screen));
    }
}
