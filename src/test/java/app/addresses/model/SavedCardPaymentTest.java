/*
 * Builds an AddressFormat from JSON through ServiceClient's Gson, holding saved shipping and
 * billing addresses and a saved card. The test then starts a CreditCardProvider on a fixed cart
 * and waits for its one ready callback. Name, street, zip and country are always required, and
 * state only when the country is "us". City is required only in the form a MockWebServer serves
 * for another billing country. The server, wired in through JobTestApp.backend, is left unused,
 * queued, stopped or answered with 404 to show when that form is fetched and what a failed fetch
 * means.
 */
package app.addresses.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.network3.ServiceClient;
import com.soltator.JobTestApp;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.math.BigDecimal;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Paying by card: the saved card and addresses let the buyer pay at once only when they fill the address form's
// required fields (a state only where the country asks for one), a billing address abroad by that country's form
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class SavedCardPaymentTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    /**
     * Shipping and billing each display one group with the same six fields.
     */
    private static final String GROUPS = "{\"groups\":[{\"type\":\"fields\",\"fields\":[\"name\",\"street\",\"city\",\"zip\",\"state\",\"country\"]}]}";

    /**
     * cityRequired is spliced in as the JSON literal true or false; the state rule's
     * enable_by_fields_and_values ties its requirement to country "us".
     */
    private static String fields(boolean cityRequired) {
        return "{\"name\":{\"required\":true},\"street\":{\"required\":true},\"city\":{\"required\":" + cityRequired + "},"
                + "\"zip\":{\"required\":true},\"country\":{\"required\":true},"
                + "\"state\":{\"required\":true,\"enable_by_fields_and_values\":[{\"field\":\"country\",\"values\":[\"us\"]}]}}";
    }

    /**
     * A null state or city drops that key from the JSON entirely, so the field is absent; for
     * example address("us", null, null) gives only name, street, zip and country.
     */
    private static String address(String country, String state, String city) {
        return "{\"name\":\"Ann Lee\",\"street\":\"1 Vine St\",\"zip\":\"94110\",\"country\":\"" + country + "\""
                + (state == null ? "" : ",\"state\":\"" + state + "\"") + (city == null ? "" : ",\"city\":\"" + city + "\"") + "}";
    }

    /**
     * The local form always uses fields(false), so it never requires a city; the billing customer
     * holds the saved card, with last4 chosen by the caller.
     */
    private static AddressFormat format(String shipping, String billing, String last4) {
        String json = "{\"fields\":" + fields(false) + ",\"display_fields\":{\"shipping\":" + GROUPS + ",\"billing\":" + GROUPS + "},"
                + "\"prefill\":{\"shipping\":{\"validated\":true,\"address\":" + shipping + "},\"billing\":{\"address\":" + billing + ","
                + "\"customer\":{\"brand\":\"Visa\",\"expMonth\":12,\"expYear\":2030,\"last4\":\"" + last4 + "\"}}}}";
        return ServiceClient.getClient().gson.fromJson(json, AddressFormat.class);
    }

    private static CartBackend cart() {
        CartBackend cart = new CartBackend();
        cart.id = 31;
        cart.total_amount = new BigDecimal("64.50");
        return cart;
    }

    /**
     * The provider answers through a callback, so the answer goes through a blocking queue; poll
     * waits at most 5 seconds, and the assertion fails instead of hanging when nothing arrives.
     */
    private static boolean ready(CreditCardProvider card, AddressFormat format) throws Exception {
        BlockingQueue<Boolean> answers = new LinkedBlockingQueue<>();
        card.start(cart(), format, (method, ready) -> answers.add(ready));
        Boolean answer = answers.poll(5, TimeUnit.SECONDS);
        assertTrue("no answer", answer != null);
        return answer;
    }

    @Test
    public void aSavedCardIsReadyWhenTheSavedAddressesFillTheRequiredFields() throws Exception {
        String home = address("us", "CA", null);
        CreditCardProvider card = new CreditCardProvider();
        assertTrue(ready(card, format(home, home, "4242")));
        // purchaseOrder is filled from the format: the shipping name from the prefilled shipping
        // address, the payment zip from the billing address, the cart's 64.50 as seen_total and
        // the billing url for cart id 31.
        assertEquals("Ann Lee", card.purchaseOrder.shipping.fullAddress.get("name"));
        assertEquals("94110", card.purchaseOrder.payment.fullAddress.get("zip"));
        assertEquals(new BigDecimal("64.50"), card.purchaseOrder.seen_total);
        assertEquals(PaymentMethod2.billingUrl(31), card.purchaseOrder.pay_confirm_url);

        // A US address with no state fails the state rule, and the same address in "de" passes
        // because the rule covers "us" only.
        String noState = address("us", null, null);
        assertFalse(ready(new CreditCardProvider(), format(noState, noState, "4242")));
        String german = address("de", null, null);
        assertTrue(ready(new CreditCardProvider(), format(german, german, "4242")));
        // Complete addresses are still not ready when the saved card has an empty last4.
        assertFalse(ready(new CreditCardProvider(), format(home, home, "")));
        // With billing in the same country as shipping, no country form is requested from the
        // server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aBillingAddressAbroadIsCheckedByItsCountrysForm() throws Exception {
        // Both queued forms require a city and serve the gb checks below.
        server.enqueue(new MockResponse().setBody("{\"fields\":" + fields(true) + "}"));
        server.enqueue(new MockResponse().setBody("{\"fields\":" + fields(true) + "}"));
        String home = address("us", "CA", null);

        // A British billing address with no city fails the fetched form's city rule, and the
        // request path shows that the form was asked for by country code.
        assertFalse(ready(new CreditCardProvider(), format(home, address("gb", null, null), "4242")));
        assertEquals("/address_formats/gb", server.takeRequest().getPath());
        assertTrue(ready(new CreditCardProvider(), format(home, address("gb", null, "London"), "4242")));

        // With the server stopped the form fetch fails, and the same address that passed just
        // above is no longer ready.
        server.shutdown();
        assertFalse(ready(new CreditCardProvider(), format(home, address("gb", null, "London"), "4242")));
    }

    @Test
    public void aBillingCountryWithoutAFormIsNotReady() throws Exception {
        // A 404 for the gb form leaves the billing address not ready even though its city is
        // filled.
        server.enqueue(new MockResponse().setResponseCode(404));
        String home = address("us", "CA", null);
        assertFalse(ready(new CreditCardProvider(), format(home, address("gb", null, "London"), "4242")));
    }
}
