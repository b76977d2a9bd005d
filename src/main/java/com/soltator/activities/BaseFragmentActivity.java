package com.soltator.activities;

import app.listeners.InjectableActivity2;

import org.json.JSONObject;

/**
 * Common base for fragment activities: what InjectableActivity2 provides, plus the hook for the
 * Facebook login result.
 */
public abstract class BaseFragmentActivity extends InjectableActivity2 {

    /**
     * FacebookLoginHelper hands the logged-in user's Facebook profile here, or null with success
     * false when the login was cancelled or failed. Screens that sign in with Facebook override it;
     * the others ignore the result.
     */
    public void onFacebookLoginResult(JSONObject jsonObject, boolean success) {
    }
}
