/*
 * Exercises the wine club order summary in a French locale on a 411x900 dp screen, with a stored
 * user and a server answering the club, payments, prefill and address format from a map. open()
 * launches the summary for club 61, waits until the payment helper exists and a payment method is
 * set, and returns it. Each test dismisses any dialogs, acts through tap(), and checks the terms
 * switch, the price list or the wallet button. tap() sends a real down/up pair at the view's
 * centre through the window. tearDown clears the locale provider and the wallet readiness that
 * tests set.
 */
package com.soltator.checkout.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.locale2.LocaleProvider;
import com.soltator.JobTestApp;
import com.soltator.checkout.R;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// Joining a wine club from France: the order summary asks to accept the terms with a switch beside its line, and a
// finger on the switch turns it on; nothing asks for them or leaves the screen before a tap. A finger on a price
// chooses that option. The Google Pay button shows only while Google Pay is the chosen method, and says what it does.
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class, qualifiers = "w411dp-h900dp")
public class WineClubOrderSummaryLegalTest {

    /**
     * One address used for both shipping and billing in the prefill.
     */
    private static final String ADDRESS = "{\"name\":\"Ann Lee\",\"street\":\"1 rue Oberkampf\",\"city\":\"Paris\",\"zip\":\"75011\",\"country\":\"fr\"}";
    /**
     * One display group with all five fields, used for both the shipping and billing layouts.
     */
    private static final String GROUPS = "{\"groups\":[{\"type\":\"fields\",\"fields\":[\"name\",\"street\",\"city\",\"zip\",\"country\"]}]}";

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    /**
     * Concurrent because the dispatcher reads it on the server's thread.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @After
    public void tearDown() {
        // Both are static, so they would carry over into the next test if left set.
        LocaleProvider.instance = null;
        com.google.android.gms.wallet.PaymentsClient.setReadyToPay(false);
    }

    @Test
    public void frenchMemberTurnsTheTermsSwitchOn() throws Exception {
        WineClubOrderSummaryActivity screen = open();
        // No dialog still showing may carry the terms error message just after load. Other dialogs
        // are allowed and are dismissed below.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            android.widget.TextView message = d.findViewById(android.R.id.message);
            assertFalse("asked for the terms on load", d.isShowing() && message != null && message.getText().toString().equals(screen.getString(R.string.legal_error_message)));
        }
        org.junit.Assert.assertNull(shadowOf(screen).getNextStartedActivity());
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // The switch starts off. Only a touch dispatched at its centre turns it on, which fails if
        // another view over that point takes the touch.
        SwitchCompat terms = screen.findViewById(R.id.legal_switch);
        assertTrue(screen.findViewById(R.id.legal_text).isShown());
        assertFalse(terms.isChecked());
        tap(screen, terms);
        assertTrue(terms.isChecked());
    }

    @Test
    public void aTapAtAPriceChoosesIt() throws Exception {
        WineClubOrderSummaryActivity screen = open();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The 189 option starts chosen. Tapping the first row of the price list must switch to the
        // 99 option.
        org.junit.Assert.assertEquals(189.0, screen.wineClubOptions.price.doubleValue(), 0);
        tap(screen, ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.maximum_price_recycler_view)).getChildAt(0));
        org.junit.Assert.assertEquals(99.0, screen.wineClubOptions.price.doubleValue(), 0);
    }

    @Test
    public void theGooglePayButtonShowsOnlyForGooglePay() throws Exception {
        // The wallet client reports ready, yet the button must stay hidden until the first
        // payment-method row is tapped.
        com.google.android.gms.wallet.PaymentsClient.setReadyToPay(true);
        WineClubOrderSummaryActivity screen = open();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("Google Pay button with the card chosen", screen.findViewById(R.id.google_pay_button).isShown());
        tap(screen, ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.payment_methods)).getChildAt(0));
        View button = screen.findViewById(R.id.google_pay_button);
        assertTrue(button.isShown());
        // The button's first child holds its label.
        org.junit.Assert.assertEquals("Subscribe with Google Pay", ((android.widget.TextView) ((android.view.ViewGroup) button).getChildAt(0)).getText().toString());
        int switches = 0;
        // Counts touchable views with the switch id across the whole window. Exactly one must
        // exist, so showing the button must not add a second terms switch.
        for (View v : screen.getWindow().getDecorView().getTouchables()) if (v.getId() == R.id.legal_switch) switches++;
        org.junit.Assert.assertEquals("terms switches", 1, switches);
    }

    private WineClubOrderSummaryActivity open() throws Exception {
        JobTestApp.answersOnTheMainThread();
        JobTestApp.locale(Locale.FRANCE);
        // User 7 and country fr go into the wine_list preferences. commit writes them
        // synchronously, before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putLong("userId", 7).putString("pref_key_country", "fr").commit();
        // Club 61 with two options: position 1 at 99 and position 2 at 189.
        answers.put("GET /wine_clubs", "[{\"id\":61,\"options\":[{\"position\":1,\"bottle_count\":3,\"price\":99.0,\"average_price\":33.0,\"currency_code\":\"EUR\"},"
                + "{\"position\":2,\"bottle_count\":6,\"price\":189.0,\"average_price\":31.5,\"currency_code\":\"EUR\"}]}]");
        answers.put("GET /wine_clubs/payments", "[{\"payment_id\":5,\"client_secret\":\"seti_secret\"}]");
        // Prefill for both addresses, plus a saved card for billing.
        answers.put("GET /address_formats/fr/_user_prefill", "{\"shipping\":{\"validated\":true,\"address\":" + ADDRESS + "},\"billing\":{\"address\":" + ADDRESS + ","
                + "\"customer\":{\"brand\":\"Visa\",\"expMonth\":12,\"expYear\":2030,\"last4\":\"4242\"}}}");
        answers.put("GET /address_formats/fr", "{\"fields\":{\"name\":{\"required\":true},\"street\":{\"required\":true},\"city\":{\"required\":true},"
                + "\"zip\":{\"required\":true},\"country\":{\"required\":true}},\"display_fields\":{\"shipping\":" + GROUPS + ",\"billing\":" + GROUPS + "}}");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = answers.get(request.getMethod() + " " + request.getPath().replaceFirst("\\?.*", ""));
                // Here, misses get a 404 with no body.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineClubOrderSummaryActivity.class).putExtra("wine_club_id", 61L);
        // visible() attaches the window, so isShown and getGlobalVisibleRect give real answers for
        // tap().
        WineClubOrderSummaryActivity screen = Robolectric.buildActivity(WineClubOrderSummaryActivity.class, intent).setup().visible().get();
        // Up to 200 rounds of 25 ms until the payment helper and a chosen payment method both
        // exist. One more idle then runs work they posted.
        for (int i = 0; i < 200 && !(screen.paymentHelper != null && screen.addressIntentData.paymentMethod != null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Fails unless the view is shown and has a visible rectangle. Its centre is dispatched through
     * the decor view, so hit-testing picks whatever view is topmost there.
     */
    private static void tap(WineClubOrderSummaryActivity screen, View v) {
        Rect r = new Rect();
        assertTrue(v.isShown() && v.getGlobalVisibleRect(r));
        View window = screen.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        // Down and up at the same point, 50 ms apart in event time, form a click. The idle runs
        // the click that View posts to the main looper.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
