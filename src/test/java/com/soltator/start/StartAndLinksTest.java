/*
 * Covers start-up behaviour spread over several classes: LocaleProvider with
 * ConfigurationLocaleUpdater deciding whether a system locale change replaces a chosen language,
 * CoreApplication reading a user id stored as text, RedirectActivity and VintageDeepLinkActivity
 * routing links, MainTabActivity's find-friends button and links handed to it, and
 * NotificationHelper.buildFromPush. Tests needing a signed-in user first save a profile with id 7
 * in UserSession. The default Locale is captured when the test object is made and restored after
 * each test, so a changed locale cannot leak into the next one.
 */
package com.soltator.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.browse.VintageDeepLinkActivity;
import app.core.DatabaseHelper;
import app.locale2.ConfigurationLocaleUpdater;
import app.locale2.LocaleProvider;
import app.locale2.LocaleSettingsStore;
import app.locale2.LocaleUpdater;
import app.network3.ServiceClient;
import app.network3.UserSession;
import app.util2.NotificationHelper;
import com.soltator.CoreApplication;
import com.soltator.JobTestApp;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.MainTabActivity;
import com.soltator.activities.NotificationsActivity;
import com.soltator.activities.RedirectActivity;
import com.soltator.activities.WebViewActivity;
import com.soltator.databasemanager.othermodels.NotificationCategory;
import com.soltator.databasemanager.vivinomodels.Notification;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import soltator.web.app.R;

