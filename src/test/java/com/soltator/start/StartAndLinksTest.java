package com.soltator.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import app.browse.VintageDeepLinkActivity;
import app.locale2.ConfigurationLocaleUpdater;
import app.locale2.LocaleProvider;
import app.locale2.LocaleSettingsStore;
import app.locale2.LocaleUpdater;
import app.util2.NotificationHelper;
import com.soltator.CoreApplication;
import com.soltator.JobTestApp;
import com.soltator.activities.NotificationsActivity;
import com.soltator.activities.RedirectActivity;
import com.soltator.databasemanager.othermodels.NotificationCategory;
import com.soltator.databasemanager.vivinomodels.Notification;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Start: the app's locale across system changes, the user id of older installs, what a link or a push opens
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class StartAndLinksTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    private static Configuration system(Locale locale) {
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        return configuration;
    }

    @Test
    public void aChosenLanguageOutlivesASystemChangeWhileFollowingTakesIt() {
        LocaleProvider provider = new LocaleProvider(new LocaleSettingsStore(app, Locale.US), new LocaleUpdater());
        ConfigurationLocaleUpdater onSystemChange = new ConfigurationLocaleUpdater(provider, app);

        provider.setLocale(app, "de");
        onSystemChange.invoke(system(Locale.FRANCE));
        assertEquals("de", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(Locale.FRANCE, provider.systemLocale);

        provider.store.setFollowSystemLocale(true);
        onSystemChange.invoke(system(Locale.ITALY));
        assertEquals(Locale.ITALY, provider.getLocale());
        assertEquals(Locale.ITALY, app.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void aUserIdStoredAsTextByAnOlderVersionStillSignsIn() {
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putString("userId", "4711").commit();
        assertEquals(4711L, CoreApplication.getUserId());
    }

    @Test
    public void appLinkToAWinePageOpensTheWineScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("soltator://www.soltator.com/wines/1234"));
        RedirectActivity redirect = Robolectric.buildActivity(RedirectActivity.class, link).create().get();

        // the web form of the link, handed to the one screen of the app that takes it
        Intent started = shadowOf(redirect).getNextStartedActivity();
        assertEquals("https://www.soltator.com/wines/1234", started.getDataString());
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
        Uri wine = Uri.parse("https://www.soltator.com/wines/1234");
        VintageDeepLinkActivity screen = Robolectric.buildActivity(VintageDeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, wine)).create().get();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.soltator.activities.SignInActivity", started.getComponent().getClassName());
        assertEquals(wine, started.getData());
    }

    @Test
    public void pushOfAnUnknownCategoryIsAPlainNotificationUnderTheAppName() {
        Map<String, String> data = new HashMap<>();
        data.put("category", "something_new");
        data.put("owner_id", "42");
        Notification notification = NotificationHelper.buildFromPush(app.getResources(), "Your wine is on its way", data);

        assertEquals(NotificationCategory.NONE, notification.getCategory());
        assertEquals(app.getString(soltator.web.app.R.string.app_name), notification.getTitle());
        assertEquals(Long.valueOf(42), notification.getUserId());
    }
}
