/*
 * Sends app analytics to Mixpanel and Firebase Analytics and, when the "pref_is_tracking_enabled"
 * preference is on, also records each event in the in-app list kept by TrackedEventAdapter. The
 * constructor creates the Mixpanel client, and each Mixpanel call written here checks that client
 * for null first. identify, alias and reset tie Mixpanel events and the people profile to the
 * numeric user id. trackEvent merges common app properties, cached properties and the caller's
 * key/value pairs into one event for both services. setUserProperties builds a user snapshot from
 * the local database, preferences and two blocking REST calls, then writes it as user properties
 * to both services and to the debug list.
 */
package tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import net.ellazo.AppComponent;
import net.ellazo.EventTracker;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.mixpanel.android.util.MPLog;
import com.soltator.CoreApplication;
import com.soltator.VintageQueries;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import org.greenrobot.greendao.query.QueryBuilder;

import di.ServiceLocator;

import app.feedback.OrderHistoryHelper;

import app.util2.AppConfig;
import app.util2.SystemNotificationHelper;
import app.util2.SettingsStore;
import app.util2.UserVintageHelper;
import app.util2.UserWinePreferenceSync;

import analytics.Analytics;

import retrofit2.Response;

import app.network3.UserSession;

import app.core.DatabaseHelper;

import app.social.UserUtils;


import app.locale2.LocaleProvider;

import app.dates.DateUtils2;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.analytics.AnalyticsTracker.SignInMethod;

public final class AnalyticsTracker extends app.analytics.AnalyticsTracker implements EventTracker {
    // The wine preference profile is requested at most once per process.
    public static boolean profileLoadAllowed = true;

    // Property keys whose values are sent to Mixpanel as JSON arrays.
    public enum ArrayPropertyKey {
        HIGHLIGHTS("Highlights"),
        FILTERS("Filters");

        /**
         * trackEvent compares this label to event keys ignoring case, so "filters" also matches,
         * and the paired value must then be JSON array text.
         */
        public final String label;

        ArrayPropertyKey(String str) {
            this.label = str;
        }
    }

    public AnalyticsTracker(Context context, SettingsStore settingsStore) {
        // Stores the settings store both on this object and on the instance returned by
        // getInstance(), so both use the same one.
        this.secondaryTracker = settingsStore;
        getInstance().secondaryTracker = settingsStore;
        MPLog.setLevel(6);
        try {
            // If creating the client throws, the exception is written to Logcat and reported
            // through Analytics, and construction still completes.
            this.mixpanel = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN");
        } catch (Exception e2) {
            Log.e("b", "Exception: " + e2);
            Analytics.getInstance().recordException(e2);
        }
    }

