package app.contracts;

import com.facebook.AccessToken;

/**
 * Told how a Facebook login ended.
 */
public interface FacebookLoginListener {
    void onFacebookLoginSuccess(AccessToken accessToken);

    void onFacebookLoginFailed();
}
