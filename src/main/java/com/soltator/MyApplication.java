/*
 * Concrete application: after the injected base startup it sets up image loading, sending of
 * pending crash reports, the user id for the app events logger, remote config, activity lifecycle
 * callbacks and EventBus. It then resets some location and campaign preferences and settles the
 * app locale. The base tracking hooks are implemented by turning a FunnelStep and its SimpleOption
 * parameters into an Adjust event, with the user id and country always appended. Three EventBus
 * subscribers forward price events to the app events logger, cancel a notification and queue photo
 * uploads on the JobManager.
 */
package com.soltator;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.soltator.databasemanager.vivinomodels.MarketSettings;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.PriceAvailabilityDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.PicassoHelper;

import app.analytics.FunnelStep;
import app.analytics.SimpleOption;
import app.util2.SettingsStore;
import app.core.DatabaseHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.events.StartMainPreference;
import app.events.ScanImageSavedEvent;
import app.events.PriceValue;
import app.jobs.PhotoUploadJob;
import app.locale2.ActivityLocaleInitializer;
import app.locale2.ConfigurationLocaleUpdater;
import app.locale2.ActivityCreatedCallbacks;
import app.locale2.ConfigurationChangeCallbacks;
import app.locale2.LocaleProvider;
import app.locale2.LocaleSettingsStore;
import app.locale2.LocaleUpdater;
import app.feedback.MarketSettingsLoader;
import app.prefs.ReminderPreferenceListener;
import org.greenrobot.greendao.query.QueryBuilder;
import com.birbit.android.jobqueue.JobManager;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

public class MyApplication extends Hilt_MyApplication {

    public static MyApplication instance2;
    @Inject public SharedPreferences preferences;
    @Inject public AppEventsLogger sessionManager;
    @Inject public JobManager messageBus;
    public NotificationManager notificationManager;
    @Inject public SettingsStore config;

    @Override
    public final boolean isTrackingEnabled() {
        MarketSettings marketSettings = MarketSettingsLoader.loadMarketSettings();
        // Tracking is on when the loaded market settings have either has_vc or has_deals set.
        return marketSettings.getHas_vc() || marketSettings.getHas_deals();
    }

    /**
     * Builds the add-to-cart event from local data: the vintage's wine style and the first stored
     * price row for market_price_id; styleId is set only when the vintage and its local wine
     * exist, and a null styleId reaches the event as the text "null" through String.valueOf.
     */
    @Override public final void trackAddToCart(Long vintageId, int quantity, Long market_price_id) {
        Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
        String styleId = null;
        if (vintage != null && vintage.getLocal_wine() != null) {
            styleId = String.valueOf(vintage.getLocal_wine().getStyle_id());
        }

        QueryBuilder<PriceAvailability> priceAvailabilityQueryBuilder = DatabaseHelper.getPriceAvailabilityDao().queryBuilder();
        priceAvailabilityQueryBuilder.where(PriceAvailabilityDao.Properties.Market_price_id.eq(market_price_id));
        List<PriceAvailability> priceAavailabilityList = priceAvailabilityQueryBuilder.list();

        String price = null;
        String revenue = null;
        String currency = null;
        // Only the first matching row is used; with no row, price, revenue and currency stay null.
        if (!priceAavailabilityList.isEmpty()) {
            PriceAvailability availability = priceAavailabilityList.get(0);
            if (availability.getMarketPrice() != null) {
                price = String.valueOf(availability.getMarketPrice().getAmount());
                // Revenue is the unit amount times the quantity, so an amount of 12 and a quantity
                // of 3 give 36.
                revenue = String.valueOf(availability.getMarketPrice().getAmount() * quantity);
            }
            currency = String.valueOf(availability.getCurrency());
        }

        // Value and currency are passed as null, so no Adjust revenue is set; the amounts go only
        // as parameters.
        trackEvent(FunnelStep.ADD_TO_CART, null, null,
                   new SimpleOption("Vintage ID", true, String.valueOf(vintageId)),
                   new SimpleOption("Wine Style ID", true, String.valueOf(styleId)),
                   new SimpleOption("Quantity", true, String.valueOf(quantity)),
                   new SimpleOption("Price", false, price),
                   new SimpleOption("Currency", true, currency),
                   new SimpleOption("Revenue", true, revenue),
                   new SimpleOption("fb_content_type", true, "product")
        );
    }


