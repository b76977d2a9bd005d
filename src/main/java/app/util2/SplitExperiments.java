/*
 * Wraps an experiment SDK client for the app. launch collects user and app attributes into one
 * shared map, builds a traffic key from the user or device id, and creates the client and manager
 * through initClient. Treatment lookups pass that map on every call, and getString checks local
 * overrides before asking the SDK. track sends events with normalized names. track, isAllowed and
 * getItems cope with a client that has not been created yet, but getEntry, getString and getRaw
 * need launch to have succeeded first.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.soltator.CoreApplication;

import io.split.android.client.dtos.Split;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.analytics.AnalyticsTracker;
import app.cards.RatingCounts;
import di.ServiceLocator;
import discover.DiscoverViewHolder;
import events.EventTask;
import experiments.ClientConfig;
import experiments.ExperimentClient;
import experiments.ExperimentFactory;
import experiments.ExperimentFactoryBuilder;
import experiments.ExperimentManager;
import experiments.TreatmentResult;
import keys.TrafficKey;
import logging.SdkLogger;
import net.ellazo.AnalyticsComponent;

/**
 * Provide easy access to <em>Experiments</em>.
 */
public final class SplitExperiments implements SettingsStore {
    public static SplitExperiments instance;

    /**
     * Client for querying experiments
     */
    public ExperimentClient splitClient;
    /**
     * Set together with the client in initClient. getItems reads split names from its storage and
     * returns null while it is unset.
     */
    public ExperimentManager splitManager;

    /**
     * Filled by launch and by the setters, given to the client in initClient, and passed again
     * with each treatment lookup, so later puts reach the next lookup. Values are only
     * overwritten, so a second launch keeps keys it skips this time, such as days_since_last_order
     * when that value is null.
     */
    public final HashMap attributes = new HashMap<>();

    /**
     * Consulted first in getString; a non-null override for a key replaces the SDK treatment.
     */
    public final TweaksOverrideStore localOverrides;

    public SplitExperiments(TweaksOverrideStore localOverrides) {
        this.localOverrides = localOverrides;
    }

    /**
     * Split expects our traffic key to be a string. We pick a prefix of android_ plus the id of
     * the anonymous fingerprint user (device id) if the user is anonymous and the user id if not.
     *
     * @param userId    Users database id.
     * @param deviceId  Anonymous device id.
     * @param anonymous A flag to indicate the users anonymous status.
     * @return The desired user object.
     */
    public static TrafficKey buildKey(long userId, String deviceId, boolean anonymous) {
        TrafficKey key;

        if (anonymous) {
            // Anonymous user.
            key = new TrafficKey("android_" + deviceId);
        } else {
            // Regular user.
            key = new TrafficKey(Long.toString(userId));
        }

        return key;
    }

    @Override
    public final synchronized void track(AnalyticsTracker.AnalyticsEvent event, Serializable... details) {
        // Each event gets its own map, separate from the shared attributes, with platform always
        // set.
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("platform", "android");
        if (details != null) {
            // details alternate key and value. A trailing key without a value is skipped, and a
            // null value is stored as null.
            for (int i = 0; i < details.length; i += 2) {
                try {
                    if (i + 1 < details.length) {
                        Serializable value = details[i + 1];
                        attributes.put(String.valueOf(details[i]), value != null ? value.toString() : null);
                    }
                } catch (IllegalArgumentException e) {
                }
            }
        }
        if (splitClient != null) {
            String name = event.label;
            // Lower-cases the name, then turns " - " into "-" before spaces become underscores, so
            // "Wine Scan - Done" becomes "wine_scan-done". In the other order the dash would
            // become "_-_".
            name = name.toLowerCase().
                                replace(" - ", "-").
                                replace(" ", "_");
            splitClient.track(name, attributes);
        }
    }

    @Override
    public final boolean isAllowed(Set set) {
        // Stores the segments and returns the SDK's update result. It returns false without
        // storing anything when no client exists.
        if (splitClient != null) {
            attributes.put("segments", set);
            return splitClient.updateSegments(set);
        }
        return false;
    }

    @Override
    public final void removeKey(String country) {
        // Records the country only when it is non-empty, so an empty or null country keeps the
        // earlier value.
        if (!TextUtils.isEmpty(country)) {
            attributes.put("soltator_app_country", country);
        }
    }

    @Override
    public final void setKey(String state) {
        // Stores the state as given, null included, replacing any earlier value.
        attributes.put("soltator_app_state", state);
    }

    @Override
    public final Pair<String, DiscoverViewHolder.ExperimentConfig> getEntry() {
        // Needs a created client. If the config JSON cannot be parsed, null is returned instead of
        // a pair.
        TreatmentResult result = splitClient.getConfigTreatment(attributes);
        String treatment = result.treatment;
        Pair<String, DiscoverViewHolder.ExperimentConfig> conf = null;
        try {
            conf = Pair.create(treatment, new Gson().fromJson(result.config, DiscoverViewHolder.ExperimentConfig.class));
        } catch (JsonSyntaxException e) {
            e.getMessage();
        }

        return conf;

    }

    @Override
    public final String getString(String key) {
        // A non-null local override returns right away and skips the SDK lookup and its analytics
        // property.
        String toggl = (String) localOverrides.getOverrides().get(key);
        if (toggl == null) {
            toggl = this.getTreatmentLogged(key);
        }
        return toggl;
    }

