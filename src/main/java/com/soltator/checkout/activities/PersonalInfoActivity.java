package com.soltator.checkout.activities;

import android.app.Activity;
import android.content.Intent;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.profile.UserProfileActivity;

import app.profile.ProfileFragment2;

/**
 * The profile screen opened from the order confirmation: a user's profile, the signed-in user's
 * own ("me") for a user without an id.
 */
public class PersonalInfoActivity extends UserProfileActivity {

    /**
     * Opens the profile of the user, or the signed-in user's own when the user has no id, with the
     * private flag the profile screen reads. A negative request code expects no result. The last
     * argument (-1 from the order confirmation) is not read.
     */
    public static void startMeActivityForResult(Activity activity, User user, int requestCode, boolean isPrivate, int unused) {
        long userId = user != null && user.getId() != null ? user.getId() : CoreApplication.getUserId();
        Intent intent = new Intent(activity, PersonalInfoActivity.class);
        intent.putExtra(ProfileFragment2.ARG_USER_ID, userId);
        intent.putExtra(ProfileFragment2.ARG_USER_PRIVATE, isPrivate);
        if (requestCode < 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