    @Override
    public final void trackSimpleEvent(FunnelStep event, SimpleOption... options) {

        trackEvent(event, null, null, options);
    }


    /**
     * Each option with its dismissible flag set becomes a partner parameter and each visible one a
     * callback parameter, so an option may end up as both or neither.
     */
    @Override
    public final void trackEvent(FunnelStep event, Double value, String currency, SimpleOption... options) {

            AdjustEvent e = new AdjustEvent(event.trackingKey);

            String country = preferences.getString("pref_key_country", null);
            SimpleOption countryOption = new SimpleOption("Country", true, country);
            SimpleOption userOption = new SimpleOption("User ID", true, String.valueOf(getUserId()));

            // Copying into a growable list lets the user id and country be appended after the
            // caller's options without touching the caller's array.
            ArrayList<SimpleOption> list = new ArrayList<>(Arrays.asList(options));
            list.add(userOption);
            list.add(countryOption);

            for (SimpleOption option : list) {
                if (option.getDismissible()) {
                    e.addPartnerParameter(option.getTitle(), option.getMessage());
                }
                if (option.getVisible()) {
                    e.addCallbackParameter(option.getTitle(), option.getMessage());
                }
            }


            // Revenue is set only when both value and currency are given.
            if (value != null && currency != null) {
                e.setRevenue(value, currency);
            }
            Adjust.trackEvent(e);

    }

    /**
     * Forwards activity resume and pause to the Adjust SDK; the other callbacks do nothing.
     */
    public static final class AdjustLifecycleCallbacks implements ActivityLifecycleCallbacks {
        @Override public final void onActivityStopped(Activity activity) {
        }

        @Override public final void onActivityStarted(Activity activity) {
        }

        @Override public final void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override public final void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override public final void onActivityDestroyed(Activity activity) {
        }

