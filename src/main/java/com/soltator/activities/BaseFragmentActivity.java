package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;

import app.listeners.InjectableFragmentActivity;
import app.util2.FacebookLoginHelper;

import org.greenrobot.eventbus.EventBusException;
import org.json.JSONObject;

/**
 * Common base for fragment activities: what InjectableFragmentActivity provides, plus the hook for the
 * Facebook login result.
 */
public abstract class BaseFragmentActivity extends InjectableFragmentActivity {

    /**
     * FacebookLoginHelper hands the logged-in user's Facebook profile here, or null with success
     * false when the login was cancelled or failed. Screens that sign in with Facebook override it;
     * the others ignore the result.
     */
    public void onFacebookLoginResult(JSONObject jsonObject, boolean success) {
        onJsonResult(jsonObject, success);
    }

    /**
     * The settings screens take the Facebook login result under this name.
     */
    public void onJsonResult(JSONObject json, boolean success) {
    }

    public FacebookLoginHelper facebookLoginHelper = new FacebookLoginHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Facebook's login results reach the helper only once its callback is registered.
        facebookLoginHelper.registerCallback(this);
    }

    /**
     * Screens with @Subscribe handlers receive their results on the event bus while started (a
     * screen that registers itself checks isRegistered first); screens without handlers stay off it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            eventBus.register(this);
        } catch (EventBusException noHandlers) {
        }
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook's login screen answers through the helper's callback manager.
        if (facebookLoginHelper.callbackManager != null) {
            facebookLoginHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Starts the Facebook login; reauthorize links the account to the signed-in user, refresh
     * first renews a stored token.
     */
    public void loginWithFacebook(boolean reauthorize, boolean refresh) {
        if (refresh) {
            facebookLoginHelper.refreshAndLogin(this, reauthorize);
        } else {
            facebookLoginHelper.login(this, reauthorize);
        }
    }
}