    @Override
    public final synchronized void launch(Context context, long id, String deviceId, boolean anonymous, RatingCounts ratingCounts, String country, String state, Long daysSinceLastOrder, int cellaredWinesCount, Integer daysSinceLastScan, Float medianBottlePrice, int winePrefsCount, Long createdAt, Set segments) {
        String key = anonymous ? "anonymous" : "user";

        ClientConfig.Builder builder = new ClientConfig.Builder();
        builder.blockUntilReadyTimeout = 30;
        builder.readTimeout = 30;
        builder.eventsFirstPushWindow = true;
        builder.key = key;
        builder.eventsPushRate = 5 * 60;
        attributes.put("platform", "android");
        putRatingCounts(ratingCounts);
        removeKey(country);
        setKey(state);
        if (daysSinceLastOrder != null) {
            attributes.put("days_since_last_order", daysSinceLastOrder);
        }
        attributes.put("number_of_cellared_wines", cellaredWinesCount);
        if (daysSinceLastScan != null) {
            attributes.put("days_since_last_scan", daysSinceLastScan);
        }
        // Stored even when null, unlike the day counts above, which are skipped when missing.
        attributes.put("median_bottle_price", medianBottlePrice);
        attributes.put("number_of_wine_prefs", winePrefsCount);

        // Only a positive creation time is recorded. The day count is days elapsed since that
        // time, e.g. a creation time 86,400,000 ms ago gives 1.
        if (createdAt != null && createdAt > 0) {
            attributes.put("registered_at", createdAt);
            long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - createdAt);
            attributes.put("days_since_registration_date", days);
        }

        String version = "2022.42.0";
        // The dots are removed for this attribute, so a version "1.2.3" would be sent as "123";
        // app_version keeps the dotted form.
        attributes.put("android_app_version", version.replace(".", ""));
        attributes.put("app_version", "2022.42.0");
        attributes.put("segments", segments);
        // Runs after the version attributes and before the client is built, so the flag is part of
        // the first treatment request.
        putEarlyBetaFlag();
        ClientConfig config = builder.build();
        try {
            TrafficKey finalPayload = buildKey(id, deviceId, anonymous);
            initClient(ExperimentFactoryBuilder.build(finalPayload, config, context));
        } catch (Exception e) {
            Log.e("y3", "Exception", e);
        }
    }

    @Override
    public final ArrayList getItems() {
        ArrayList<String> splits = null;

        if (splitManager != null) {
            splits = new ArrayList<>();

            try {
                if (splitManager.destroyed) {
                    SdkLogger.log("Manager has already been destroyed - no calls possible");
                } else {

                    Map<String, Split> split = splitManager.storage.getAll();
                    if (split != null) {
                        if (split.size() > 0) {
                            for (Split split1 : split.values()) {
                                splits.add(split1.name);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                SdkLogger.log("Error getting split names: " + e.getLocalizedMessage());
            }
        }
        return splits;
    }
    
    @Override
    public final String getRaw(String key) {
        return getTreatmentLogged(key);
    }

    /**
     * Fetch the treatment from the currently initialized split client
     *
     * @param key Experiment key.
     * @return The desired treatment while supporting on demand updates.
     */
    public final String getTreatmentLogged(String key) {
        // Each SDK lookup also records the treatment as the user property "Experiment: " plus the
        // key, so it runs on every uncached call.
        String treatment = splitClient.getTreatment(key, this.attributes);
        ((AnalyticsComponent) ServiceLocator.get(CoreApplication.instance, AnalyticsComponent.class)).getEventTracker().setUserProperty("Experiment: " + key, treatment);
        return treatment;
    }

    public final void putEarlyBetaFlag() {
        try {
            String version = "2022.42.0";
            // A Danish-locale calendar uses Monday-start weeks that need four days in the first
            // week, and UTC makes the week number the same on every device.
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"), new Locale("da", "DK"));
            int week = cal.get(Calendar.WEEK_OF_YEAR);
            int currentWeek = week - 1;
            String[] vString = version.split("\\.");

            // True when last week's number equals the version's middle part, e.g. week 43 against
            // a middle part of 42. On any exception the attribute is not written.
            boolean earlyBetaVersion = currentWeek == Integer.parseInt(vString[1]);
            attributes.put("early_beta_user", earlyBetaVersion);
        } catch (Exception e) {
            // Ignore
        }
    }

    public final void putRatingCounts(RatingCounts ratingCounts) {
        // Nothing is written when ratingCounts is null.
        if (ratingCounts != null) {
            attributes.put("number_of_ratings", ratingCounts.ratings);
            attributes.put("number_of_reviews", ratingCounts.reviews);
            attributes.put("number_of_wish_wines", ratingCounts.wishWines);
            attributes.put("number_of_vintages", ratingCounts.vintages);
            // A null order count writes 0 only when no count is stored yet, so a known value is
            // not reset.
            if (ratingCounts.orders != null) {
                attributes.put("number_of_orders", ratingCounts.orders);
            } else if (!attributes.containsKey("number_of_orders")) {
                // Only update the number of orders if it is unknown otherwise.
                attributes.put("number_of_orders", 0);
            }
        }
    }

    /**
     * Attributes are set before the ready listener is added, and the trace starts just before it,
     * so the trace covers the wait until the SDK is ready.
     */
    public final void initClient(ExperimentFactory result) {
        splitClient = result.client();
        splitClient.setAttributes(this.attributes);
        final Trace trace = Trace.create("split_sdk_ready");
        trace.start();
        long start = System.currentTimeMillis();
        splitClient.addReadyListener(new SplitReadyListener(start, trace));
        splitManager = result.manager();
    }

    /**
     * Stops the trace when the SDK reports ready, ending the split_sdk_ready measurement that
     * initClient started.
     */
    private static final class SplitReadyListener extends EventTask {
        private final Trace trace;

        private SplitReadyListener(long start, Trace trace) {
            this.trace = trace;
        }

        @Override
        public final void onReady() {
            long time = System.currentTimeMillis();
            this.trace.stop();
        }
    }
}