        @Override public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }
    }

    @Override public final void onCreate() {
        // Must come first: the Hilt base injects preferences, config and the other fields, and the
        // parent classes set instance, which getUserId below needs.
        super.onCreate();
        String[] test = {Build.BRAND, Build.MODEL, Build.DEVICE, Build.VERSION.RELEASE};

        MyApplication.instance2 = this;
        PicassoHelper.setup(this, false);

        // A failure while sending pending crash reports is swallowed so startup continues.
        try{ FirebaseApp.getInstance().get(FirebaseCrashlytics.class).sendUnsentReports();} catch (Exception e){}

        long userId = getUserId();
        // Only a positive id is given to the app events logger; config.launch always gets the id
        // plus a flag that is true when it is 0 or less.
        if (userId > 0) AppEventsLogger.setUserID(String.valueOf(userId));
        config.launch(this, userId, getDeviceUuid(preferences), userId <= 0, null, preferences.getString("pref_key_country", null), null, null, 0, null, null, 0, null, null);


        registerActivityLifecycleCallbacks(new ActivityOrientationCallbacks());

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());

        // Registers the @Subscribe methods below; notificationManager is already set, which the
        // StartMainPreference handler needs.
        EventBus.getDefault().register(this);

        // reset lat/lng to 0.0
        preferences.edit().putString("lat", "0.0").apply();
        preferences.edit().putString("lng", "0.0").apply();
        // The campaign status is also reset to 0 on every launch.
        preferences.edit().putInt("MERCHANDIZING_CAMPAIGN_FLURP_STATUS", 0).apply();

        // replace a previously registered reminder listener
        if (ReminderPreferenceListener.instance != null) {
            // A listener left in the static field is removed from both EventBus and the
            // preferences before a new one replaces it.
            EventBus.getDefault().unregister(ReminderPreferenceListener.instance);
            preferences.unregisterOnSharedPreferenceChangeListener(ReminderPreferenceListener.instance);
        }
        ReminderPreferenceListener.instance = new ReminderPreferenceListener(this, preferences);

        // set up locale handling and apply the stored or the system locale
        Locale defaultLocale = Locale.getDefault();
        LocaleSettingsStore localeStore = new LocaleSettingsStore(this, defaultLocale);
        // Locale setup may run only once per process; a second attempt throws before any callbacks
        // are registered again.
        if (LocaleProvider.instance != null) {
            throw new IllegalStateException("Already initialized");
        }
        LocaleProvider localeProvider = new LocaleProvider(localeStore, new LocaleUpdater());
        registerActivityLifecycleCallbacks(new ActivityCreatedCallbacks(new ActivityLocaleInitializer(localeProvider)));
        registerComponentCallbacks(new ConfigurationChangeCallbacks(new ConfigurationLocaleUpdater(localeProvider, this)));
        // Starts from the system locale when the store follows it, otherwise from the stored
        // locale, then saves that choice and applies it to this context and, if it is a different
        // object, to the application context.
        Locale startLocale;
        if (localeStore.isFollowingSystemLocale()) {
            startLocale = localeProvider.systemLocale;
        } else {
            startLocale = localeStore.getLocale();
        }
        localeStore.persistLocale(startLocale);
        localeProvider.delegate.applyLocale(this, startLocale);
        Context applicationContext = getApplicationContext();
        if (applicationContext != this) {
            localeProvider.delegate.applyLocale(applicationContext, startLocale);
        }
        LocaleProvider.instance = localeProvider;

        // With no saved code, the current locale is saved with any English region collapsed to
        // "en" ("en_GB" becomes "en"), and the app then follows the system locale.
        if (!preferences.contains("localeCode")) {
            String localeString = LocaleProvider.getInstance().getLocale().toString();

            if (localeString.startsWith("en_")) {
                localeString = "en";
            }
            preferences.edit().putString("localeCode", localeString).apply();

            // follow the system locale from now on
            LocaleProvider currentProvider = LocaleProvider.getInstance();
            currentProvider.store.setFollowSystemLocale(true);
            Locale systemLocale = currentProvider.systemLocale;
            currentProvider.store.persistLocale(systemLocale);
            currentProvider.delegate.applyLocale(this, systemLocale);
            Context appContext = getApplicationContext();
            if (appContext != this) {
                currentProvider.delegate.applyLocale(appContext, systemLocale);
            }
        } else {
            String localeString = LanguageCatalog.getDeviceLanguage();
            String currentLocale = LanguageCatalog.convertLanguageCode(preferences.getString("localeCode", ""));

            // a logged-in user keeps the stored locale
            if (!currentLocale.equals(localeString)) {
                // So when the two differ, a stored "fr" is kept for a user id above 0 and replaced
                // by the device language otherwise.
                currentLocale = getUserId() > 0 ? currentLocale : localeString;
            }

            // Only a two-letter code or one containing "_" is written back; other values leave the
            // stored code unchanged.
            if (currentLocale.length() == 2 || currentLocale.contains("_")){
                preferences.edit().putString("localeCode", currentLocale).apply();
            }

            // A two-letter code or a language_REGION one ("pt_BR") is used as is; anything else
            // falls back to the stored code, split into language and country on "_".
            String localeCode = currentLocale.length() == 2 || currentLocale.contains("_") ? currentLocale : preferences.getString("localeCode", "");
            // Example: "es_MX" gives language "es" and country "MX"; a code without "_" is set as
            // a language alone, and one with more than one "_" also uses only its first part.
            String[] split = localeCode.split("_");
            if (split.length == 2) {
                LocaleProvider.getInstance().setLocale(this, split[0], split[1]);
            } else {
                LocaleProvider.getInstance().setLocale(this, split[0]);
            }

        }
    }

    /**
     * Delivered on the posting thread; passes the event's text and scale to the app events logger.
     */
    @Subscribe public void onEvent(PriceValue event) {
        sessionManager.logEvent(event.text, event.scale);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(StartMainPreference message) {
        // Runs on the main thread and cancels the notification with this fixed id.
        notificationManager.cancel(8475);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(ScanImageSavedEvent message) {
        // Queues a photo upload job in the background, carrying the image file, user vintage id,
        // page type and source name.
        messageBus.addJobInBackground(new PhotoUploadJob(message.imageFile, message.userVintageId, message.pageType, message.sourceName));
    }

}
