/*
 * Builds a single Gson, OkHttpClient and Retrofit set per process and gives out the Retrofit
 * implementation of the backend interface. Gson gets the project's type adapters, and Retrofit
 * uses it as its converter. The OkHttpClient has 30-second connect and read timeouts and an
 * interceptor that adds the bearer token. getClient creates everything lazily on its first call,
 * and getInstance, getRestInterface and getInterface are aliases for it. The interceptor reads
 * UserSession.currentOAuth on every request, so a later sign-in or sign-out changes the header
 * without rebuilding the client.
 */
package app.network3;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.soltator.CoreApplication;
import com.soltator.gsonserializers.ActivityItemTypeAdapter;
import com.soltator.gsonserializers.BannerAdapter;
import com.soltator.gsonserializers.DeleteUserBackgroundBodyTypeAdapter;
import com.soltator.gsonserializers.DeleteUserPhotoBodyTypeAdapter;
import com.soltator.gsonserializers.SoltatorDateAdapter;
import com.soltator.gsonserializers.StatusAdapter;
import com.soltator.gsonserializers.UriAdapter;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.Status;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;
import java.util.Currency;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.json.CurrencyTypeAdapter;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the HTTP client, the Gson set up with the backend's adapters and the Retrofit
 * implementation of {@link SoltatorGoRestInterface}. One client serves the whole process; every
 * request carries the current session's bearer token when there is one.
 */
public final class ServiceClient {

    /**
     * Backend address; the system property "soltator.api.url" replaces it (a local server, for
     * example). It must end with "/".
     */
    public static final String DEFAULT_BASE_URL = "https://api.soltator.com/";

    /**
     * Created by the first getClient call and never replaced, so the base URL is fixed for the
     * process's lifetime.
     */
    private static ServiceClient client;

    public final String baseUrl;
    public final Gson gson;
    public final OkHttpClient httpClient;
    public final Retrofit retrofit;
    private final SoltatorGoRestInterface restInterface;

    /**
     * The order matters: gson and httpClient must exist before the Retrofit builder below takes
     * them.
     */
    private ServiceClient(String baseUrl) {
        this.baseUrl = baseUrl;
        this.gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new SoltatorDateAdapter())
                .registerTypeAdapter(Uri.class, new UriAdapter())
                .registerTypeAdapter(Status.class, new StatusAdapter())
                .registerTypeAdapter(Currency.class, new CurrencyTypeAdapter())
                .registerTypeAdapter(ActivityItem.class, new ActivityItemTypeAdapter())
                .registerTypeAdapter(Banner.class, new BannerAdapter())
                .registerTypeAdapterFactory(new DeleteUserPhotoBodyTypeAdapter())
                .registerTypeAdapterFactory(new DeleteUserBackgroundBodyTypeAdapter())
                .create();
        // Every call made through retrofit or restInterface goes through this client, so it gets
        // the timeouts and the token interceptor.
        this.httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // This is read on each request, not when the client is built. A token
                        // stored after startup is used by the next request, and a cleared session
                        // sends no header.
                        OAuth oAuth = UserSession.currentOAuth;
                        // A request that names its own Authorization keeps it.
                        if (oAuth != null && oAuth.getAccessToken() != null && request.header("Authorization") == null) {
                            request = request.newBuilder()
                                    .header("Authorization", "Bearer " + oAuth.getAccessToken())
                                    .build();
                        }
                        // The request goes on unchanged when there is no session, no access token,
                        // or an explicit Authorization header.
                        return chain.proceed(request);
                    }
                })
                .build();
        // Retrofit's baseUrl throws IllegalArgumentException when the URL's path does not end in
        // "/", so a bad system property fails here on the first getClient call.
        this.retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // The proxy is built once here and the same object is handed out by both getters.
        this.restInterface = retrofit.create(SoltatorGoRestInterface.class);
    }

    /**
     * The lock stops concurrent first calls from building two clients. The system property is read
     * only on that first call, so setting it later has no effect.
     */
    public static synchronized ServiceClient getClient() {
        if (client == null) {
            client = new ServiceClient(System.getProperty("soltator.api.url", DEFAULT_BASE_URL));
        }
        return client;
    }

    public static ServiceClient getInstance() {
        return getClient();
    }

    public SoltatorGoRestInterface getRestInterface() {
        return restInterface;
    }

    public SoltatorGoRestInterface getInterface() {
        return restInterface;
    }

    public long getUserId() {
        return CoreApplication.getUserId();
    }

    /**
     * A user search socket ranking contextUserIds first (may be null), open as long as lifecycleOwner.
     */
    public search.SearchClient createSearchClient(java.util.List<Long> contextUserIds, Object lifecycleOwner) {
        // This only delegates. The socket's lifetime is tied to lifecycleOwner, not to this
        // client.
        return search.SearchService.getInstance().createClient(contextUserIds, lifecycleOwner);
    }
}
