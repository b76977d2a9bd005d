/*
 * Retrofit callback for saving a new profile in NewProfileActivity. On success it copies the
 * returned user and the form fields into the activity's SharedPreferences, links Facebook when a
 * token and a stored Facebook id exist, then either finishes registration or starts Google
 * sign-in. A 409 shows an account-exists dialog, and other errors are parsed from the JSON body to
 * choose between a toast, account verification or re-enabling the done button; transport failures
 * only dismiss the progress dialog and re-enable done.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.facebook.AccessToken;
import com.soltator.CoreApplication;
import com.soltator.activities.NewProfileActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.FacebookLinker;
import app.util2.GoogleSignInManager;
import app.util2.UrlUtils;
import app.social.UserUtils;
import app.util2.VintageUtils;

import soltator.web.app.R;

public final class ProfileSaveCallback implements Callback<UserBackend> {
    public final NewProfileActivity activity;

    public ProfileSaveCallback(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<UserBackend> call, Throwable error) {
        this.activity.dismissDialog();
        // Re-enabling done lets the user try again after a network or conversion failure.
        this.activity.doneMenuItem.setEnabled(true);
    }

    @Override
    public final void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
        if (response.isSuccessful()) {
            this.activity.dismissDialog();
            UserBackend user2 = response.body();
            SharedPreferences.Editor editor = this.activity.preferences.edit();
            // user_name is first set from accountEmail when both email and password are present,
            // but a visible email field overrides it below because its put comes later on the same
            // editor.
            if ((!TextUtils.isEmpty(this.activity.email)) && (!TextUtils.isEmpty(this.activity.password))) {
                editor.putString("user_name", this.activity.accountEmail).putBoolean("profile_modified", true).putBoolean("fresh_intallation", false);
            }

            editor.putString("pref_key_first_name", this.activity.firstNameEdit.getText().toString()).putString("pref_key_last_name", this.activity.lastNameEdit.getText().toString());
            if (this.activity.emailEdit.getVisibility() == View.VISIBLE) {
                editor.putString("user_name", this.activity.emailEdit.getText().toString());
            }

            Uri logo = null;
            // The logo key is removed when the user has no image, no variations or no large
            // variation URI, so a logo from an earlier save does not remain.
            if ((user2.image != null) && (user2.image.variations != null)) {
                logo = VintageUtils.getLargeVariationUri(user2.image.variations);
            }

            if (logo != null) {
                editor.putString("pref_key_logo", logo.toString());
            } else {
                editor.remove("pref_key_logo");
            }
            // A background equal to the fixed default location counts as no background and removes
            // the key; any other location is stored through UrlUtils.httpsUrl.
            if ((user2.background_image != null) && (!"//images.example/users/backgrounds/default_1.jpg".equals(user2.background_image.getLocation()))) {
                editor.putString("preference_profile_background", UrlUtils.httpsUrl(user2.background_image.getLocation()));
            } else {
                editor.remove("preference_profile_background");
            }

            // This apply writes everything queued so far; the bio, website, alias, address and
            // visibility puts that follow use the same editor and are written by the second apply.
            editor.putBoolean(new StringBuilder().append("new_user_my_wines").append(this.activity.userId).toString(), true).apply();
            boolean fromFacebook = this.activity.getIntent().getBooleanExtra("mergeFromFacebook", false);
            boolean fromGoogle = this.activity.getIntent().getBooleanExtra("mergeFromGoogleplus", false);
            if ((fromFacebook) || (fromGoogle)) {
                CoreApplication.getUserId();
                UserUtils.updateProfileFlags();
            }
            String facebookToken = null;
            if (AccessToken.getCurrentAccessToken() != null) {
                facebookToken = AccessToken.getCurrentAccessToken().getToken();
            }

            String facebookUserId = this.activity.preferences.getString("facebook_user_id", "");
            long userId = CoreApplication.getUserId();
            // Linking needs a positive user id plus a non-empty Facebook token and a non-empty
            // stored Facebook user id.
            if ((userId > 0) && ((!TextUtils.isEmpty(facebookToken)) && (!TextUtils.isEmpty(facebookUserId)))) {
                new FacebookLinker();
                FacebookLinker.linkAccount(this.activity.getResources(), this.activity.api, facebookUserId, facebookToken);
            }

            String googlePlusUserId = this.activity.preferences.getString("googleplus_user_id", "");
            editor.putString("pref_key_bio", user2.getBio());
            editor.putString("pref_key_website", user2.getWebsite());
            editor.putString("pref_key_alias", user2.getAlias());
            if (user2.getAddress() != null) {
                editor.putString("pref_key_country", user2.getAddress().country);
                if (!TextUtils.isEmpty(user2.getAddress().state)) {
                    editor.putString("pref_key_state", user2.getAddress().state);
                } else {
                    editor.remove("pref_key_state");
                }
            }
            // Visibility is stored as its enum ordinal, so reordering that enum changes what saved
            // values mean.
            editor.putInt("pref_key_activity_visibility", user2.getVisibility().ordinal());
            editor.apply();
            // Google sign-in starts only when a Google user id is stored and the user id is
            // positive; otherwise registration finishes directly.
            if ((TextUtils.isEmpty(googlePlusUserId)) || (userId <= 0)) {
                this.activity.finishRegistration();
            } else {
                GoogleSignInManager.getInstance().signIn(this.activity, this.activity);
            }
        } else if (response.code() == 409) {
            this.activity.dismissDialog();
            if (!TextUtils.isEmpty(this.activity.accountEmail)) {
                this.activity.doneMenuItem.setEnabled(true);
                this.activity.showAccountExistsDialog(this.activity.accountEmail, "");
            }
        } else {
            this.activity.dismissDialog();
            try {
                // The error body is read as JSON and its code field is compared case-insensitively
                // with "1-5"; bodies that cannot be read or parsed land in the catch, which logs
                // the exception and re-enables done.
                if ("1-5".equalsIgnoreCase(new JSONObject(response.errorBody().string()).optString("code"))) {
                    if (!TextUtils.isEmpty(this.activity.email) && !TextUtils.isEmpty(this.activity.password)) {
                        CoreApplication.showToastMessage(this.activity.getString(R.string.email_already_registered));
                        this.activity.doneMenuItem.setEnabled(true);
                    } else {
                        this.activity.openVerifyAccount();
                    }
                } else {
                    this.activity.doneMenuItem.setEnabled(true);
                }
            } catch (JSONException | java.io.IOException e) {
                Log.e("NewProfileActivity", "Exception: ", e);
                this.activity.doneMenuItem.setEnabled(true);
            }
        }
    }
}
