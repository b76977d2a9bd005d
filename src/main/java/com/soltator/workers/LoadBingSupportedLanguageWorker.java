/*
 * Refreshes the stored set of language keys that the translator service supports, at most once a
 * day, keeping a bearer token in preferences along the way. It reads the last language-fetch time,
 * and only when that is missing or older than a day does it reuse the stored token or issue a new
 * one, then request the languages. All state lives in the shared preferences from CoreApplication,
 * so the token and its timestamp written here are read again on the next run.
 */
package com.soltator.workers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import di.ServiceLocator;

import api.TranslatorTokenApiProvider;
import api.TranslatorApiProvider;

import com.soltator.CoreApplication;
import com.soltator.restmanager.jsonModels.Language;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * Only IOException produces retry; an unsuccessful token or language response, or an empty body,
 * ends in success, and the fetch time is left unchanged, so the next run tries again.
 */
public class LoadBingSupportedLanguageWorker extends ConnectedWorker {

    private static final String TAG = "LoadBingSupportedLanguageWorker";

    public LoadBingSupportedLanguageWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * The lint suppression is there because commit() writes synchronously on the worker thread
     * instead of using apply(); the values are on disk when the method returns.
     */
    @SuppressLint("ApplySharedPref")
    @NonNull
    @Override
    public final Result doConnectedWork() {


        // Call web-api to get supported languages from API

        long since_last_time_since_languages = CoreApplication.instance.getWineListPreferences().getLong("PREF_KEY_BING_TIME_SINCE_LAST_GET_SUPPORTED_LANGUAGE_CALL", 0);
        // A stored value of 0 means the languages were never fetched; otherwise the gap must
        // exceed 86,400,000 ms, e.g. a fetch 25 hours ago triggers a refresh while one 23 hours
        // ago skips straight to success.
        if (since_last_time_since_languages == 0 || ((System.currentTimeMillis() - since_last_time_since_languages) > TimeUnit.DAYS.toMillis(1))) {
            String accessToken = CoreApplication.instance.getWineListPreferences().getString("PREF_KEY_BING_ACCESS_TOKEN", null);
            long last_time_since_token_call = CoreApplication.instance.getWineListPreferences().getLong("PREF_KEY_BING_TIME_SINCE_LAST_TOKEN_CALL", 0);

            // A new token is issued if no accessToken or time since last call is more than 8 minutes
            boolean tokenExpired = accessToken == null || last_time_since_token_call == 0 || (System.currentTimeMillis() - last_time_since_token_call) > TimeUnit.MINUTES.toMillis(8);
                try {
                    TranslatorTokenApiProvider api = (TranslatorTokenApiProvider) ServiceLocator.get(getApplicationContext(), TranslatorTokenApiProvider.class);
                    // When the token is still fresh no request is made and tokenResponse stays
                    // null; the check below short-circuits on !tokenExpired, so isSuccessful() is
                    // never called on null.
                    Response<String> tokenResponse = tokenExpired ? api.getTokenApi().issueToken().execute() : null;
                    if (!tokenExpired || tokenResponse.isSuccessful()) {
                        // Either the body of the new token response or the cached token, so the
                        // same code path serves both cases.
                        String newToken = tokenExpired ? tokenResponse.body() : accessToken;
                        if (newToken != null && !TextUtils.isEmpty(newToken)) {
                            if (tokenExpired) {
                                // Token and its issue time are saved together so the 8-minute
                                // check (480,000 ms) starts from now; a token saved at 10:00 is
                                // reused at 10:07 and replaced at 10:09.
                                CoreApplication.instance.getWineListPreferences().edit().putString("PREF_KEY_BING_ACCESS_TOKEN", newToken).commit();
                                CoreApplication.instance.getWineListPreferences().edit().putLong("PREF_KEY_BING_TIME_SINCE_LAST_TOKEN_CALL", System.currentTimeMillis()).commit();
                            }


                            // Continue to use the token and call again
                            TranslatorApiProvider translatorApiProvider = (TranslatorApiProvider) ServiceLocator.get(getApplicationContext(), TranslatorApiProvider.class);
                            // The issued or still valid stored token goes in as a bearer header;
                            // the stored value is not reread.
                            Response<Language> response = translatorApiProvider.getTranslatorApi().getLanguagesForTranslate("Bearer " + newToken).execute();
                            if (response.isSuccessful()) {
                                Language language = response.body();
                                // The supported-language set and fetch time are only stored when
                                // the body carries a translation map; a null body or map leaves
                                // the old set in place.
                                if (language != null && language.translation != null) {
                                    HashSet<String> supportedLanguages = new HashSet<>(language.translation.size());

                                    // Only the map keys are kept; the values are Void and carry
                                    // nothing.
                                    for (Map.Entry<String, Void> entry : language.translation.entrySet()) {
                                        supportedLanguages.add(entry.getKey());
                                    }

                                    CoreApplication.instance.getWineListPreferences().edit().putStringSet("PREF_KEY_BING_SUPPORTED_LANGUAGES", supportedLanguages).commit();
                                    // Stamping the fetch time after the set is written means a
                                    // crash between the two commits leaves the old time, causing
                                    // one more fetch rather than a stale one.
                                    CoreApplication.instance.getWineListPreferences().edit().putLong("PREF_KEY_BING_TIME_SINCE_LAST_GET_SUPPORTED_LANGUAGE_CALL", System.currentTimeMillis()).commit();
                                }
                            } else {
                                Log.e(TAG, "Error calling getLanguagesForTranslate");
                            }
                        }
                    }
                } catch (IOException e) {
                    Log.e(TAG, "IOException", e);
                    return Result.retry();
                }
        }

        return Result.success();
    }
}
