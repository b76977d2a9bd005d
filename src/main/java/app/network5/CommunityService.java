/*
 * Sends JSON requests to a community support API with an Accept-Language header taken from one of
 * two configured languages. When the server rejects a request with an invalid-filter error, it
 * retries in the default language. Config builds the base URL and carries the context, client,
 * token and languages into the CommunityService constructor. newJsonRequest and applyHeaders build
 * request builders. RetryCallback forwards success and completion into its own result task and
 * inspects failures. Once a retry clears the shared hasLocalizedLanguage flag, every later
 * newJsonRequest uses the default language.
 */
package app.network5;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import api.ApiException;
import api.OAuthToken;
import api.RequestFactory;

import client.HttpClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import app.helpcenter.model.HelpCenterErrorResponse;

import app.http.RequestWrapper;
import app.http.UrlWrapper;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Set;

import logging.Logger;
import logging.LoggerFactory;

import app.tasks3.Task;
import app.tasks3.TaskImpl;

import okhttp3.HttpUrl;

public final class CommunityService implements chatter.ChatterRequest {
    
    /**
     * This is an inner class rather than a static one because it reads the enclosing service's
     * gson, client, credentials and hasLocalizedLanguage when a failure arrives.
     */
    public final class RetryCallback<T extends Object>
        implements Task.SuccessListener<T>, Task.FailureListener, Task.CompleteListener {

        public final HttpUrl url;
        public final Class<T> type;
        /**
         * Callers get this task; the outcome of the first attempt, or of the retry forwarded into
         * it, lands here.
         */
        public final TaskImpl<T> result = new TaskImpl<T>();

        public RetryCallback(HttpUrl url, Class<T> type) {
            this.url = url;
            this.type = type;
        }

        @Override
        public final void onComplete(Task<?> task) {
            result.trySetCompleted();
        }

        @Override
        public final void onSuccess(Task<?> task, T result) {
            this.result.trySetResult(result);
        }

        @Override
        public final void onFailure(Throwable th) {
            boolean invalidFilter = false;
            if (!(th instanceof ApiException)) {
                result.trySetException(th);
                return;
            }
            ApiException apiException = (ApiException) th;
            int statusCode = apiException.code;
            String error = apiException.body;
            // Only a 400 with a body is parsed, as a JSON array of error responses; a body that is
            // not valid JSON for that type counts as no invalid filter.
            if (statusCode == 400 && error != null) {
                try {
                    HelpCenterErrorResponse[] errorResponses = gson.fromJson(error, HelpCenterErrorResponse[].class);

                    if (errorResponses != null) {
                        for (HelpCenterErrorResponse errorResponse : errorResponses) {
                            if (errorResponse.isInvalidFilter()) {
                                invalidFilter = true;
                                break;
                            }
                        }
                    }
                } catch (JsonSyntaxException unused) {
                    invalidFilter = false;
                }
            }
            // An invalid filter error is retried once with the default language
            if (invalidFilter) {
                // The flag is cleared before the retry is built so newJsonRequest picks
                // defaultLanguage, and it stays false for later requests from this service.
                hasLocalizedLanguage = false;
                RequestWrapper request = new RequestWrapper(newJsonRequest(url));
                client.execute(RequestFactory.create(credentials, request, type, gson))
                    .forward(result);
            } else {
                result.trySetException(th);
            }
        }
    }

    public static final Logger LOG = LoggerFactory.getLogger(CommunityService.class, null);
    public final HttpClient client;
    public final Gson gson;
    public final String defaultLanguage;
    public final String localizedLanguage;
    public final HttpUrl communityUrl;
    public boolean hasLocalizedLanguage;
    public final Context context;
    public final OAuthToken credentials;

    public CommunityService(Config config) {
        GsonBuilder gson = new GsonBuilder();
        gson.setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        this.gson = gson.create();
        LOG.log(1, "Initializing HttpService with community URL {}", new Object[]{ config.baseUrl });
        this.communityUrl = config.baseUrl;
        this.context = config.context;
        // Config's constructor leaves clientFactory unset, so it has to be assigned on the Config
        // before this runs, or client stays null.
        this.client = config.clientFactory;
        this.localizedLanguage = config.localizedLanguage;
        this.defaultLanguage = config.defaultLanguage;
        // This is true only when the codes differ: localized "fr" with default "en" gives true,
        // while "en" with "en" gives false. A null localizedLanguage throws here.
        this.hasLocalizedLanguage = !localizedLanguage.equals(defaultLanguage);
        this.credentials = config.credentials;
    }

    /**
     * Sets the URL, then adds each map entry as a header in HashMap iteration order. A null url
     * fails the check before anything is added, and a non-String header value fails the cast.
     */
    public static RequestWrapper.RequestBuilder applyHeaders(HttpUrl httpUrl, HashMap hashMap) {
        RequestWrapper.RequestBuilder builder = new RequestWrapper.RequestBuilder();
        Intrinsics.checkNotNullParameter(httpUrl, "url");
        builder.builder.url(httpUrl);
        for (String name : (Set<String>) hashMap.keySet()) {
            builder.builder.addHeader(name, (String) hashMap.get(name));
        }
        return builder;
    }

    public final RequestWrapper.RequestBuilder newJsonRequest(HttpUrl httpUrl) {
        // The shared flag is read at call time, so a request built after a retry cleared it
        // carries defaultLanguage.
        String language = this.hasLocalizedLanguage ? this.localizedLanguage : this.defaultLanguage;
        HashMap hashMap = new HashMap();
        hashMap.put("Accept", "application/json");
        hashMap.put("Accept-Language", language);
        return applyHeaders(httpUrl, hashMap);
    }

    @Override
    public final boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and an absent active network both report not connected.
        NetworkInfo activeNetworkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static final class Config {
        public final String defaultLanguage;
        public OAuthToken credentials;
        public HttpClient clientFactory;
        public final String localizedLanguage;
        public HttpUrl baseUrl;
        public final Context context;

        public Config(Context context, String url, String defaultLanguage, String localizedLanguage, OAuthToken oAuthToken) {
            this.context = context;
            // Base URL becomes url followed by services/data/v44.0/support.
            UrlWrapper.Builder builder = new UrlWrapper.Builder().parse(url);
            // addPathSegments splits on the slash, so services and data become two separate
            // segments ahead of v44.0 and support.
            builder.builder.addPathSegments("services/data");
            builder.builder.addPathSegment("v44.0");
            builder.builder.addPathSegment("support");
            this.baseUrl = builder.builder.build();
            this.defaultLanguage = defaultLanguage;
            this.localizedLanguage = localizedLanguage;
            this.credentials = oAuthToken;
        }
    }
}