// Start: the app's locale across system changes, the user id of older installs, what a link, a push or the main screen's find-friends button opens
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class StartAndLinksTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read when the test instance is made, which is before any test body changes the default.
     */
    private final Locale before = Locale.getDefault();
    @Rule public final TestRule workManager = JobTestApp.workManager();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    /**
     * A configuration carrying only a locale, standing for what the system hands on a change.
     */
    private static Configuration system(Locale locale) {
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        return configuration;
    }

    @Test
    public void aChosenLanguageOutlivesASystemChangeWhileFollowingTakesIt() {
        // The store falls back to Locale.US.
        LocaleProvider provider = new LocaleProvider(new LocaleSettingsStore(app, Locale.US), new LocaleUpdater());
        ConfigurationLocaleUpdater onSystemChange = new ConfigurationLocaleUpdater(provider, app);

        provider.setLocale(app, "de");
        // The system moves to France: resources stay on the chosen "de", and France is only
        // recorded as the system locale.
        onSystemChange.invoke(system(Locale.FRANCE));
        assertEquals("de", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(Locale.FRANCE, provider.systemLocale);

        // Once following the system is switched on, the next change, to Italy, becomes both the
        // app's locale and the resources' locale.
        provider.store.setFollowSystemLocale(true);
        onSystemChange.invoke(system(Locale.ITALY));
        assertEquals(Locale.ITALY, provider.getLocale());
        assertEquals(Locale.ITALY, app.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void aUserIdStoredAsTextByAnOlderVersionStillSignsIn() {
        // Stored as the text "4711" under the key where the account test stores a long; getUserId
        // still yields 4711L.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putString("userId", "4711").commit();
        assertEquals(4711L, CoreApplication.getUserId());
    }

    @Test
    public void appLinkToAWinePageOpensTheWineScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("soltator://www.soltator.com/wines/1234"));
        RedirectActivity redirect = Robolectric.buildActivity(RedirectActivity.class, link).create().get();

        // the web form of the link, handed to the one screen of the app that takes it
        Intent started = shadowOf(redirect).getNextStartedActivity();
        // The custom-scheme link is rewritten to its https form, keeping host and path.
        assertEquals("https://www.soltator.com/wines/1234", started.getDataString());
        // Resolved through the package manager, so what is checked is which activity's intent
        // filter takes the web link.
        assertEquals(VintageDeepLinkActivity.class.getName(), app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        assertTrue(redirect.isFinishing());
    }

    @Test
    public void appLinkToNotificationsOpensTheNotificationList() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("soltator://notifications"));
        RedirectActivity redirect = Robolectric.buildActivity(RedirectActivity.class, link).create().get();

        assertEquals(NotificationsActivity.class.getName(), shadowOf(redirect).getNextStartedActivity().getComponent().getClassName());
        assertTrue(redirect.isFinishing());
    }

    @Test
    public void wineLinkOpenedSignedOutGoesToSignInWithTheLink() {
        // No user is saved in this test, so the screen runs signed out.
        Uri wine = Uri.parse("https://www.soltator.com/wines/1234");
        VintageDeepLinkActivity screen = Robolectric.buildActivity(VintageDeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, wine)).create().get();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.soltator.activities.SignInActivity", started.getComponent().getClassName());
        // The link goes along as the data, so sign-in can open it afterwards.
        assertEquals(wine, started.getData());
    }

    // a newsletter's wine link names no merchant; its tracking source is still kept as the referrer
    @Test
    public void wineLinkWithATrackingSourceAndNoMerchantKeepsTheReferrer() {
        UserSession.saveUserProfile(ServiceClient.getClient().gson.fromJson("{\"id\":7,\"alias\":\"Ann Lee\"}", UserBackend.class));
        // Carries utm_source=newsletter and no merchant, which must yield the referrer
        // "direct-newsletter".
        Uri wine = Uri.parse("https://www.soltator.com/wineries/chateau-x/wines/grand-vin?utm_source=newsletter");
        VintageDeepLinkActivity screen = Robolectric.buildActivity(VintageDeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, wine)).create().get();

        assertEquals("direct-newsletter", screen.referrer);
    }

    // the Friends tab's find-friends button stands clear of the bar and the tabs, and a finger on it opens friend search
    @Test
    public void findFriendsButtonCoversNoBarAndOpensFriendSearch() {
        JobTestApp.firebase(app);
        JobTestApp.locale(Locale.US);
        UserSession.saveUserProfile(ServiceClient.getClient().gson.fromJson("{\"id\":7,\"alias\":\"Ann Lee\"}", UserBackend.class));
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putBoolean("profile_modified", true).commit();
        // visible() attaches the window so the views are laid out and have screen rectangles.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        ((ViewPager2) main.findViewById(R.id.pager)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();

        View button = main.findViewById(R.id.fab_add_friends);
        Rect at = new Rect();
        Rect bar = new Rect();
        // getGlobalVisibleRect returns false when no part of the button is on screen.
        assertTrue(button.getGlobalVisibleRect(at));
        main.findViewById(R.id.appBar).getGlobalVisibleRect(bar);
        assertFalse("covers " + bar, Rect.intersects(at, bar));
        View window = main.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // The tap goes through the decor view at the button's centre, so any view lying over the
        // button would take it; this tests what a finger reaches, not just the click handler.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FindFriendsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // a link handed to the open main screen, as the platform hands it on, is the one that opens
    @Test
    public void aNewsLinkHandedToTheOpenMainScreenOpensThatPage() {
        JobTestApp.firebase(app);
        JobTestApp.locale(Locale.US);
        UserSession.saveUserProfile(ServiceClient.getClient().gson.fromJson("{\"id\":7,\"alias\":\"Ann Lee\"}", UserBackend.class));
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putBoolean("profile_modified", true).commit();
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        String news = "https://www.soltator.com/wine-news/summer-whites";

        // newIntent hands the link to the already running activity.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(news)));
        String opened = null;
        // Drains every started intent and keeps the web_url of the last WebViewActivity start.
        for (Intent started; (started = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
            if (WebViewActivity.class.getName().equals(started.getComponent().getClassName())) opened = started.getStringExtra("web_url");
        }
        assertEquals(news, opened);
    }

    @Test
    public void pushOfAnUnknownCategoryIsAPlainNotificationUnderTheAppName() {
        Map<String, String> data = new HashMap<>();
        data.put("category", "something_new");
        data.put("owner_id", "42");
        // The category "something_new" is not a known one.
        Notification notification = NotificationHelper.buildFromPush(app.getResources(), "Your wine is on its way", data);

        assertEquals(NotificationCategory.NONE, notification.getCategory());
        assertEquals(app.getString(soltator.web.app.R.string.app_name), notification.getTitle());
        // owner_id "42" becomes the notification's user id as a Long.
        assertEquals(Long.valueOf(42), notification.getUserId());
    }

    @Test
    public void pushNamingAUserWithADollarInTheAliasHighlightsTheAlias() {
        User cash = new User();
        cash.setId(42L);
        cash.setAlias("Ca$h");
        // Saved so the alias can be found from the push's user_id 42.
        DatabaseHelper.getUserDao2().insert(cash);
        Map<String, String> data = new HashMap<>();
        data.put("user_id", "42");
        Notification notification = NotificationHelper.buildFromPush(app.getResources(), "Ca$h followed you", data);

        // The alias, dollar sign unchanged, is wrapped in the medium-interactive-14 tag, and the
        // whole message in book-dark.
        assertEquals("<xml><book-dark><medium-interactive-14>Ca$h</medium-interactive-14> followed you</book-dark></xml>", notification.getMessage());
    }
}
