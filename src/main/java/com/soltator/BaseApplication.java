/*
 * Restores a saved OAuth session at startup: once the parent onCreate has set instance, it reads
 * the access token, refresh token and expiry from the "supervolley" preferences and hands them to
 * UserSession, but only when an access token key exists.
 */
package com.soltator;

import android.content.Context;

import com.soltator.restmanager.jsonModels.OAuth;

import app.network3.UserSession;

public class BaseApplication extends CoreApplication {

    @Override public void onCreate() {
        super.onCreate();

        if (instance.getSharedPreferences("supervolley", Context.MODE_PRIVATE).contains("oauth_token")) {
            String access = instance.getSharedPreferences("supervolley", Context.MODE_PRIVATE).getString("oauth_token", null);
            String refresh = instance.getSharedPreferences("supervolley", Context.MODE_PRIVATE).getString("refresh_token", null);
            long expires = instance.getSharedPreferences("supervolley", Context.MODE_PRIVATE).getLong("token_expires", 0);
            UserSession.storeOAuth(new OAuth(access, refresh, expires));
        }
    }

}
