/*
 * Keeps the signed-in user's session in static fields and preference files for the rest of the
 * app. storeOAuth and clearSession update three things together: the currentOAuth and credentials
 * fields, ApiClient.loginToken, and the token preference file. The password, social and refresh
 * grants run synchronously and pass through storeIfSuccessful, so only a successful response with
 * a body replaces the session, and a failure leaves the old one in place. ServiceClient's
 * interceptor reads currentOAuth, so the next request carries whatever token was stored last.
 * saveUserProfile writes profile values to a second preference file, and the getters read them
 * back with defaults.
 */
package app.network3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.social.UserUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's session: the OAuth token pair (kept in the "supervolley" preferences), the
 * token grants, the user's stored profile values and the access to the backend client.
 */
public final class UserSession {

    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    /**
     * Tokens are kept in this file, apart from the profile preferences that preferences() returns.
     */
    private static final String TOKEN_PREFERENCES = "supervolley";

    /**
     * Language codes the backend serves content in, as used for "localeCode".
     */
    public static final List<String> supportedLocales = Collections.unmodifiableList(Arrays.asList(
            "en", "fr_FR", "de_DE", "it_IT", "pt_BR", "pt_PT", "es", "ca_ES", "tr", "ro_RO", "da_DK",
            "ja", "nl_NL", "zh_CN", "zh_HK", "ru_RU", "sv_SE", "pl"));

    /**
     * Permissions asked of a social network at sign-in.
     */
    public static final List<String> scopes = Collections.unmodifiableList(Arrays.asList("email", "public_profile"));

    /**
     * The current token pair, null when nobody is signed in. credentials is the same object.
     */
    public static OAuth currentOAuth;
    /**
     * Both storeOAuth and clearSession assign it together with currentOAuth.
     */
    public static OAuth credentials;

    private static UserSession instance;

    private UserSession() {
    }

    /**
     * The instance holds no state of its own; all session state is static, so every caller sees
     * the same values with or without it.
     */
    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public static ServiceClient getServiceClient() {
        return ServiceClient.getClient();
    }

    public static SoltatorGoRestInterface getRestInterface() {
        return ServiceClient.getClient().getRestInterface();
    }

    public static SoltatorGoRestInterface getApi() {
        return getRestInterface();
    }

    public static SoltatorGoRestInterface getApiService() {
        return getRestInterface();
    }

    public static SoltatorGoRestInterface getService() {
        return getRestInterface();
    }

    public static SoltatorGoRestInterface getSoltatorRestInterface() {
        return getRestInterface();
    }

    public SoltatorGoRestInterface getGoSoltatorRestInterface() {
        return getRestInterface();
    }

    public static long getUserId() {
        return CoreApplication.getUserId();
    }

    public static OAuth getCurrentOAuth() {
        return currentOAuth;
    }

    /**
     * A stored OAuth whose access token is null counts as signed out, the same test the
     * interceptor uses before adding a header.
     */
    public static boolean isSessionActive() {
        return currentOAuth != null && currentOAuth.getAccessToken() != null;
    }

    /**
     * Makes oAuth the current token pair and stores it; null signs the session out.
     */
    public static synchronized void storeOAuth(OAuth oAuth) {
        if (oAuth == null) {
            clearSession();
            return;
        }
        // The in-memory fields are set before the preferences are written, and apply() writes to
        // disk asynchronously. A request made right after this returns already uses the new token.
        currentOAuth = oAuth;
        credentials = oAuth;
        // The other API client gets the same object, so both clients send the same token.
        net.ellazo.ApiClient.loginToken = oAuth;
        tokenPreferences().edit()
                .putString("oauth_token", oAuth.getAccessToken())
                .putString("refresh_token", oAuth.getRefreshToken())
                .putLong("token_expires", oAuth.getExpires())
                .apply();
    }

    public static synchronized void clearSession() {
        currentOAuth = null;
        credentials = null;
        // On sign-out this client gets a new empty OAuth object, not null.
        net.ellazo.ApiClient.loginToken = new OAuth();
        tokenPreferences().edit()
                .remove("oauth_token")
                .remove("refresh_token")
                .remove("token_expires")
                .apply();
    }

    /**
     * Password grant; a successful answer becomes the current session. Blocks on the network.
     */
    public static Response<OAuth> loginWithPassword(String username, String password) throws IOException {
        // execute() blocks the calling thread. A transport failure throws IOException before
        // anything is stored, so the current session stays.
        return storeIfSuccessful(getRestInterface().requestOAuthTokenLogin(
                "password", username, password, CLIENT_ID, CLIENT_SECRET).execute());
    }

    /**
     * Exchanges a social network's token for the user with externalId on that network.
     */
    public static Response<OAuth> loginWithSocialNetwork(SocialNetwork socialNetwork, String externalId, String accessToken) throws IOException {
        return storeIfSuccessful(getRestInterface().requestOAuthTokenExternal(
                "external", socialNetwork, accessToken, externalId, CLIENT_ID, CLIENT_SECRET).execute());
    }

    public static Response<OAuth> refreshToken(String refreshToken) throws IOException {
        long userId = getUserId();
        // The user id is sent only when one is stored: with a user id of 0 the call gets null in
        // its place.
        return storeIfSuccessful(getRestInterface().refreshToken(
                "refresh_token", refreshToken, CLIENT_ID, CLIENT_SECRET, userId > 0L ? userId : null).execute());
    }

    private static Response<OAuth> storeIfSuccessful(Response<OAuth> response) {
        // For example, a 401 answer is not successful, so the session is kept and the response
        // goes back to the caller to inspect. A 200 with no body is also not stored.
        if (response.isSuccessful() && response.body() != null) {
            storeOAuth(response.body());
        }
        return response;
    }

