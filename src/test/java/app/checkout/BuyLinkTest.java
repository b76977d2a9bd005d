/*
 * Drives the buy-link activity under Robolectric against a MockWebServer backend and checks which
 * request it sends and which screen it starts next. setUp signs in user 7 with a US home address
 * and stores vintage 42 of wine 9, which the link's first path segment names. open launches the
 * link activity with a VIEW intent, and nextScreen pumps the main looper until that activity has
 * started another one. Each test enqueues the server's answer before opening a link, because the
 * backend rule points the app at this server.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.core.DatabaseHelper;
import app.util2.CartManager;
import com.soltator.JobTestApp;
import com.soltator.checkout.VCLinkActivity;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Buy links (https://www.soltator.com/vc/<wine>/<price>): one bottle at that price goes into the cart and the order
// summary opens; a refused one shows the wine, a malformed one the market
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class BuyLinkTest {

    /**
     * Each test instance gets its own server, which hands out enqueued responses in order.
     */
    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    @Before
    public void setUp() {
        // The cart list is static, so a cart left over from an earlier test would make the
        // cartCount check below fail.
        CartManager.carts.clear();
        // The cart request asserted later carries country=us from this preference and zip=94110
        // from the user's address below.
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putLong("userId", 7).putString("pref_key_country", "us").commit();
        User user = new User();
        user.setId(7L);
        Address home = new Address();
        home.country = "us";
        home.zip = "94110";
        user.setAddress(home);
        DatabaseHelper.getUserDao2().insert(user);
        // Vintage 42 belongs to wine 9; the link's first segment 42 is sent back as
        // seen_vintage_id.
        Vintage vintage = new Vintage();
        vintage.setId(42);
        vintage.setWine_id(9);
        vintage.setYear("2016");
        DatabaseHelper.getVintageDao2().insert(vintage);
    }

    /**
     * setup() takes the activity through create, start and resume, so it handles the link before
     * this returns.
     */
    private static VCLinkActivity open(String link) {
        return Robolectric.buildActivity(VCLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about five seconds, because the server's answer
     * arrives off the main thread. peek leaves the intent in place, while the final get consumes
     * it, so the same intent is not seen twice.
     */
    private static Intent nextScreen(VCLinkActivity link) throws InterruptedException {
        for (int i = 0; i < 200 && shadowOf(link).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        Intent next = shadowOf(link).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void aBuyLinkPutsOneBottleAtTheLinkedPriceInTheCartAndOpensTheOrderSummary() throws Exception {
        // Id 31 is the cart id the order summary intent must carry; the other totals only need to
        // parse.
        server.enqueue(new MockResponse().setBody("{\"id\":31,\"created_at\":\"2026-12-01T10:00:00Z\",\"updated_at\":\"2026-12-01T10:00:00Z\",\"merchant_id\":8,\"currency\":\"USD\",\"valid\":true,\"shipping_country\":\"us\",\"total_bottle_count\":1,"
                + "\"subtotal_amount\":24,\"shipping_amount\":10,\"tax_amount\":2,\"total_amount\":36,\"items\":[]}"));

        VCLinkActivity link = open("https://www.soltator.com/vc/42/77");

        // takeRequest returns null after five seconds without a request, so a link that sends
        // nothing fails at the next line.
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST /v/9.0.0/carts?country=us&zip=94110&source=", sent.getMethod() + " " + sent.getPath());
        String body = sent.getBody().readUtf8();
        // The raw body is passed as the assertion message, so a failure shows the JSON that was
        // sent. Price 77 is the link's second segment.
        assertTrue(body, body.contains("\"price_id\":77") && body.contains("\"seen_vintage_id\":42") && body.contains("\"bottle_count\":1"));
        Intent next = nextScreen(link);
        assertEquals(OrderSummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31L, next.getLongExtra("ARG_SHOPPING_CART_ID", 0));
        assertEquals(1, CartManager.cartCount());
    }

    @Test
    public void aRefusedLinkShowsTheWineAndAMalformedOneTheMarket() throws Exception {
        // This 422 answers only the first link. The malformed link sends no request at all, which
        // is why the count at the end is 1.
        server.enqueue(new MockResponse().setResponseCode(422).setBody("{\"error\":{\"code\":\"price_expired\"}}"));

        Intent wine = nextScreen(open("https://www.soltator.com/vc/42/77"));
        assertEquals("com.soltator.activities.VintageDetailsActivity", wine.getComponent().getClassName());
        assertEquals(42L, wine.getLongExtra("VINTAGE_ID", 0));

        // "summer-sale" is not a numeric price, so no cart is requested and the market tab (index
        // 1) of the main screen opens.
        Intent market = nextScreen(open("https://www.soltator.com/vc/42/summer-sale"));
        assertEquals("com.soltator.activities.MainActivity", market.getComponent().getClassName());
        assertEquals(1, market.getIntExtra("show_tab", 0));
        assertEquals(1, server.getRequestCount());
    }
}
