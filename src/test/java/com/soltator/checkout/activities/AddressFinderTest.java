/*
 * Checks that the address finder passes a geocoded address on to the delivery address form when
 * the merchant ships to its country: the user holds a stored token, the cart belongs to merchant
 * 41 and ships to the US, and the server answers only the merchant's Canada shipping-location
 * query, listing Canada and two states. A found Canadian address without a state is handed in on
 * the UI thread, and the test polls until the finder starts its next activity.
 */
package com.soltator.checkout.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.os.Looper;

import app.network3.ServiceClient;
import app.network3.UserSession;
import app.util2.CartManager;
import com.soltator.JobTestApp;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.Locale;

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

// Checkout, the address finder: an address found from the device's location in another country than the cart's goes on
// to the delivery address form when the cart's merchant ships there
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class AddressFinderTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    // a geocoder may give no state: the merchant's states can't rule the address out then
    @Test
    public void aFoundAddressWithoutAStateInACountryTheMerchantShipsToGoesOnToTheForm() throws Exception {
        JobTestApp.answersOnTheMainThread();
        UserSession.storeOAuth(new OAuth("abc", "def", 3600));
        // Prefix match because the query may carry more parameters after country=CA; any other
        // path gets 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/merchants/41/valid_shipping_locations?country=CA")
                        ? new MockResponse().setBody("{\"country\":{\"entries\":[{\"ca\":\"Canada\"}]},\"state\":{\"entries\":[{\"on\":\"Ontario\"},{\"qc\":\"Quebec\"}]}}")
                        : new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
        // The cart is put in place before the finder is built, and its id 31 matches the
        // ARG_SHOPPING_CART_ID extra.
        CartManager.updateCart(ServiceClient.getClient().gson.fromJson("{\"id\":31,\"created_at\":\"2026-12-01T10:00:00Z\",\"updated_at\":\"2026-12-01T10:00:00Z\",\"merchant_id\":41,\"currency\":\"USD\",\"valid\":true,"
                + "\"shipping_country\":\"us\",\"total_bottle_count\":6,\"subtotal_amount\":120,\"shipping_amount\":10,\"tax_amount\":5,\"total_amount\":135,\"items\":[]}", CartBackend.class));
        AddressFinderActivity finder = Robolectric.buildActivity(AddressFinderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressFinderActivity.class).putExtra("countryCode", "us").putExtra("ARG_SHOPPING_CART_ID", 31L)).setup().get();
        // No admin area is set on the address, so it carries no state to check against the Ontario
        // and Quebec entries.
        Address found = new Address(Locale.CANADA);
        found.setThoroughfare("Rue Sainte-Catherine");
        found.setLocality("Montreal");
        found.setCountryCode("CA");

        // as the device location's geocoding hands on what it found
        finder.runOnUiThread(new androidx.lifecycle.l_2(15, finder.locationHelper, found));
        Intent next = null;
        // Up to 400 passes of idling the looper and sleeping 25 ms, about ten seconds, stopping at
        // the first started activity.
        for (int i = 0; i < 400 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(finder).getNextStartedActivity();
            Thread.sleep(25);
        }

        assertNotNull("no form for a country the merchant ships to", next);
        // Only the started component's class name is compared, not its extras.
        assertEquals(DeliveryAddressActivity.class.getName(), next.getComponent().getClassName());
    }
}