    /**
     * Sends the push token to the backend in the background; failures are dropped, the token is
     * sent again with the next refresh.
     */
    public static void sendPushToken2(String token) {
        // A null token returns at once without a network call.
        if (token == null) {
            return;
        }
        // enqueue runs the call off the calling thread. Both callbacks are empty, so the result is
        // never looked at.
        getRestInterface().sendPushToken(token).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
    }

    /**
     * Stores the user sent by the server and, when it is the signed-in user, its profile values in
     * the preferences the screens read.
     */
    public static User saveUserProfile(UserBackend userBackend) {
        // A user without an id is neither stored nor written to the preferences.
        if (userBackend == null || userBackend.getId() == null) {
            return null;
        }
        User user = saveUser(userBackend);
        long userId = getUserId();
        // A stored id of 0 means nobody has signed in yet, so the first profile saved becomes the
        // current user. If user 42 is signed in, saving user 7 stores its User row but leaves the
        // preferences as they are.
        if (userId == 0L || userId == userBackend.getId()) {
            SharedPreferences.Editor editor = preferences().edit();
            editor.putLong("userId", userBackend.getId());
            // Email and the other guarded values below are written only when present, so older
            // values remain. Alias, names, bio and website are always written, and Android treats
            // putString with null as removing the key.
            if (userBackend.email != null) {
                editor.putString("prefs_email", userBackend.email);
            }
            editor.putString("pref_key_alias", userBackend.getAlias());
            editor.putString("pref_key_first_name", userBackend.first_name);
            editor.putString("pref_key_last_name", userBackend.last_name);
            editor.putBoolean("pref_key_featured", userBackend.getIs_featured());
            editor.putString("pref_key_bio", userBackend.getBio());
            editor.putString("pref_key_website", userBackend.getWebsite());
            if (userBackend.getSeo_name() != null) {
                editor.putString("user_seo", userBackend.getSeo_name());
            }
            if (userBackend.image != null && userBackend.image.getLocation() != null) {
                editor.putString("pref_key_logo", userBackend.image.getLocation());
            }
            if (userBackend.getVisibility() != null) {
                // The enum's ordinal is stored, so reordering that enum's constants changes how
                // existing stored values are read.
                editor.putInt("pref_key_activity_visibility", userBackend.getVisibility().ordinal());
            }
            Address address = userBackend.getAddress();
            if (address != null) {
                if (address.country != null) {
                    editor.putString("pref_key_country", address.country);
                }
                // State is written even when null, which removes an old state, while a null
                // country keeps the previous one.
                editor.putString("pref_key_state", address.state);
            }
            if (userBackend.getRanking() != null) {
                editor.putInt("pref_key_badges_rank", userBackend.getRanking().rank);
                editor.putInt("pref_key_badges_previous_rank", userBackend.getRanking().previous_rank);
            }
            if (userBackend.statistics != null) {
                editor.putInt("pref_key_ratings_count", userBackend.statistics.getRatings_count());
                editor.putInt("pref_key_followers_count", userBackend.statistics.getFollowers_count());
                editor.putInt("pref_key_following_count", userBackend.statistics.getFollowings_count());
            }
            // All values are saved in one asynchronous write.
            editor.apply();
        }
        return user;
    }

    public static User saveUser(UserBackend userBackend) {
        return UserUtils.saveUser(userBackend);
    }

    public static User getCurrentUser() {
        return UserUtils.getCurrentUser();
    }

    public static String getEmail() {
        return preferences().getString("prefs_email", null);
    }

    public static boolean hasPersonalEmail() {
        return UserUtils.hasPersonalEmail();
    }

    public static boolean hasNonSoltatorEmail() {
        return UserUtils.hasPersonalEmail();
    }

    /**
     * Accounts on the company's own mail domain are staff test accounts.
     */
    public static boolean isTestAccount() {
        String email = getEmail();
        // Without a stored email this is false. With one, the result is the opposite of
        // hasPersonalEmail.
        return email != null && !UserUtils.hasPersonalEmail();
    }

    /**
     * The user's country code as chosen in the settings, "us" until one is chosen.
     */
    public static String getCountryCode() {
        // Until a profile with a country is saved, this returns "us".
        return preferences().getString("pref_key_country", "us");
    }

    public static String getCountry() {
        return getCountryCode();
    }

    public static String getCountry4() {
        return getCountryCode();
    }

    /**
     * The user's state within the country, null where the country has none.
     */
    public static String getStateCode() {
        return preferences().getString("pref_key_state", null);
    }

    public static String getRegionCode() {
        return getStateCode();
    }

    /**
     * The locale from the "localeCode" setting ("en" or "pt_BR"), else the device's.
     */
    public static Locale getLocale() {
        String localeCode = preferences().getString("localeCode", null);
        if (TextUtils.isEmpty(localeCode)) {
            return Locale.getDefault();
        }
        // For example, "pt_BR" gives new Locale("pt", "BR") and "en" gives new Locale("en"). A
        // code with three or more parts uses only its first part.
        String[] parts = localeCode.split("_");
        return parts.length == 2 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    private static SharedPreferences preferences() {
        return CoreApplication.instance.getWineListPreferences();
    }

    private static SharedPreferences tokenPreferences() {
        // MODE_PRIVATE makes the token file readable only by this app's uid.
        return CoreApplication.instance.getSharedPreferences(TOKEN_PREFERENCES, Context.MODE_PRIVATE);
    }
}
