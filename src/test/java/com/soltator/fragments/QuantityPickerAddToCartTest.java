/*
 * Drives the quantity picker against a MockWebServer. setUp seeds preferences and one stored
 * volume, and sets a dispatcher that answers subtotal, address-format and cart calls; it records
 * the body of any non-GET cart request in posted. openPicker starts the picker activity with a
 * checkout price and waits until its plus button is enabled. tap and waitFor then work it as a
 * user would, pumping the main looper between checks. The tests assert the count, the subtotal,
 * the size list, the posted cart line and the screens opened from the served cart.
 */
package com.soltator.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.DatabaseHelper;
import app.network3.ServiceClient;
import app.util2.CartManager;
import com.soltator.JobTestApp;
import com.soltator.activities.QuantityPickerBottomSheetActivity;
import com.soltator.checkout.R;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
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

// Buying from the wine page: two bottles picked in the quantity picker go into the cart, and the order summary opens
// on that cart with its total; the cart screen lists them
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class QuantityPickerAddToCartTest {

    /**
     * Served as both the shipping and the billing prefill, so every field the address format
     * requires has a value.
     */
    private static final String ADDRESS = "{\"name\":\"Ann Lee\",\"street\":\"1 Vine St\",\"city\":\"San Francisco\",\"zip\":\"94110\",\"state\":\"CA\",\"country\":\"us\"}";
    /**
     * Used as both the shipping and billing display layout, listing the same six fields the format
     * marks required.
     */
    private static final String GROUPS = "{\"groups\":[{\"type\":\"fields\",\"fields\":[\"name\",\"street\",\"city\",\"zip\",\"state\",\"country\"]}]}";
    /**
     * The one cart behind every cart call. Id 31 is what the order summary intent must carry, and
     * total_amount 55 (subtotal 40 + shipping 10 + tax 5) is what the summary must show. Its
     * single item supplies the winery, the wine name with year and the bottle count that the cart
     * screen lists.
     */
    private static final String CART = "{\"id\":31,\"created_at\":\"2026-12-01T10:00:00Z\",\"updated_at\":\"2026-12-01T10:00:00Z\",\"merchant_id\":8,\"merchant\":{\"id\":8,\"name\":\"Shop\",\"country\":\"us\"},"
            + "\"currency\":\"USD\",\"valid\":true,\"shipping_country\":\"us\",\"shipping_state\":\"ca\",\"shipping_zip\":\"94110\",\"total_bottle_count\":2,\"subtotal_amount\":40,\"shipping_amount\":10,"
            + "\"tax_amount\":5,\"total_amount\":55,\"items\":[{\"id\":5,\"price_id\":77,\"bottle_count\":2,\"valid\":true,\"subtotal_amount\":40,\"vintage\":{\"id\":42,\"name\":\"Barolo\",\"year\":\"2016\",\"wine\":{\"id\":9,\"name\":\"Barolo\",\"winery\":{\"id\":3,\"name\":\"Cascina Rossa\"}}}}]}";

    private final MockWebServer server = new MockWebServer();
    /**
     * Body of the last non-GET cart request. It starts as an empty string so the containment check
     * fails plainly when nothing was posted.
     */
    private final AtomicReference<String> posted = new AtomicReference<>("");
    /**
     * JSON array spliced into every subtotal answer. It is volatile because the dispatcher reads
     * it on the server's thread while a test writes it before opening the picker.
     */
    private volatile String otherSizes = "[]";
    @Rule public final TestRule backend = JobTestApp.backend(server);

    @Before
    public void setUp() throws Exception {
        JobTestApp.answersOnTheMainThread();
        // US locale, the one the "$40.00" and "2 bottles" assertions are written for.
        JobTestApp.locale(Locale.US);
        // Clears the static cart list so a cart kept by an earlier test can't satisfy this test's
        // checks.
        CartManager.carts.clear();
        // User, country and state are committed synchronously before any screen starts; country
        // "us" matches the address_formats paths the dispatcher answers.
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putLong("userId", 7).putString("pref_key_country", "us").putString("pref_key_state", "CA").commit();
        // Volume 1 names bottle type 1, the type of the checkout price and of every subtotal
        // answer, which is what lets the picker show "Bottle (750ml)".
        DatabaseHelper.getVolumeDao2().insert(new Volume(1L, "Bottle (750ml)", "750ml"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/v/9.0.0/prices/77/subtotal")) {
                    // The count is read back from the query. For a path ending
                    // "subtotal?bottle_count=3", n is 3; with no bottle_count parameter, n
                    // defaults to 1.
                    int n = path.contains("bottle_count=") ? Integer.parseInt(path.replaceAll(".*bottle_count=(\\d+).*", "$1")) : 1;
                    // pricePerBottle 20 and subtotalAmount 20 * n keep each answer consistent with
                    // the count asked for, so 2 bottles give 40 and 3 give 60.
                    return new MockResponse().setBody("{\"requestedPriceId\":77,\"bottleCount\":" + n + ",\"bottleTypeId\":1,\"minimumBottleCount\":1,\"increment\":1,"
                            + "\"currency\":\"USD\",\"pricePerBottle\":20,\"subtotalAmount\":" + 20 * n + ",\"otherSizes\":" + otherSizes + "}");
                }
                // Checked before the plain address_formats branch because both paths share that
                // prefix; in the other order the format answer would also be returned for the
                // prefill call.
                if (path.startsWith("/address_formats/us/_user_prefill")) {
                    return new MockResponse().setBody("{\"shipping\":{\"validated\":true,\"address\":" + ADDRESS + "},\"billing\":{\"address\":" + ADDRESS + "}}");
                }
                if (path.startsWith("/address_formats/us")) {
                    return new MockResponse().setBody("{\"fields\":{\"name\":{\"required\":true},\"street\":{\"required\":true},\"city\":{\"required\":true},\"zip\":{\"required\":true},"
                            + "\"state\":{\"required\":true},\"country\":{\"required\":true}},\"ship_to\":{\"fields\":[]},\"display_fields\":{\"shipping\":" + GROUPS + ",\"billing\":" + GROUPS + "}}");
                }
                // GET returns a list holding the one cart. Any other method counts as adding to
                // the cart: its body is recorded and the same cart is returned.
                if (path.startsWith("/v/9.0.0/carts")) {
                    if (request.getMethod().equals("GET")) return new MockResponse().setBody("[" + CART + "]");
                    posted.set(request.getBody().readUtf8());
                    return new MockResponse().setBody(CART);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 25 ms each round (about 5 s in
     * all), so results from other threads can post back. A final idle lets a result that arrived
     * during the last sleep still count before the assertion.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private QuantityPickerBottomSheetActivity picker;

    // as QuantityPickerLauncher opens it for the wine page's offer
    private QuantityPickerBottomSheetFragment openPicker() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuantityPickerBottomSheetActivity.class);
        // Vintage 42 and a price with id 77 and bottle type 1, parsed through the app's own Gson
        // so the JSON keys map the way the app maps them.
        intent.putExtra("vintage_id", 42L);
        intent.putExtra("checkout_price", ServiceClient.getClient().gson.fromJson("{\"id\":77,\"amount\":20,\"bottle_type_id\":1,\"vintage_id\":42,\"currency\":\"USD\"}", CheckoutPriceBackend.class));
        picker = Robolectric.buildActivity(QuantityPickerBottomSheetActivity.class, intent).setup().get();
        QuantityPickerBottomSheetFragment sheet = null;
        // Keeps the last QuantityPickerBottomSheetFragment among the activity's fragments; if
        // there is none, sheet stays null and the wait below throws.
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuantityPickerBottomSheetFragment) sheet = (QuantityPickerBottomSheetFragment) f;
        }
        // Copied into an effectively final local so that the lambda can capture it.
        QuantityPickerBottomSheetFragment shown = sheet;
        waitFor(() -> shown.binding.plus.isEnabled());
        return shown;
    }

    // a finger's tap at the view's centre, sent through the sheet's window
    private static void tap(QuantityPickerBottomSheetFragment sheet, View v) {
        // Events go to the dialog's decor view, so the tap point must be relative to that window
        // rather than to the screen.
        View window = sheet.getDialog().getWindow().getDecorView();
        int[] at = new int[2];
        int[] origin = new int[2];
        v.getLocationOnScreen(at);
        window.getLocationOnScreen(origin);
        // The view's screen position minus the window's, plus half its size. For example, a 100x40
        // button at (300, 900) in a window at (0, 600) is hit at (350, 320).
        float x = at[0] - origin[0] + v.getWidth() / 2f, y = at[1] - origin[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP 50 ms later at the same point, with the same down time, form a click.
        // Unlike performClick, this goes through the window's hit testing, so a covered or
        // misplaced control would miss.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void twoBottlesAddedFromThePickerOpenTheSummaryOnTheStoredCart() throws Exception {
        QuantityPickerBottomSheetFragment shown = openPicker();
        assertEquals("Bottle (750ml)", shown.binding.bottleType.getText().toString());

        // From the starting count one plus gives 2; the wait also requires Add to cart to be
        // enabled before it is clicked.
        shown.binding.plus.performClick();
        waitFor(() -> shown.bottleCount == 2 && shown.binding.addToCart.isEnabled());
        shown.binding.addToCart.performClick();
        waitFor(() -> shadowOf(picker).peekNextStartedActivity() != null);

        // getNextStartedActivity takes the intent that peek only looked at.
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(OrderSummaryActivity.class.getName(), next.getComponent().getClassName());
        // 31 is the id of the served CART, so the summary opens on the cart the server returned.
        assertEquals(31L, next.getLongExtra("ARG_SHOPPING_CART_ID", 0));
        // The summary activity is started from that same intent and loads its cart itself.
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, next).setup().get();
        // "55" is CART's total_amount.
        waitFor(() -> ((TextView) summary.findViewById(R.id.order_total)).getText().toString().contains("55"));
    }

    // a size whose bottle type is not stored here is left out of the size picker, which offers no empty entry
    @Test
    public void theSizePickerOffersOnlyTheSizesItCanName() throws Exception {
        // Bottle type 3 is stored as the Magnum, but type 2 is not. The offered sizes list types 2
        // and 3, so only the Magnum can be named.
        DatabaseHelper.getVolumeDao2().insert(new Volume(3L, "Magnum (1.5L)", "1.5L"));
        otherSizes = "[{\"id\":78,\"amount\":50,\"bottle_type_id\":2},{\"id\":79,\"amount\":80,\"bottle_type_id\":3}]";
        QuantityPickerBottomSheetFragment sheet = openPicker();
        waitFor(() -> sheet.binding.bottleTypes.getDisplayedValues() != null);
        // Max value 1 means two entries: index 0 is the current bottle and index 1 the Magnum. An
        // entry for type 2 would have raised it to 2.
        assertEquals(1, sheet.binding.bottleTypes.getMaxValue());
        assertEquals("Magnum (1.5L)", sheet.binding.bottleTypes.getDisplayedValues()[1]);
    }

    // by taps as a finger gives them: + and - change the count and the subtotal, Add to cart sends the two bottles,
    // and the cart screen, as the wine page's "in your cart" row opens it, lists them
    @Test
    public void tappedPlusMinusAndAddToCartPutTheBottlesOnTheCartScreen() throws Exception {
        JobTestApp.imageLoader();
        QuantityPickerBottomSheetFragment sheet = openPicker();
        // Counts go 1, 2, 3 and back to 2. At 20 per bottle each step is checked by its subtotal:
        // $40.00, $60.00, then $40.00 again with "2 bottles".
        tap(sheet, sheet.binding.plus);
        waitFor(() -> sheet.binding.subTotalAmount.getText().toString().contains("$40.00"));
        tap(sheet, sheet.binding.plus);
        waitFor(() -> sheet.binding.subTotalAmount.getText().toString().contains("$60.00"));
        tap(sheet, sheet.binding.minus);
        waitFor(() -> sheet.binding.numBottles.getText().toString().equals("2 bottles") && sheet.binding.subTotalAmount.getText().toString().contains("$40.00"));
        tap(sheet, sheet.binding.addToCart);
        waitFor(() -> shadowOf(picker).peekNextStartedActivity() != null);
        // posted is also the failure message, so a mismatch shows what was actually sent.
        assertTrue(posted.get(), posted.get().contains("\"price_id\":77") && posted.get().contains("\"bottle_count\":2"));

        // Opens the cart screen by the served cart's id as its own activity.
        Intent cart = new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class).putExtra("ARG_SHOPPING_CART_ID", 31L);
        // visible() attaches the window, which isShown() in texts() needs in order to report true.
        ShoppingCartActivity screen = Robolectric.buildActivity(ShoppingCartActivity.class, cart).setup().visible().get();
        // Texts are joined in view order, so the match needs the winery, then the wine with year,
        // then the count, each as its own shown text.
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("[Cascina Rossa][Barolo 2016][2]"));
    }

    /**
     * Walks the view tree depth first and wraps each shown, non-empty TextView's text in brackets.
     * For example, a row showing "Cascina Rossa", "Barolo 2016" and "2" yields "[Cascina
     * Rossa][Barolo 2016][2]". Children of a hidden view are still visited, but each one fails
     * isShown itself.
     */
    private static String texts(View v) {
        StringBuilder all = new StringBuilder();
        if (v.isShown() && v instanceof TextView && ((TextView) v).length() > 0) all.append('[').append(((TextView) v).getText()).append(']');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        return all.toString();
    }
}
