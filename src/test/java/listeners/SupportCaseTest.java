/*
 * Tests how SalesforceHelper builds the field map sent with a support case or chat, and how it
 * picks the support client's language, plus two screen checks on the chat starter and the case
 * list. Each test starts from a Welsh device locale set through JobTestApp and clears the
 * LocaleProvider singleton afterwards. User facts are planted in the "wine_list" shared
 * preferences before the helper reads them. The mode argument selects the origin: 2 gives chat and
 * 1 gives the form.
 */
package listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.locale2.LocaleProvider;
import caselist.CaseListPresenter;
import com.salesforce.android.cases.ui.internal.features.caselist.CaseListActivity;
import com.salesforce.android.chat.core.ChatConfiguration;
import com.soltator.JobTestApp;

import java.util.ArrayList;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

// Help: the facts a support case or chat sends about the user, and the language the support client opens in
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class SupportCaseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceInWelsh() {
        // as MyApplication does at start; Welsh is a language the support desk does not serve
        JobTestApp.locale(new Locale("cy", "GB"));
    }

    @After
    public void dropLocale() {
        // Clearing the singleton keeps the Welsh locale from carrying over to later tests run in
        // the same JVM.
        LocaleProvider.instance = null;
    }

    /**
     * buildCaseFields hands its map to a callback, and the AtomicReference captures it so it can
     * be returned; if the callback is not invoked before the call returns, the result is null and
     * the first get throws.
     */
    private static Map<String, String> caseFields(String orderId, int mode, Long cartId) {
        AtomicReference<HashMap<String, String>> fields = new AtomicReference<>();
        SalesforceHelper.buildCaseFields(orderId, mode, cartId, fields::set);
        return fields.get();
    }

    @Test
    public void chatOfASignedOutUserSendsNoAccountFactsAndAServedLanguage() {
        // No userId is stored, so this is the signed-out path: mode 2 gives the chat origin and an
        // empty subject, the user language falls back to en while the device language stays cy,
        // and no account field is present.
        Map<String, String> fields = caseFields(null, 2, null);

        assertEquals("App-Chat", fields.get("Case_Origin__c"));
        assertEquals("", fields.get("Subject"));
        assertEquals("en", fields.get("User_Language_Code__c"));
        assertEquals("cy", fields.get("Device_Language_Code__c"));
        assertFalse(fields.containsKey("Email"));
        assertFalse(fields.containsKey("User_Register_Date__c"));
        assertFalse(fields.containsKey("Link_To_Qa_Dashboard__c"));
    }

    @Test
    public void caseFormOfASignedInUserLinksTheAccountOrderAndCart() {
        // userId 7 signs the user in; the stored email reaches the case only as User_Email__c, the
        // admin link ends with the user id, the dashboard link ends with the order id, and cart id
        // 55L is sent as the string "55".
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putLong("userId", 7).putBoolean("profile_modified", true).putString("prefs_email", "ann@example.org").commit();
        Map<String, String> fields = caseFields("O-1", 1, 55L);

        assertEquals("App-Form", fields.get("Case_Origin__c"));
        assertEquals("ann@example.org", fields.get("User_Email__c"));
        assertFalse(fields.containsKey("Email"));
        assertFalse(fields.containsKey("Subject"));
        assertEquals("https://user-admin.app.example/users/7", fields.get("Link_To_User_Admin__c"));
        assertEquals("https://www.app.example/qa-dashboard/orders/O-1", fields.get("Link_To_Qa_Dashboard__c"));
        assertEquals("55", fields.get("Cart_ID__c"));
    }

    @Test
    public void registrationDateIsSentInUtcWhateverTheDeviceZone() {
        TimeZone zone = TimeZone.getDefault();
        // A zone behind UTC gives a different day and hour under local formatting, so only a UTC
        // conversion matches: 86,400,000 ms is exactly one day after the epoch at midnight UTC,
        // which New York time shows as the evening before.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                    .putLong("userId", 7).putLong("prefs_registration_date", 86_400_000L).commit();
            assertEquals("1970-01-02T00:00:00Z", caseFields(null, 1, null).get("User_Register_Date__c"));
        } finally {
            // Restoring the zone in finally keeps later tests out of New York time even when the
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void chatOpensForAValidConfiguration() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // There is no assertion: the test passes as long as showView on a fresh activity throws
        // nothing for a configuration with empty lists.
        new ChatStarter().showView(new ChatConfiguration("org", "button", "deployment", "pod", new ArrayList<>(), new ArrayList<>()), activity);
    }

    @Test
    public void supportOpensInTheUsersLanguageOrElseInUsEnglish() {
        AtomicReference<String> language = new AtomicReference<>();
        // Country MX with locale code cy gives en-US; after the code is switched to es, the result
        // is es-MX, the code joined with the stored country.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putString("pref_key_country", "MX").putString("localeCode", "cy").commit();
        SalesforceHelper.configureLocale(settings -> language.set(settings.selectedLanguage));
        assertEquals("en-US", language.get());

        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putString("localeCode", "es").commit();
        SalesforceHelper.configureLocale(settings -> language.set(settings.selectedLanguage));
        assertEquals("es-MX", language.get());
    }

    @Test
    public void closingTheCaseListTellsItsPresenterItIsDestroyed() {
        List<String> heard = new ArrayList<>();
        ActivityController<CaseListActivity> screen = Robolectric.buildActivity(CaseListActivity.class);
        // The presenter is swapped for a dynamic proxy before setup, so every call made on it is
        // recorded by method name and answered with null; only onDestroy is checked.
        screen.get().controller.presenter = (CaseListPresenter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {CaseListPresenter.class}, (presenter, method, args) -> {
                    heard.add(method.getName());
                    return null;
                });
        screen.setup();
        // finish is called before the lifecycle runs down, so the destroy that follows belongs to
        // a finishing activity.
        screen.get().finish();
        screen.pause().stop().destroy();
        assertTrue(heard.contains("onDestroy"));
    }
}
