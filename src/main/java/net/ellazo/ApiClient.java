package net.ellazo;

import com.google.gson.Gson;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;
import java.util.concurrent.Semaphore;

import app.network3.ServiceClient;
import app.network3.UserSession;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Static access to the app's backend client: the REST interface, the Gson set up with the
 * backend's adapters and the base address, all taken from the one {@link ServiceClient} of the
 * process.
 */
public final class ApiClient {

    /**
     * The backend's Gson, the same object the REST interface converts with.
     */
    public static final Gson gson = ServiceClient.getClient().gson;

    /**
     * The current token pair; never null, an empty pair when nobody is signed in. UserSession
     * keeps it in step with its own session.
     */
    public static OAuth loginToken = new OAuth();

    private static ApiClient instance;

    private ApiClient() {
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static SoltatorGoRestInterface getService() {
        return ServiceClient.getClient().getRestInterface();
    }

    public static SoltatorGoRestInterface getApi() {
        return getService();
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * The backend address without its closing "/", so callers can append a path that starts
     * with "/".
     */
    public static String getBaseUrl() {
        String baseUrl = ServiceClient.getClient().baseUrl;
        return baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
    }

    /**
     * On a 401 answer, refreshes the session's token once and repeats the request with the new
     * one. refreshLock lets one refresh run at a time.
     */
    public static final class TokenRefreshInterceptor implements Interceptor {

        public final Semaphore refreshLock = new Semaphore(1);

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            OAuth oAuth = UserSession.currentOAuth;
            if (response.code() != 401 || oAuth == null || oAuth.getRefreshToken() == null) {
                return response;
            }
            refreshLock.acquireUninterruptibly();
            try {
                // Another request may have refreshed the token while this one waited.
                if (UserSession.currentOAuth == oAuth && !UserSession.refreshToken(oAuth.getRefreshToken()).isSuccessful()) {
                    return response;
                }
            } finally {
                refreshLock.release();
            }
            OAuth refreshed = UserSession.currentOAuth;
            if (refreshed == null || refreshed.getAccessToken() == null) {
                return response;
            }
            response.close();
            return chain.proceed(request.newBuilder()
                    .header("Authorization", "Bearer " + refreshed.getAccessToken())
                    .build());
        }
    }
}
