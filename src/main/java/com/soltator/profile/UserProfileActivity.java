package com.soltator.profile;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.soltator.activities.BaseFragmentActivity;
import com.soltator.fragments.ProfileFragment;

import org.json.JSONObject;

import app.profile.ProfileFragment2;

/**
 * Shows another user's profile (or the signed-in user's own): the profile fragment fills the
 * screen and receives the user id, seo name and private flag this screen was started with.
 */
public class UserProfileActivity extends BaseFragmentActivity {

    public ActionBar actionBar;

    @Override
    public final void onFacebookLoginResult(JSONObject userLoginResult, boolean byRegister) { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // A recreated screen keeps the fragment the fragment manager restored.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Bundle args = new Bundle();
            args.putLong(ProfileFragment2.ARG_USER_ID, intent.getLongExtra(ProfileFragment2.ARG_USER_ID, 0L));
            args.putString(ProfileFragment2.ARG_USER_SEO, intent.getStringExtra(ProfileFragment2.ARG_USER_SEO));
            args.putBoolean(ProfileFragment2.ARG_USER_PRIVATE, intent.getBooleanExtra(ProfileFragment2.ARG_USER_PRIVATE, false));
            ProfileFragment fragment = new ProfileFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        supportFinishAfterTransition();
        return true;
    }
}
