/*
 * Drives the delivery address activity in Robolectric against a MockWebServer that answers from a
 * map keyed by method and path. The first test seeds CartManager with a cart and launches the form
 * the way the summary's address row does. It waits for the format to become fields, then presses
 * Continue three times: a blank name starts nothing, a filled name starts BillingAddressActivity,
 * and a changed zip sends the cart PUT and carries the new zip to billing. Billing's OK result
 * then finishes the form with that address. The second test launches from the finder with picked
 * values and checks the street is filled in.
 */
package com.soltator.checkout.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.checkout2.AddressFormBuilder;
import app.network3.ServiceClient;
import app.util2.CartManager;
import checkout3.CheckoutData;
import com.soltator.JobTestApp;
import com.soltator.checkout.R;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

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
import org.robolectric.annotation.Config;

// Checkout, the order summary's address row: the delivery address form opens for the summary's cart with no club, and
// Continue on a valid address goes on to the billing step (after the cart takes a changed zip), whose result brings
// the new address back; an empty name is refused
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class DeliveryAddressCheckoutTest {

    /**
     * Address format served for "us": three required fields, zip as the only ship-to field, and
     * shipping groups of name, then street and zip. The second test splices an external prefill
     * into this text by plain replacement, so the substring "\"title\":\"Street\"," must stay
     * exactly as written.
     */
    private static final String FORMAT = "{\"fields\":{\"name\":{\"title\":\"Name\",\"required\":true},\"street\":{\"title\":\"Street\",\"required\":true},"
            + "\"zip\":{\"title\":\"ZIP code\",\"required\":true}},\"ship_to\":{\"fields\":[\"zip\"]},"
            + "\"display_fields\":{\"shipping\":{\"groups\":[{\"type\":\"fields\",\"fields\":[\"name\"]},{\"type\":\"fields\",\"fields\":[\"street\",\"zip\"]}]}}}";

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    /**
     * Canned bodies keyed by "METHOD path" with the query string dropped. The map is concurrent
     * because the dispatcher reads it on the server's thread.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Every call the dispatcher saw, in the same key form, so the test can assert that the cart
     * update was sent. Copy-on-write is used for the same cross-thread reason.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Test
    public void continueOnAValidAddressGoesOnToBillingAndBringsTheNewAddressBack() throws Exception {
        JobTestApp.answersOnTheMainThread();
        // Cart 31 of merchant 41 with zip 94110. The ids match the merchant and cart paths in the
        // answer keys below.
        String cart = "{\"id\":31,\"created_at\":\"2026-12-01T10:00:00Z\",\"updated_at\":\"2026-12-01T10:00:00Z\",\"merchant_id\":41,\"currency\":\"USD\",\"valid\":true,"
                + "\"shipping_country\":\"us\",\"shipping_zip\":\"94110\",\"total_bottle_count\":6,\"subtotal_amount\":120,\"shipping_amount\":10,\"tax_amount\":5,\"total_amount\":135,\"items\":[]}";
        // Parsed with the client's own Gson so the JSON names map onto CartBackend as the app maps
        // them.
        CartManager.updateCart(ServiceClient.getClient().gson.fromJson(cart, CartBackend.class));
        answers.put("GET /merchants/41/valid_shipping_locations", "{}");
        // The prefill gives a validated shipping address. Later the test only blanks and refills
        // the name, then changes the zip.
        answers.put("GET /address_formats/us/_user_prefill", "{\"shipping\":{\"validated\":true,\"address\":{\"name\":\"Ann Lee\",\"street\":\"1 Vine St\",\"zip\":\"94110\"}}}");
        answers.put("GET /address_formats/us", FORMAT);
        // The cart update answers with the same cart but zip 94103, the value typed in step three.
        answers.put("PUT /v/9.0.0/carts/31", cart.replace("94110", "94103"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Drops everything from "?" on, so "GET /address_formats/us?x=1" becomes the key
                // "GET /address_formats/us".
                String call = request.getMethod() + " " + request.getPath().replaceFirst("\\?.*", "");
                sent.add(call);
                String body = answers.get(call);
                // Unknown calls get a 404 with an empty JSON object body.
                return body == null ? new MockResponse().setResponseCode(404).setBody("{}") : new MockResponse().setBody(body);
            }
        });

        // as the summary's address row opens the form: its cart, no club
        AppCompatActivity summary = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Country us, USD, cart 31, null in the next slot, a fresh CheckoutData and no picked
        // values. The last argument is false, where the finder launch passes true.
        AddressFormBuilder.launchDeliveryAddressActivity(summary, "us", "USD", 31L, null, new CheckoutData(), null, "Review order", false);
        // The summary only records the started intent. The test builds the form from that intent,
        // so the form sees exactly the extras the launcher put.
        DeliveryAddressActivity form = Robolectric.buildActivity(DeliveryAddressActivity.class, shadowOf(summary).getNextStartedActivity()).setup().get();
        // Polls up to 200 times, 25 ms apart (about five seconds), until the zip field exists. The
        // idle runs posted main-thread work and the sleep leaves time for the server thread.
        for (int i = 0; i < 200 && (form.addressForm == null || form.addressForm.getField("zip") == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        // Step one: a blank required name must keep Continue from starting anything.
        form.addressForm.fieldLayouts.get(form.addressForm.getField("name")).getEditText().setText("");
        form.findViewById(R.id.continue_view).performClick();
        settle();
        // getNextStartedActivity removes the intent it returns, so each later check sees only
        // activities started after the previous check.
        assertNull("went on without a name", shadowOf(form).getNextStartedActivity());

        // Step two: the same address with the name back must go on to billing.
        form.addressForm.fieldLayouts.get(form.addressForm.getField("name")).getEditText().setText("Ann Lee");
        form.findViewById(R.id.continue_view).performClick();
        settle();
        Intent billing = shadowOf(form).getNextStartedActivity();
        assertNotNull("no next step on Continue", billing);
        assertEquals(BillingAddressActivity.class.getName(), billing.getComponent().getClassName());

        // Step three: a new zip must lead to the cart PUT, whose answer carries 94103, and then to
        // billing again with the new zip in the shipping address.
        form.addressForm.fieldLayouts.get(form.addressForm.getField("zip")).getEditText().setText("94103");
        form.findViewById(R.id.continue_view).performClick();
        settle();
        assertTrue(sent.toString(), sent.contains("PUT /v/9.0.0/carts/31"));
        billing = shadowOf(form).getNextStartedActivity();
        assertNotNull("no next step after the zip changed", billing);
        CheckoutData data = (CheckoutData) billing.getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
        assertTrue(data.shippingAddress, data.shippingAddress.contains("94103"));

        // the billing step's result goes back to the summary
        shadowOf(form).receiveResult(billing, Activity.RESULT_OK, new Intent().putExtra("ARG_ADDRESS_INTENT_DATA", data));
        assertTrue(form.isFinishing());
        CheckoutData back = (CheckoutData) shadowOf(form).getResultIntent().getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
        assertTrue(back.shippingAddress, back.shippingAddress.contains("94103"));
    }

    @Test
    public void anAddressPickedInTheFinderFillsTheFieldsThatTakeIt() throws Exception {
        JobTestApp.answersOnTheMainThread();
        // Adds external_prefills with gps_fill_in for the street only.
        String format = FORMAT.replace("\"title\":\"Street\",", "\"title\":\"Street\",\"external_prefills\":{\"gps_fill_in\":[\"street\"]},");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the format is answered; the prefill and everything else get 404, so the
                // street value can only come from the picked map.
                boolean isFormat = request.getPath().replaceFirst("\\?.*", "").equals("/address_formats/us");
                return isFormat ? new MockResponse().setBody(format) : new MockResponse().setResponseCode(404).setBody("{}");
            }
        });

        // as the address finder opens the form with the address picked there
        AppCompatActivity finder = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Zip is picked too, but only street is listed for prefill, and only street is checked.
        Map<String, String> picked = new HashMap<>();
        picked.put("street", "1 Vine St");
        picked.put("zip", "94110");
        // No cart id, the picked map, and true in the last slot.
        AddressFormBuilder.launchDeliveryAddressActivity(finder, "us", "USD", null, null, new CheckoutData(), picked, "Address finder", true);
        DeliveryAddressActivity form = Robolectric.buildActivity(DeliveryAddressActivity.class, shadowOf(finder).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 200 && (form.addressForm == null || form.addressForm.getField("street") == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertEquals("1 Vine St", form.addressForm.fieldLayouts.get(form.addressForm.getField("street")).getEditText().getText().toString());
    }

    /**
     * Forty rounds of idle plus a 25 ms sleep, about one second, so a Continue that waits on a
     * server answer is handled before the assertions. Unlike the polling loops it has no exit
     * condition, because one awaited outcome is that nothing starts.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