    @Override
    public void alias(long userId) {
        MixpanelAPI mixpanelAPI = this.mixpanel;
        // Does nothing when there is no client, the id is 0 or negative, or the user has opted out
        // of tracking.
        if (mixpanelAPI != null && userId > 0) {
            String alias = Long.toString(userId);
            if (!mixpanelAPI.hasOptedOutTracking()) {
                String original = mixpanelAPI.getDistinctId();
                // Aliasing an id to itself is refused, so a user already identified as this id
                // sends no alias event.
                if (alias.equals(original)) {
                    MPLog.w("MixpanelAPI.API",
                            "Attempted to alias identical distinct_ids " + alias + ". Alias message will not be sent.");
                } else {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("alias", alias);
                        jSONObject.put("original", original);
                        // The "$create_alias" event links the new id ("alias") to the current
                        // distinct id ("original").
                        mixpanelAPI.track("$create_alias", jSONObject);
                    } catch (JSONException e) {
                        MPLog.e("MixpanelAPI.API", "Failed to alias", e);
                    }
                    // Sits outside the try, so queued events are sent at once even when building
                    // the alias payload failed.
                    mixpanelAPI.flush();
                }
            }
        }
    }

    /**
     * Marks the registration of the given user: the events sent so far are linked to the user id
     * (as alias does) and the moment, in UTC, is kept on the user's profile as "Registration
     * time". A user id of 0 or less changes nothing.
     */
    public void trackUserRegistrationTime(long userId) {
        if (userId <= 0) {
            return;
        }
        alias(userId);
        // A new formatter per call, with second precision and no zone suffix; the zone is set to
        // UTC so the stored time does not depend on the device zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // pushToMixpanel takes the value first and the property name second, as in
        // setUserProperty.
        pushToMixpanel(format.format(new Date()), "Registration time");
    }

    @Override
    public void identify(long userId) {
        MixpanelAPI mixpanelAPI = this.mixpanel;
        if (mixpanelAPI != null && userId > 0) {
            // Events and the people profile both get the id as decimal text, e.g. 42 becomes "42";
            // when opted out, only the event id is set.
            mixpanelAPI.identify(Long.toString(userId));
            // Identify the people profile with the same distinct id
            String distinctId = Long.toString(userId);
            if (!mixpanelAPI.hasOptedOutTracking()) {
                if (distinctId == null) {
                    MPLog.e("MixpanelAPI.API",
                            "Can't identify with null distinct_id.");
                } else {
                    mixpanelAPI.getPeople().identify(distinctId);
                }
            }
        }
    }

    @Override
    public void setUserProperty(String key, String value) {
        // The pair goes to trackStringProperty as (key, value) and to pushToMixpanel as (value,
        // key).
        trackStringProperty(key, value);
        pushToMixpanel(value, key);
    }

    @Override
    public void trackAuthProvider(int provider) {
        // Maps provider codes: 1 gives EMAIL, 2 FACEBOOK, 3 GOOGLE, and any other value, e.g. 0 or
        // 4, stays NONE.
        SignInMethod signInMethod = SignInMethod.NONE;
        if (provider != 1) {
            if (provider != 2) {
                if (provider == 3) {
                    signInMethod = SignInMethod.GOOGLE;
                }
            } else {
                signInMethod = SignInMethod.FACEBOOK;
            }
        } else {
            signInMethod = SignInMethod.EMAIL;
        }
        sendSignInMethod(signInMethod);
    }

    @Override
    public void trackEvent(AnalyticsEvent analyticsEvent, Serializable... serializableArr) {
        if (analyticsEvent == null) {
            Log.w("b", "No event provided!");
            return;
        }
        // The preference defaults to false, so nothing is recorded in the debug list unless it was
        // set.
        if (CoreApplication.instance.getWineListPreferences().getBoolean("pref_is_tracking_enabled", false)) {
            TrackedEventAdapter.addEvent(analyticsEvent, serializableArr);
        }
        Bundle bundle = new Bundle();
        JSONObject jSONObject = new JSONObject();
        try {
            // Missing country or state preferences are sent as empty strings.
            jSONObject.put("Country app", CoreApplication.instance.getWineListPreferences().getString("pref_key_country", ""));
            jSONObject.put("State app", CoreApplication.instance.getWineListPreferences().getString("pref_key_state", ""));
            jSONObject.put("Push notifications enabled", String.valueOf(SystemNotificationHelper.areNotificationsEnabled(CoreApplication.instance)));
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) when fine location is granted.
            jSONObject.put("Geolocation tracking enabled", String.valueOf(CoreApplication.instance.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0));
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // Cached properties are copied after the defaults, so a cached key of the same name
        // replaces a default; caller pairs below replace both.
        cache.forEach(new JsonPutConsumer(jSONObject));
        if (serializableArr != null) {
            // Arguments are read as key, value pairs; an odd last key is ignored, e.g. ("Method",
            // "Email", "Source") sends only Method=Email. Concatenation with "" turns a null key
            // or value into the text "null".
            for (int index = 0; index < serializableArr.length; index += 2) {
                try {
                    int valueIndex = index + 1;
                    if (valueIndex < serializableArr.length) {
                        String key = "" + serializableArr[index];
                        String value = "" + serializableArr[valueIndex];
                        // The Firebase bundle gets the raw string even when the JSON put below
                        // fails.
                        bundle.putString(key, value);
                        boolean isArrayProperty = false;
                        for (ArrayPropertyKey propertyKey : ArrayPropertyKey.class.getEnumConstants()) {
                            if (propertyKey.label.equalsIgnoreCase(key)) {
                                isArrayProperty = true;
                            }
                        }
                        if (isArrayProperty) {
                            // Text that does not parse as a JSON array throws, the catch below
                            // logs it, and that pair is then missing from the Mixpanel payload but
                            // still in the bundle.
                            jSONObject.put(key, new JSONArray(value));
                        } else {
                            jSONObject.put(key, value);
                        }
                    }
                } catch (Exception e) {
                    Log.e("b", "Exception : ", e);
                }
            }
        }
        if (CoreApplication.instance.getWineListPreferences().getBoolean("pref_is_tracking_enabled", false)) {
            // Flattens the merged object into alternating key, value entries for the debug list;
            // an array value appears as its JSON text.
            ArrayList arrayList = new ArrayList(Collections.emptyList());
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                arrayList.add(next);
                try {
                    arrayList.add(jSONObject.getString(next));
                } catch (JSONException unused) {
                }
            }
            TrackedEventAdapter.addEvent(analyticsEvent, (Serializable[]) arrayList.toArray(new Serializable[0]));
        }
        // Firebase receives only the caller's pairs, not the app defaults or cached properties.
        AppConfig.getInstance().logEvent(analyticsEvent.label, bundle);
        String label = analyticsEvent.label;
        jSONObject.toString();
        MixpanelAPI mixpanelAPI = this.mixpanel;
        if (mixpanelAPI != null) {
            // Mixpanel receives the merged object with defaults, cached properties and caller
            // pairs.
            mixpanelAPI.track(label, jSONObject);
        }
    }

    @Override
    public synchronized void trackKpi(String event, String label) {
        // Firebase only: every KPI event carries the fixed category "Main KPIs" and a value of 1,
        // so counts add up per event name and label.
        Bundle bundle = new Bundle();
        bundle.putString("item_category", "Main KPIs");
        bundle.putString("label", label);
        bundle.putLong("value", 1L);
        AppConfig.getInstance().logEvent(event, bundle);
    }

    @Override
    public void trackLogin(SignInMethod signInMethod) {
        // Sends the success event with the method through getInstance().track, then Firebase's
        // "login" event with the same method label.
        getInstance().track(AnalyticsEvent.SIGN_IN_SUCCESS, "Method", signInMethod.label);
        Bundle bundle = new Bundle();
        bundle.putString("method", signInMethod.label);
        AppConfig.getInstance().logEvent("login", bundle);
    }

    @Override
    public void trackRevenue(double amount, String str) {
        MixpanelAPI mixpanelAPI = this.mixpanel;
        if (mixpanelAPI != null) {
            // Adds amount to the numeric people property named by str; a negative amount lowers
            // it.
            mixpanelAPI.getPeople().increment(str, amount);
        }
    }

    @Override
    public synchronized void trackScreen(String category) {
        // Firebase only: each screen is logged as a "view_item" event whose category is the given
        // name.
        Bundle bundle = new Bundle();
        bundle.putString("item_category", category);
        AppConfig.getInstance().logEvent("view_item", bundle);
    }

    @Override
    public void trackSignUp(SignInMethod signInMethod) {
        // Same pattern as trackLogin, with the sign-up event and Firebase's "sign_up".
        getInstance().track(AnalyticsEvent.SIGN_UP_SUCCESS, "Method", signInMethod.label);
        Bundle bundle = new Bundle();
        bundle.putString("method", signInMethod.label);
        AppConfig.getInstance().logEvent("sign_up", bundle);
    }

    @Override
    public void reset() {
        MixpanelAPI mixpanelAPI = this.mixpanel;
        // Clears the stored identity and tells the worker to clear its data. The event stream
        // then continues under the id left after clearing, and pending super properties are
        // emptied.
        if (mixpanelAPI != null) {
            mixpanelAPI.reset();
        }
    }

    @Override
    public void setUserProperties(SharedPreferences sharedPreferences, Context context, long userId) {
        // Country defaults to "us"; it also feeds the state code lookup and the Firebase country
        // property.
        String country = sharedPreferences.getString("pref_key_country", "us");
        QueryBuilder<UserVintage> queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
        // Keeps only vintages linked to a label scan, i.e. vintages that came from scanning.
        queryBuilder.join(UserVintageDao.Properties.Local_label_id, LabelScan.class).where(LabelScanDao.Properties.Id.isNotNull());
        queryBuilder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id));
        UserVintage userVintage = (UserVintage) android.support.v4.media.a_2.runQuery(queryBuilder, " DESC",
                new org.greenrobot.greendao.Property[]{UserVintageDao.Properties.Id}, 1);
        // Null when there is no scanned vintage or it has no creation date; String.valueOf later
        // turns that null into the text "null".
        Integer daysSinceLastScan = (userVintage == null || userVintage.getCreated_at() == null) ? null : Integer.valueOf(DateUtils2.timeBetween(userVintage.getCreated_at(), new Date(), TimeUnit.DAYS));
        User currentUser = UserUtils.getCurrentUser();
        // 0 when there is no current user or no count, which also blocks the profile request
        // below.
        int purchase_order_count = (currentUser == null || currentUser.getPurchase_order_count() == null) ? 0 : currentUser.getPurchase_order_count();
        Float medianBottlePrice = sharedPreferences.contains("median_bottle_price") ? sharedPreferences.getFloat("median_bottle_price", 0f) : null;
        if (profileLoadAllowed && userId > 0 && purchase_order_count > 0) {
            // Cleared before the request, so the request runs at most once per process even if it
            // throws.
            profileLoadAllowed = false;
            try {
                // execute() runs the request synchronously on the calling thread; any exception,
                // including the one Android raises for network use on the main thread, is caught
                // and logged.
                Response<WinePreferenceProfileBackend> profileResponse = UserSession.getRestInterface().getWinePreferenceProfile(userId).execute();
                if (profileResponse.isSuccessful()) {
                    try {
                        WinePreferenceProfileBackend winePreferenceProfileBackend = profileResponse.body();
                        UserWinePreferenceSync.insertProfilePreferences(userId, winePreferenceProfileBackend);
                        // The mean price replaces the cached value and is saved so later calls can
                        // read it without the request; if the body is null the exception is caught
                        // and the earlier cached value is kept.
                        medianBottlePrice = (float) winePreferenceProfileBackend.pricePreferences.mean;
                        sharedPreferences.edit().putFloat("median_bottle_price", medianBottlePrice).apply();
                    } catch (Exception e) {
                        Log.e("b", "Exception", e);
                    }
                }
            } catch (Exception e) {
                Log.e("b", "Exception", e);
            }
        }
        boolean lastOrderCallSuccessful = sharedPreferences.getBoolean("LAST_ORDER_CALL_SUCCESSFUL", false);
        long lastOrderCreatedAt = sharedPreferences.getLong("LAST_ORDER_CREATED_AT_IN_MILLIS", -1L);
        Long daysSinceLastOrder = null;
        // Fetches the newest order only for a known user with no earlier successful call and no
        // saved order time (-1 means none saved).
        if (userId > 0 && !lastOrderCallSuccessful && lastOrderCreatedAt == -1L) {
            try {
                Analytics.getInstance().log("setTrackingUserData");
                Response<ArrayList<PurchaseOrder>> ordersResponse = UserSession.getRestInterface().getPurchaseOrders(userId, 0, 1).execute();
                if (ordersResponse.isSuccessful()) {
                    // Marked successful before the body is read, so a user with no orders is not
                    // asked again; daysSinceLastOrder then stays null.
                    sharedPreferences.edit().putBoolean("LAST_ORDER_CALL_SUCCESSFUL", true).apply();
                    try {
                        ArrayList<PurchaseOrder> arrayList = ordersResponse.body();
                        if (arrayList != null && !arrayList.isEmpty()) {
                            OrderHistoryHelper.saveLastOrderDate(arrayList.get(0));
                            daysSinceLastOrder = OrderHistoryHelper.daysSinceLastOrder(sharedPreferences);
                        }
                    } catch (Exception e) {
                        Log.e("b", "Exception", e);
                    }
                }
            } catch (Exception e) {
                Log.e("b", "Exception", e);
            }
        } else {
            // Otherwise the value is computed from the order date already saved in preferences.
            daysSinceLastOrder = OrderHistoryHelper.daysSinceLastOrder(sharedPreferences);
        }
        int countForUser = UserVintageHelper.countForUser(CoreApplication.getUserId());
        int countUserReviews = VintageQueries.countUserReviews();
        int countWishlistedVintages = VintageQueries.countWishlistedVintages();
        int cellaredWines = VintageQueries.getCellarStats(DatabaseHelper.getInstance().daoSession, CoreApplication.getUserId())[1];
        int count = (int) DatabaseHelper.getUserWinePreferenceDao().count();
        // The same map feeds Mixpanel, Firebase and the debug entry; HashMap gives no fixed order
        // of the entries.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("days_since_last_scan", String.valueOf(daysSinceLastScan));
        hashMap.put("number_of_orders", String.valueOf(purchase_order_count));
        hashMap.put("median_bottle_price", String.valueOf(medianBottlePrice));
        hashMap.put("number_of_vintages", String.valueOf(countForUser));
        hashMap.put("number_of_ratings", String.valueOf(countUserReviews));
        hashMap.put("number_of_wish_wines", String.valueOf(countWishlistedVintages));
        hashMap.put("number_of_cellared_wines", String.valueOf(cellaredWines));
        hashMap.put("number_of_wine_prefs", String.valueOf(count));
        try {
            DatabaseHelper databaseHelper = ((AppComponent) ServiceLocator.getEntryPoint(context, AppComponent.class)).getDatabaseHelper();
            // listFiles counts only top-level entries and returns null when the directory is
            // missing; requireNonNull then throws, the empty catch swallows it, and neither size
            // property is set.
            File[] listFiles = new File(context.getCacheDir(), "api_cache").listFiles();
            Objects.requireNonNull(listFiles);
            long cacheSize = 0L;
            for (File file : listFiles) {
                cacheSize += file.length();
            }
            hashMap.put("cache_directory_size", String.valueOf(cacheSize));
            // page_count times page_size gives the database size in bytes, e.g. 1000 pages of 4096
            // bytes give 4096000.
            Cursor cursor = databaseHelper.rawQuery("SELECT page_count * page_size as size FROM pragma_page_count(), pragma_page_size()", null);
            cursor.moveToFirst();
            int databaseSize = cursor.getInt(0);
            cursor.close();
            hashMap.put("database_size", String.valueOf(databaseSize));
        } catch (Exception unused) {
        }
        hashMap.put("app language", LocaleProvider.getInstance().getLanguage());
        hashMap.put("days_since_last_order", daysSinceLastOrder != null ? String.valueOf(daysSinceLastOrder) : "null");
        hashMap.put("Push notifications enabled", String.valueOf(SystemNotificationHelper.areNotificationsEnabled(CoreApplication.instance)));
        hashMap.put("Geolocation tracking enabled", String.valueOf(CoreApplication.instance.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0));
        // uiMode bits 48 hold the night mode and 32 means night, so this is the system dark-mode
        // state.
        String darkMode = String.valueOf((CoreApplication.instance.getResources().getConfiguration().uiMode & 48) == 32);
        hashMap.put("dark mode enabled", darkMode);
        // The app-level night mode overrides the system setting unless it follows the system (-1)
        int nightMode = AppCompatDelegate.getDefaultNightMode();
        // App night mode 1 gives "false", 2 gives "true", and any other value besides -1 gives
        // "none".
        if (-1 != nightMode) {
            if (1 == nightMode) {
                darkMode = String.valueOf(false);
            } else if (2 == nightMode) {
                darkMode = String.valueOf(true);
            } else {
                darkMode = "none";
            }
        }
        hashMap.put("app dark mode enabled", darkMode);
        String stateCode = Address.getStateCode(sharedPreferences.getString("pref_key_state", null), country, CoreApplication.instance.getResources());
        // The state property is added only when a state code was found.
        if (!TextUtils.isEmpty(stateCode)) {
            hashMap.put("soltator_app_state", stateCode);
        }
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            // Each entry goes to the Mixpanel side through setUserProperty.
            setUserProperty(entry.getKey(), entry.getValue());
        }
        AppConfig appConfig = AppConfig.getInstance();
        String email = sharedPreferences.getString("prefs_email", "");
        FirebaseAnalytics firebaseAnalytics = appConfig.analytics;
        // Firebase properties are set only when its client exists; the email defaults to an empty
        // string.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserId(String.valueOf(userId));
            appConfig.analytics.setUserProperty("soltator_user_id", String.valueOf(userId));
            appConfig.analytics.setUserProperty("soltator_email", email);
            appConfig.analytics.setUserProperty("soltator_app_country", country);
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                appConfig.analytics.setUserProperty(entry.getKey(), entry.getValue());
            }
        }
        // The debug entry holds one string of "key: value" lines, one line per map entry.
        if (CoreApplication.instance.getWineListPreferences().getBoolean("pref_is_tracking_enabled", false)) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry2 : hashMap.entrySet()) {
                sb.append(entry2.getKey());
                sb.append(": ");
                sb.append(entry2.getValue());
                sb.append("\n");
            }
            TrackedEventAdapter.addEvent(AnalyticsEvent.FIREBASE_USER_PROPERTIES, new String[]{sb.toString()});
        }
    }
}
