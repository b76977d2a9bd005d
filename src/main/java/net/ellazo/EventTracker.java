package net.ellazo;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.analytics.AnalyticsTracker.SignInMethod;

/**
 * The app's analytics sink: events, screens, sign-in and sign-up, revenue and user properties.
 * tracking.AnalyticsTracker implements it.
 */
public interface EventTracker {
    void alias(long userId);

    void identify(long userId);

    void setUserProperty(String key, String value);

    void trackAuthProvider(int provider);

    void trackEvent(AnalyticsEvent analyticsEvent, Serializable... serializableArr);

    /** A wine-page event known only by its name ("Android - Wine Page - Add Place"), sent as the other such events are. */
    default void trackEvent(String event) {
        app.analytics2.Analytics.track(event);
    }

    /**
     * The event with its name-value pairs, as AnalyticsTracker tracks it.
     */
    void track(AnalyticsEvent event, Serializable... extras);

    void trackKpi(String event, String label);

    void trackLogin(SignInMethod signInMethod);

    void trackRevenue(double amount, String str);

    void trackScreen(String category);

    void trackSignUp(SignInMethod signInMethod);

    void reset();

    void setUserProperties(SharedPreferences sharedPreferences, Context context, long userId);

    /**
     * Keeps the sign-in method as a property sent with every later event.
     */
    void sendSignInMethod(SignInMethod signInMethod);

    /**
     * The sign-in flows report a successful sign-in under this name.
     */
    default void trackSignInMethod(SignInMethod signInMethod) {
        trackLogin(signInMethod);
    }

    default void identifyUser(Long userId) {
        identify(userId);
    }

    default void setUserId(Long userId) {
        identify(userId);
    }

    default void setUserAlias(Long userId) {
        alias(userId);
    }

    default void setSignInMethod(SignInMethod signInMethod) {
        sendSignInMethod(signInMethod);
    }

    default void trackSignIn(SignInMethod signInMethod) {
        trackLogin(signInMethod);
    }

    default void trackRegistration(SignInMethod signInMethod) {
        trackSignUp(signInMethod);
    }

    /**
     * The onboarding screens report the sign-in provider's step under this name.
     */
    default void trackStep(int provider) {
        trackAuthProvider(provider);
    }

    default void trackWithKeys(AnalyticsEvent event, Serializable... extras) {
        track(event, extras);
    }

    default void onUserWineDataDownloaded(SharedPreferences sharedPreferences, Context context, long userId) {
        setUserProperties(sharedPreferences, context, userId);
    }

    /** The app config's name for setUserProperty: a remote flag's value kept as a user property. */
    default void put(String key, String value) {
        setUserProperty(key, value);
    }

    /** The app config's name for setUserProperties, once the flags are fetched for a signed-in user. */
    default void update(SharedPreferences sharedPreferences, Context context, long userId) {
        setUserProperties(sharedPreferences, context, userId);
    }

    /**
     * Counts one more occurrence of the event and returns the count so far, kept across launches.
     */
    int incrementOccurrences(AnalyticsEvent event);

    default int getOccurrenceCount(AnalyticsEvent event) {
        return incrementOccurrences(event);
    }

    default int getOccurrences(AnalyticsEvent event) {
        return incrementOccurrences(event);
    }

    default int occurrenceCount(AnalyticsEvent event) {
        return incrementOccurrences(event);
    }

    default int getEventCount(AnalyticsEvent event) {
        return incrementOccurrences(event);
    }

    /**
     * Sets one property on the user's profile.
     */
    void pushToMixpanel(Object value, String property);

    default void trackProperty(Object value, String property) {
        pushToMixpanel(value, property);
    }

    void trackGooglePayEnabled(int value);

    default void setGooglePayEnabled(int value) {
        trackGooglePayEnabled(value);
    }
}
