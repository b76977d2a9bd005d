/*
 * Opens OrderSummaryActivity for a cart that CartManager already holds, checks the screen's texts
 * and layout order, places the order and follows it into OrderConfirmationActivity. One dispatcher
 * answers from the answers map, keyed by method and path without the query, and logs every call
 * with its body in sent. Tests therefore add answers just before the step that needs them and read
 * what went out with lastSent. waitFor lets the main looper run in short steps because both
 * screens load their data asynchronously. The second test switches the order summary to its
 * reordered layout through a tweak override and removes the override when it is done.
 */
package checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.locale2.LocaleProvider;
import app.network3.ServiceClient;
import app.util2.CartManager;
import com.soltator.JobTestApp;
import com.soltator.checkout.R;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


// Buying: the order review screen, opened for a cart as the add-to-cart step opens it, places the order with the
// saved address and card and opens the confirmation
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class ReviewOrderPlaceTest {

    /**
     * One address serves as both the shipping and the billing address in PREFILL.
     */
    private static final String ADDRESS = "{\"name\":\"Ann Lee\",\"street\":\"1 Vine St\",\"city\":\"San Francisco\",\"zip\":\"94110\",\"state\":\"CA\",\"country\":\"us\"}";
    private static final String PREFILL = "{\"shipping\":{\"validated\":true,\"address\":" + ADDRESS + "},\"billing\":{\"address\":" + ADDRESS + ","
            + "\"customer\":{\"brand\":\"Visa\",\"expMonth\":12,\"expYear\":2030,\"last4\":\"4242\"}}}";
    /**
     * Shipping and billing both show the same two groups, and FORMAT marks every field the address
     * carries as required.
     */
    private static final String GROUPS = "{\"groups\":[{\"type\":\"fields\",\"fields\":[\"name\"]},{\"type\":\"fields\",\"fields\":[\"street\",\"city\",\"zip\",\"state\",\"country\"]}]}";
    private static final String FORMAT = "{\"fields\":{\"name\":{\"required\":true},\"street\":{\"required\":true},\"city\":{\"required\":true},"
            + "\"zip\":{\"required\":true},\"state\":{\"required\":true},\"country\":{\"required\":true}},"
            + "\"display_fields\":{\"shipping\":" + GROUPS + ",\"billing\":" + GROUPS + "}}";

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    /**
     * The confirmation queues SubscribeDealsWorker on this WorkManager; runQueued runs it when the
     * test needs its request.
     */
    @Rule public final TestRule work = JobTestApp.workManager();
    /**
     * Each entry is "METHOD path body". The dispatcher adds entries on the server's thread while
     * the test reads them, so the list is copy-on-write.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * The test writes answers while the dispatcher reads them on another thread, so the map is
     * concurrent.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    /**
     * The cart's id 31 matches the extra the summary screen is opened with. The coupon field is
     * left out when coupon is null. For cart(55, null), the total of 55 equals subtotal 40 plus
     * shipping 10 plus tax 5.
     */
    private static String cart(int total, String coupon) {
        return "{\"id\":31,\"created_at\":\"2026-12-01T10:00:00Z\",\"updated_at\":\"2026-12-01T10:00:00Z\",\"merchant_id\":8,\"merchant\":{\"id\":8,\"name\":\"Shop\",\"country\":\"us\",\"shipping_options\":{\"ice_packs\":{\"support\":\"PAID\",\"prices\":[{\"amount\":4,\"bottles_ceiling\":6}]}}},\"currency\":\"USD\",\"valid\":true,"
                + "\"shipping_country\":\"us\",\"shipping_state\":\"ca\",\"shipping_zip\":\"94110\",\"total_bottle_count\":2,\"subtotal_amount\":40,\"shipping_amount\":10,"
                + "\"tax_amount\":5,\"total_amount\":" + total + (coupon == null ? "" : ",\"coupon_discount\":" + coupon)
                + ",\"items\":[{\"id\":5,\"price_id\":75,\"bottle_count\":2,\"valid\":true,\"subtotal_amount\":40,\"vintage\":{\"id\":42,\"name\":\"Barolo\",\"year\":\"2016\"}}]}";
    }

    @Before
    public void setUp() throws Exception {
        JobTestApp.answersOnTheMainThread();
        // the confirmation queues its work on the test's WorkManager; the order itself goes out over a network that is up
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // Carts left by other tests are dropped so that only cart 31 is held.
        CartManager.carts.clear();
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putLong("userId", 7).putString("pref_key_country", "us").commit();
        JobTestApp.locale(Locale.US);
        // The cart is parsed with the client's own Gson and handed to CartManager, so the screen
        // finds it by id without a request.
        CartManager.updateCart(ServiceClient.getClient().gson.fromJson(cart(55, null), CartBackend.class));
        answers.put("GET /address_formats/us/_user_prefill", PREFILL);
        answers.put("GET /address_formats/us", FORMAT);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The query is stripped so that answer keys need none. The body can be read only
                // once, so it is read here and kept in sent.
                String call = request.getMethod() + " " + request.getPath().replaceFirst("\\?.*", "");
                sent.add(call + " " + request.getBody().readUtf8());
                String body = answers.get(call);
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
    }

    @After
    public void tearDown() {
        // Nulls the static LocaleProvider instance so that later tests do not start with it.
        LocaleProvider.instance = null;
    }

    /** The review screen as AddToCartCallback opens it, once the saved address and card have come in. */
    private OrderSummaryActivity review() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity.class);
        intent.addFlags(65536);
        intent.putExtra("ARG_SHOPPING_CART_ID", 31L);
        OrderSummaryActivity screen = Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().get();
        // Both the payment helper and the prefilled payment method must be present before the test
        // looks at or clicks anything on the screen.
        waitFor(() -> screen.paymentHelper != null && screen.addressIntentData.paymentMethod != null);
        return screen;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds; the last idle and the assert make a
        // timeout fail with "timed out".
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private String lastSent(String call) {
        // Scans from the end so the latest matching call wins, and returns only its body. For "PUT
        // /email_subscription", it returns what follows "PUT /email_subscription ". It returns
        // null if no such call was made.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).startsWith(call + " ")) {
                return sent.get(i).substring(call.length() + 1);
            }
        }
        return null;
    }

    @Test
    public void placingTheOrderSendsTheSavedAddressAndCardAndOpensTheConfirmation() throws Exception {
        OrderSummaryActivity screen = review();
        TextView placeOrder = screen.findViewById(R.id.continue_flow);
        // outside France no switch is asked for: the agreement line under Place order says what placing it means
        TextView agreement = screen.findViewById(R.id.i_agree);
        assertEquals(View.VISIBLE, agreement.getVisibility());
        assertEquals(screen.getString(R.string.i_agree_to_the_terms_of_the_sale), agreement.getText().toString());
        assertFalse(screen.findViewById(R.id.legal_switch).isShown());
        // the delivery-instructions field and the ice-pack switch say what they are, empty or off
        assertEquals(screen.getString(R.string.delivery_instructions), String.valueOf(((com.google.android.material.textfield.TextInputLayout) screen.findViewById(R.id.delivery_instructions)).getHint()));
        assertEquals(screen.getString(R.string.add_ice_packs), ((TextView) screen.findViewById(R.id.ice_pack_switch)).getText().toString());
        // the ice packs' explanation has an icon to tap; "Delivery and payment" heads its card and address rows, and the texts down to the payment method stand in from the screen's edge
        assertNotNull(((android.widget.ImageView) screen.findViewById(R.id.ice_pack_info)).getDrawable());
        // the explanation it opens says what ice packs are, and its "No thanks" stands on the screen to be tapped
        screen.findViewById(R.id.ice_pack_info).performClick();
        android.app.Activity info = Robolectric.buildActivity(com.soltator.checkout.activities.IcePackInfoActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView noThanks = info.findViewById(R.id.no_thanks);
        int[] at = new int[2];
        noThanks.getLocationInWindow(at);
        // "No thanks" must have text, and its bottom edge must lie within the window's height.
        assertTrue(noThanks.getText() + " at " + at[1], noThanks.getText().length() > 0 && at[1] + noThanks.getHeight() <= info.getWindow().getDecorView().getHeight());
        int[] heading = new int[2], card = new int[2], method = new int[2];
        screen.findViewById(R.id.delivery_and_payment_heading).getLocationInWindow(heading);
        screen.findViewById(R.id.card_info).getLocationInWindow(card);
        ((android.view.ViewGroup) screen.findViewById(R.id.payment_methods)).getChildAt(0).findViewById(R.id.name).getLocationInWindow(method);
        // The heading must sit above the card row; x greater than 0 shows that both the heading
        // and the payment method's name are inset from the left edge.
        assertTrue(heading[0] + "," + heading[1] + " card " + card[1] + " method " + method[0], heading[1] < card[1] && heading[0] > 0 && method[0] > 0);
        EditText address = ((com.google.android.material.textfield.TextInputLayout) screen.findViewById(R.id.delivery_address_info)).getEditText();
        // The address must wrap onto exactly two lines; the message shows the text if it does not.
        assertEquals(address.getText().toString(), 2, address.getLineCount());
        // read top to bottom: the shop, "Your order", the ice packs, the total, delivery and payment, the terms, Place order last
        // (the screen may have scrolled to a focused field: only the order counts)
        int y = Integer.MIN_VALUE;
        // Each row's y must be strictly greater than the one before it; only relative order is
        // checked, so a scrolled screen still passes.
        for (int id : new int[]{R.id.merchant_name, R.id.order_summary_heading, R.id.ice_pack_switch, R.id.total_label, R.id.delivery_and_payment_heading, R.id.i_agree, R.id.continue_flow}) {
            int[] row = new int[2];
            screen.findViewById(id).getLocationInWindow(row);
            assertTrue(screen.getResources().getResourceEntryName(id) + " at " + row[1] + " after " + y, row[1] > y);
            y = row[1];
        }
        // The PUT and checkout answers are added only now, so they are answered only once the
        // order is placed. The PUT returns the same cart with a total of 55.
        answers.put("PUT /v/9.0.0/carts/31", cart(55, null));
        answers.put("POST /v/9.0.0/carts/31/_checkout", "{\"id\":\"PO-881\",\"status\":\"New\",\"created_at\":\"2026-12-01T10:00:00Z\",\"currency_code\":\"USD\",\"shipping\":{\"email\":\"ann@example.com\"},"
                + "\"items_total_sum\":55,\"items_shipping_sum\":10,\"items_tax_sum\":5,\"items\":[{\"bottle_count\":2,\"unit_count\":2,\"unit_price\":20,\"total_amount\":40,\"vintage\":{\"id\":42,\"name\":\"Barolo\",\"year\":\"2016\"}}]}");
        placeOrder.performClick();
        // Waits until the click has started the next activity, after the PUT and checkout answers
        // have come back.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent confirmation = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.soltator.checkout.activities.OrderConfirmationActivity", confirmation.getComponent().getClassName());
        // The confirmation receives the same cart id, 31, that the summary screen was opened with.
        assertEquals(31L, confirmation.getLongExtra("ARG_SHOPPING_CART_ID", 0));
        assertNotNull(lastSent("PUT /v/9.0.0/carts/31"));
        assertNotNull(lastSent("POST /v/9.0.0/carts/31/_checkout"));
        // for a user with wine-deal e-mails off, the confirmation's offers band holds the order's e-mail, and Subscribe sends it
        answers.put("GET /users/7/notification_settings", "[{\"groupId\":3,\"typeId\":8,\"deliverEmail\":false}]");
        // the confirmation reads its figures each on its own row, and the delivery and payment rows below them
        android.app.Activity done = Robolectric.buildActivity(com.soltator.checkout.activities.OrderConfirmationActivity.class, confirmation).setup().get();
        View band = done.findViewById(R.id.band_offers_subscribe);
        // The band stays hidden until the notification settings answered above have loaded.
        waitFor(band::isShown);
        assertEquals("ann@example.com", ((com.soltator.views.TextInputLayoutWithEditText) band.findViewById(R.id.user_email)).getText());
        // its art shows: the ding, the envelope and the offer's icon that it animates
        for (int id : new int[]{R.id.ding, R.id.envelope_back, R.id.envelope_front, R.id.offer_icon}) {
            // Each piece of art must be laid out with a nonzero width and height, not merely
            // present in the layout.
            assertTrue(band.findViewById(id).getWidth() > 0 && band.findViewById(id).getHeight() > 0);
        }
        band.findViewById(R.id.subscribe_button).performClick();
        // Runs the queued worker so its PUT /email_subscription reaches the dispatcher before
        // lastSent looks for it.
        JobTestApp.runQueued(done, "SubscribeDealsWorker");
        assertNotNull(lastSent("PUT /email_subscription"));
        assertTrue(band.findViewById(R.id.confirmation).isShown());
        int[] shipping = new int[2], tax = new int[2], total = new int[2];
        done.findViewById(R.id.shipping).getLocationInWindow(shipping);
        done.findViewById(R.id.tax).getLocationInWindow(tax);
        done.findViewById(R.id.total).getLocationInWindow(total);
        // Shipping, tax and total must appear in that order down the screen, each on its own row.
        assertTrue(shipping[1] + " " + tax[1] + " " + total[1], shipping[1] < tax[1] && tax[1] < total[1]);
        assertTrue(done.findViewById(R.id.delivery_and_payment_heading).getHeight() > 0 && done.findViewById(R.id.card_info).getHeight() > 0);
    }
    @Test
    public void reorderedReviewReadsTheAgreement() throws Exception {
        // the review laid out as checkout_overview_change_address = 1 asks for it
        app.util2.TweaksOverrideStore store = app.util2.AppConfig.getInstance().overrideStore;
        // Works on a copy of the overrides. The finally block removes the key and saves again, so
        // later tests get the default layout even if an assert fails.
        Map<String, String> overrides = new java.util.HashMap<>(store.getOverrides());
        overrides.put("checkout_overview_change_address", "1");
        store.saveOverrides(overrides);
        try {
            OrderSummaryActivity screen = review();
            // getLayoutId shows that the override really chose the reordered layout before its
            // agreement text is checked.
            assertEquals(R.layout.content_order_summary_tweak_reorder, screen.getLayoutId());
            TextView agreement = screen.findViewById(R.id.i_agree);
            assertEquals(View.VISIBLE, agreement.getVisibility());
            assertEquals(screen.getString(R.string.i_agree_to_the_terms_of_the_sale), agreement.getText().toString());
        } finally {
            overrides.remove("checkout_overview_change_address");
            store.saveOverrides(overrides);
        }
    }
}
