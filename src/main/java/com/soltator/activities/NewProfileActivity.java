/*
 * Runs the profile step of sign-up. It collects first and last name, photo, country, US state,
 * language, email and the consent switches. It prefills them from the launch extras, from saved
 * instance state, and from stored Facebook, Google and Twitter sign-in data. onCreate first calls
 * init to read the intent extras, then wires the views, listeners and selection dialogs. The done
 * menu item validates the form and then either sends updated settings for an existing user id or
 * starts CreateUserWorker for a new account. Results come back as main-thread EventBus events,
 * which dismiss progress, save credentials through GoogleSignInManager and end in
 * finishRegistration or restartApp.
 */
package com.soltator.activities;

import util.SqlBuilder;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import auth2.AccountHelper;
import auth2.AuthRefresher;

import com.facebook.AccessToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.LanguageCatalog;
import com.soltator.camera.ImportProfilePictureActivity;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.dialogfragments.SelectCountryDialogFragment;
import com.soltator.dialogfragments.SelectLanguageDialogFragment;
import com.soltator.dialogfragments.SelectStateDialogFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.jsonModels.MessageOk;
import com.soltator.views.PicassoHelper;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;
import com.soltator.workers.CreateUserWorker;

import dd.ApiHelper;
import app.errors.ErrorParser;

import app.analytics.AnalyticsTracker;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.feedback.MarketSettingsLoader;
import app.feedback.ShopOnboarding;

import app.util.CompatUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.util2.CameraImageFiles;
import app.util2.CountryQueries;
import app.util2.CustomTabsLauncher;
import app.util2.GoogleSignInManager;
import app.util2.TwitterSessionHelper;

import app.contracts.CountryChangeListener;
import app.contracts.LoginCallbacks;
import app.contracts.StateSelectionListener;

import app.listeners.DialogDismissListener;
import app.listeners.DialogOptionListener;
import app.listeners.FirstNameTouchListener;
import app.listeners.LastNameWatcher;
import app.listeners.LocaleChangeListener;
import app.listeners.NewProfileTouchListener;
import app.listeners.PrivacyClickListener;
import app.listeners.ProfileNameWatcher;
import app.listeners.ProfileSaveCallback;
import app.listeners.ReceiveWineOffersSwitchListener;
import app.listeners.SubscriptionConfigCallback;
import app.listeners.TermsClickListener;
import app.listeners.ProfileImageLoaderThread;

import app.dialogs.DialogActionListener;

import androidx.core.content.ContextCompat;

import app.events.OptionalTextHolder;
import app.events.GoogleLoginFailedEvent;
import app.events.LoginFailedEvent;
import app.events.PriceRequest;
import app.events.TextHolder;
import app.events.ExistingAccountLoginFailedEvent;
import app.events.UserCreatedEvent;

import app.social.UserUtils;

import soltator.web.app.R;

import app.locale2.LocaleProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network3.UserSession;

import wq.UserRegisteredEvent;

import org.greenrobot.eventbus.Subscribe;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Implements the callbacks of the country, state and notification dialogs, of sign-in and of
 * credential saving, so those components report back into this activity.
 */
public class NewProfileActivity extends BaseFragmentActivity implements View.OnClickListener, CountryChangeListener,
        NotificationDialogFragment.NotificationCallbacks, StateSelectionListener, LoginCallbacks, listeners.CredentialSaveListener {
    public static final int DEFAULT_MODE;
    /**
     * credentialPassword and credentialEmail are set when a new account is submitted and read
     * later by submitProfile, which saves a credential only when both are non-empty.
     */
    public String credentialPassword;
    /**
     * Language sent with a new account, taken from LocaleProvider in init.
     */
    public String languageCode;
    public String givenName;
    public String familyName;
    /**
     * Points at the picked or downloaded picture file that is sent with a new account; it is also
     * kept across recreation under the user_image key.
     */
    public Uri profileImageUri;
    public SwitchCompat termsSwitch;
    public SwitchCompat offersSwitch;
    /**
     * Current Facebook access token read in onCreate; when it is non-empty, the sign-up is
     * reported to analytics as a Facebook sign-up.
     */
    public String facebookToken;
    public String facebookFirstName;
    public String facebookLastName;
    public String facebookUserId;
    public String facebookPictureUrl;
    public ImageView userImageView;
    public EditText firstNameEdit;
    public EditText lastNameEdit;
    public TextView addPhotoText;
    public TextView countryValueText;
    public TextView stateValueText;
    public TextView stateLabelText;
    public View stateDivider;
    /**
     * Read in init. A positive id makes the done action update the existing user's settings
     * instead of creating an account.
     */
    public long userId;
    public SpannableTextView termsText;
    public TextView emailLabelText;
    public EditText emailEdit;
    public View emailDivider;
    public LinearLayout emailOffersLayout;
    /**
     * Name of the launching screen from the from extra. It changes the done title, the back
     * behaviour and the path taken after the server confirms sign-up.
     */
    public String from;
    public TextView languageValueText;
    public ImageButton clearFirstNameButton;
    public ImageButton clearLastNameButton;
    /**
     * Shown during a submit only while resumed is true, and closed through dismissDialog.
     */
    public ProgressDialog progressDialog;
    /**
     * Email and password from the launch extras; when both are set, a new account is created with
     * them.
     */
    public String email;
    public String password;
    /**
     * Captured in onCreateOptionsMenu. It is disabled during a submit and enabled again by error,
     * failed-login and verify-result handlers.
     */
    public MenuItem doneMenuItem;
    public SelectCountryDialogFragment selectCountryDialog;
    public SelectStateDialogFragment selectStateDialog;
    public SelectLanguageDialogFragment selectLanguageDialog;
    public ProgressDialog credentialProgressDialog;
    /**
     * Cancelled and cleared in onPause.
     */
    public AsyncTask<Void, Void, Boolean> pendingTask;
    public String credentialEmail;
    /**
     * Set once a picture is picked, restored, or a Facebook picture download begins. This keeps
     * fillFacebookFields to at most one download, and the flag survives recreation.
     */
    public boolean imageLoaded = false;
    /**
     * Lowercase country code that starts as us. onCountryChanged or restored state replace it, and
     * it is stored and sent with the profile.
     */
    public String countryCode = Locale.US.getCountry().toLowerCase(Locale.getDefault());
    /**
     * From the reorder_myaccount_screen extra; when true, the email row is visible from the start.
     */
    public boolean reorderMyAccountScreen = false;
    /**
     * True between onResume and onPause. Submits show the progress dialog only while it is true.
     */
    public boolean resumed = false;
    /**
     * Registered on the wine-list preferences in onCreate and unregistered in onDestroy.
     */
    public final LocaleChangeListener preferenceChangeListener = new LocaleChangeListener(this);
    /**
     * Chosen by submitProfile or by the Facebook credential path. onSuccess and onFailure restart
     * the app only when it is true.
     */
    public boolean restartAfterCredentialSave = false;
    /**
     * Email written to prefs_email and put into the settings update for an existing user.
     */
    public String accountEmail = null;
    /**
     * Settings object for an existing user: the cached copy from ApiHelper or a new empty one,
     * with email and password added before upload.
     */
    public JsonObject userSettings = null;
    /**
     * Registered in init for the local finish broadcast. It closes this screen with RESULT_OK.
     */
    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            NewProfileActivity.this.setResult(RESULT_OK);
            NewProfileActivity.this.finish();
        }
    };

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * On success, stores the part of the location name after the first comma as facebook_state,
     * then prefills the form from stored Facebook data. Example: "Springfield, Illinois" splits
     * into two parts and stores " Illinois" with its leading space, since nothing trims it.
     */
    @Override
    public final void onFacebookLoginResult(JSONObject jsonObject, boolean success) {
        if (success) {
            if (jsonObject != null) {
                JSONObject location = jsonObject.optJSONObject("location");
                if (location != null) {
                    Log.e("NewProfileActivity", SqlBuilder.startWith("user state").append(location.optString("name")).toString());
                    String locationName = location.optString("name");
                    try {
                        if (!TextUtils.isEmpty(locationName)) {
                            String[] split = locationName.split(",");
                            // the state is the part after the first comma
                            if (split.length > 1 && split[1] != null) {
                                Log.e("NewProfileActivity", "the state is" + split[1]);
                                preferences.edit().putString("facebook_state", split[1]).apply();
                            }
                        }
                    } catch (Exception e) {
                        Log.e("NewProfileActivity", "Exception: ", e);
                    }
                }
            }
            // Runs even when the JSON or its location is missing, so the name fields still come
            // from preferences.
            fillFacebookFields();
        }
    }

    /**
     * Logs eventName as a screen and opens url in a custom tab. When no activity can handle the
     * tab, it falls back to a plain view intent for the same url.
     */
    public final void openUrl(String url, String eventName) {
        analytics.trackScreen(eventName);
        CustomTabsLauncher launcher = getCustomTabsLauncher();
        launcher.setUrl(url);
        try {
            launcher.openTab();
        } catch (ActivityNotFoundException unused) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    /**
     * Coming from RegisterActivity, it passes back_stack = true to putPreference before finishing.
     * The screen then slides out with the left and right transition pair.
     */
    public final void goBack() {
        if (!TextUtils.isEmpty(from) && "RegisterActivity".equalsIgnoreCase(from)) {
            android.support.v4.media.EnumLookup.putPreference(CoreApplication.instance, "back_stack", true);
        }
        finish();
        SimpleDateFormat dateFormat = app.util2.UserUtils.dateFormat;
        overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
    }

    /**
     * Linked means the preferences hold a non-empty googleplus_user_id.
     */
    public final boolean isGooglePlusLinked() {
        return !TextUtils.isEmpty(preferences.getString("googleplus_user_id", ""));
    }

    /**
     * Shows uri in the image view through Picasso. A background thread then downloads it again as
     * a bitmap and writes it as JPEG to the path of profileImageUri, because the blocking Picasso
     * get cannot run on the main thread. The add-photo hint is hidden even when uri is empty, and
     * a failed download is only logged.
     */
    public final void loadProfileImage(final Uri uri) {
        if (!TextUtils.isEmpty(uri.toString())) {
            RequestCreator request = Picasso.get().load(uri);
            request.fit();
            androidx.recyclerview.widget.f_2.useUserPlaceholder(request);
            request.transform(PicassoHelper.profileImageTransformation);
            request.into(userImageView, null);
        }
        addPhotoText.setVisibility(View.GONE);
        new Thread() {
            @Override
            public final void run() {
                try {
                    if (!TextUtils.isEmpty(uri.toString())) {
                        Bitmap bitmap = Picasso.get().load(uri).get();
                        NewProfileActivity activity = NewProfileActivity.this;
                        // With no target yet, a new camera image file becomes both the write
                        // target and the new profileImageUri.
                        if (activity.profileImageUri == null) {
                            activity.profileImageUri = Uri.parse(CameraImageFiles.createCameraImageFile().toString());
                        }
                        CameraImageFiles.saveBitmapAsJpeg(bitmap, new File(NewProfileActivity.this.profileImageUri.getPath()));
                    }
                } catch (IOException unused) {
                    int mode = NewProfileActivity.DEFAULT_MODE;
                    Log.e("NewProfileActivity", "error loading image");
                }
            }
        }.start();
    }

    /**
     * Marks the profile as modified, sets fresh_intallation to false and hides the keyboard. It
     * then starts SplashActivity in upgrading mode with no animation and finishes this screen.
     */
    public final void restartApp(int i) {
        android.support.v4.media.EnumLookup.putPreference(CoreApplication.instance, "profile_modified", true);
        CoreApplication.instance.getWineListPreferences().edit().putBoolean("fresh_intallation", false).apply();
        app.util2.UserUtils.hideKeyboardForEditText(getApplicationContext(), firstNameEdit);
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("SPLASH_UPGRADING", true);
        intent.setFlags(268468224);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * When both an email credential and a password exist and a current user is known, the
     * credential is saved through Smart Lock. The restart then happens in onSuccess or onFailure,
     * as chosen by restart. Otherwise the app restarts immediately only when restart is true.
     */
    public final void submitProfile(boolean restart) {
        User currentUser = UserUtils.getCurrentUser();
        String credentialEmail = this.credentialEmail;
        if (credentialEmail != null && !credentialEmail.isEmpty()) {
            String credentialPassword = this.credentialPassword;
            if (credentialPassword != null && !credentialPassword.isEmpty() && currentUser != null) {
                // The small square variation of the user's wine image becomes the credential
                // picture; it is null when either the image or that variation is missing.
                Uri uri = currentUser.getWineImage() != null && currentUser.getWineImage().getVariation_small_square() != null
                        ? currentUser.getWineImage().getVariation_small_square() : null;
                // Remembered so that onSuccess or onFailure, called after the save, know whether
                // to restart.
                restartAfterCredentialSave = restart;
                GoogleSignInManager instance = GoogleSignInManager.getInstance();
                String alias = currentUser.getAlias();
                instance.saveEmailCredential(this, alias, this.credentialEmail, this.credentialPassword, uri, this);
                return;
            }
        }
        if (restart) {
            restartApp(1);
        }
    }

    /**
     * Reads the stored Facebook name and id and builds the Graph picture address from the id. Once
     * per screen, it shows that picture and saves a copy to profileImageUri on a worker thread.
     * Name fields are filled only when empty. The email row is shown only when no email came in
     * the extras; a stored facebook_email is shown read-only, otherwise the field is left
     * editable.
     */
    public final void fillFacebookFields() {
        facebookFirstName = preferences.getString("facebook_user_name", "");
        facebookLastName = preferences.getString("facebook_user_lastname", "");
        String facebookId = preferences.getString("facebook_user_id", "");
        facebookUserId = facebookId;
        SimpleDateFormat dateFormat = app.util2.UserUtils.dateFormat;
        Log.e("d0", "facebook image is https://graph.facebook.com/" + facebookId + "/picture?type=large");
        facebookPictureUrl = "https://graph.facebook.com/" + facebookId + "/picture?type=large";
        // imageLoaded is set before the thread starts, so a second call starts no second download.
        // An empty Facebook id skips the picture but still fills the names.
        if (!imageLoaded && !"".equalsIgnoreCase(facebookUserId)) {
            imageLoaded = true;
            if (!TextUtils.isEmpty(facebookPictureUrl)) {
                RequestCreator request = Picasso.get().load(facebookPictureUrl);
                request.fit();
                androidx.recyclerview.widget.f_2.useUserPlaceholder(request);
                request.transform(PicassoHelper.profileImageTransformation);
                request.into(userImageView, null);
                addPhotoText.setVisibility(View.GONE);
            }
            new Thread() {
                @Override
                public final void run() {
                    if (!TextUtils.isEmpty(NewProfileActivity.this.facebookPictureUrl)) {
                        try {
                            NewProfileActivity activity = NewProfileActivity.this;
                            if (activity.profileImageUri == null) {
                                activity.profileImageUri = Uri.parse(CameraImageFiles.createCameraImageFile().toString());
                            }
                            RequestCreator request = Picasso.get().load(NewProfileActivity.this.facebookPictureUrl);
                            // The saved copy is resized and centre-cropped to 300 by 300 pixels,
                            // while the displayed one is only fitted to the view.
                            request.resize(300, 300);
                            request.centerCrop();
                            CameraImageFiles.saveBitmapAsJpeg(request.get(), new File(NewProfileActivity.this.profileImageUri.getPath()));
                            NewProfileActivity.this.imageLoaded = true;
                        } catch (IOException unused) {
                            int mode = NewProfileActivity.DEFAULT_MODE;
                            Log.e("NewProfileActivity", "error loading image");
                        }
                    }
                }
            }.start();
        }
        if (TextUtils.isEmpty(firstNameEdit.getText())) {
            firstNameEdit.setText(facebookFirstName);
        }
        if (TextUtils.isEmpty(lastNameEdit.getText())) {
            // Only the last name is trimmed; the first name is used as stored.
            String lastName = facebookLastName.trim();
            lastNameEdit.setText(lastName);
        }
        if (TextUtils.isEmpty(email)) {
            emailLabelText.setVisibility(View.VISIBLE);
            emailEdit.setVisibility(View.VISIBLE);
            emailDivider.setVisibility(View.VISIBLE);
            String facebookEmail = preferences.getString("facebook_email", "");
            if (TextUtils.isEmpty(facebookEmail)) {
                emailEdit.setEnabled(true);
            } else {
                emailEdit.setEnabled(false);
                emailEdit.setText(facebookEmail);
            }
        }
    }

    /**
     * The state row applies only to the United States. The compare ignores case, so us and US both
     * match.
     */
    public final void updateStateVisibility(String countryCode) {
        if ("us".equalsIgnoreCase(countryCode)) {
            stateLabelText.setVisibility(View.VISIBLE);
            stateDivider.setVisibility(View.VISIBLE);
            stateValueText.setVisibility(View.VISIBLE);
        } else {
            stateValueText.setVisibility(View.GONE);
            stateLabelText.setVisibility(View.GONE);
            stateDivider.setVisibility(View.GONE);
            // Clearing the text for other countries means a state chosen earlier is not validated
            // or submitted.
            stateValueText.setText("");
        }
    }

    /**
     * Shown for HTTP 409 from account creation. email is the email put into the "log in as" message
     * and is passed, with password, to the login option.
     */
    public final void showAccountExistsDialog(String email, String password) {
        analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.NEW_PROFILE_ERROR_EMAIL_EXISTS);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.you_already_have_an_account));
        String message = String.format(getString(R.string.would_you_like_to_log_in_as), email);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.log_in), new DialogOptionListener(this, email, password, 0));
        builder.setNegativeButton(getString(R.string.cancel), new DialogActionListener(this, 5));
        builder.show();
    }

    /**
     * Forwards to AuthRefresher with email first and token second, the reverse of this callback's
     * parameter order.
     */
    @Override
    public final void onGoogleSignedIn(String token, String email) {
        AuthRefresher.loginWithGoogle(email, token);
    }

    /**
     * Ends sign-up. It refreshes market settings, posts UserRegisteredEvent, loads signal types,
     * and records registration step 4 with follow and invite counts set to 0. In a purchase flow
     * it returns to RegisterActivity with arg_close; otherwise it opens MainActivity carrying this
     * intent's data and a from extra.
     */
    public final void finishRegistration() {
        MarketSettingsLoader.refreshMarketSettings();
        eventBus.post(new UserRegisteredEvent());
        ShopOnboarding.getInstance().loadSignalTypes();
        preferences.edit().putInt("registration_step", 4).putBoolean("reorder_findfriends_screen", true)
                .putInt("total_followings", 0).putInt("total_invited", 0)
                .putBoolean("IS_NEWS_BADGE_TO_BE_SHOWED_FOR_NEW_USER", true).apply();
        app.util2.UserUtils.hideKeyboardForEditText(getApplicationContext(), firstNameEdit);
        Intent intent;
        if (!getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false)) {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("from", "NewProfileActivity");
            intent.setFlags(268468224);
            intent.setData(getIntent().getData());
        } else {
            intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("ARG_FROM_PURCHASE_FLOW", getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false));
            intent.putExtra("arg_close", true);
        }
        startActivity(intent);
    }

    /**
     * Request code 7 matches the branch in onActivityResult that re-enables done. The
     * Googleplustoken extra is forwarded only when present, and the email comes from the visible
     * field.
     */
    public final void openVerifyAccount() {
        Intent intent = new Intent(this, VerifyAccountActivity.class);
        if (getIntent().hasExtra("Googleplustoken")) {
            intent.putExtra("Googleplustoken", getIntent().getStringExtra("Googleplustoken"));
        }
        intent.putExtra("email", emailEdit.getText().toString());
        startActivityForResult(intent, 7);
    }

    /**
     * Id 0 is the id the missing-fields notification is shown with in onOptionsItemSelected; other
     * ids are ignored.
     */
    @Override
    public final void onConfirm(int id) {
        // highlight the required fields after the "fill in" notification
        if (id == 0) {
            firstNameEdit.setHintTextColor(ContextCompat.getColor(this, R.color.ruby_bold));
            lastNameEdit.setHintTextColor(ContextCompat.getColor(this, R.color.ruby_bold));
            countryValueText.setHintTextColor(ContextCompat.getColor(this, R.color.ruby_bold));
            stateValueText.setHintTextColor(ContextCompat.getColor(this, R.color.ruby_bold));
            emailEdit.setHintTextColor(ContextCompat.getColor(this, R.color.ruby_bold));
        }
    }

    /**
     * Exceptions from the dismiss are logged rather than thrown, so callers need no checks of
     * their own.
     */
    public final void dismissDialog() {
        try {
            Dialog dialog = this.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e("NewProfileActivity", "Exception: ", e);
        }
    }

    /**
     * Must run before onCreate fills the views, because it sets givenName, familyName,
     * profileImageUri and reorderMyAccountScreen. It records registration step 2, reads the user
     * id and registers the finish receiver. getExtras is used without a null check, so the
     * starting intent has to carry an extras bundle.
     */
    public final void init() {
        preferences.edit().putInt("registration_step", 2).apply();
        userId = CoreApplication.getUserId();
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("finish"));
        Bundle extras = getIntent().getExtras();
        email = extras.getString("email");
        password = extras.getString("password");
        // The progress dialog cannot be cancelled by the user; it closes only through
        // dismissDialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.myaccount_registering));
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        reorderMyAccountScreen = extras.getBoolean("reorder_myaccount_screen", false);
        givenName = extras.getString("given_name");
        familyName = extras.getString("family_name");
        profileImageUri = (Uri) extras.getParcelable("profile_picture");
        languageCode = LocaleProvider.getInstance().getLanguage();
        analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.NEW_PROFILE_SCREEN_SHOW, "Prefill", reorderMyAccountScreen);
    }

    /**
     * A failed Google login after sign-up still completes registration.
     */
    @Override
    public final void onLoginFailed() {
        finishRegistration();
    }

    /**
     * A cancelled login also completes registration, the same as a failure.
     */
    @Override
    public final void onLoginCancelled() {
        finishRegistration();
    }

    /**
     * Every result goes to GoogleSignInManager first. Request code 7 re-enables done. Code 2 with
     * RESULT_OK takes the RESULT_IMAGE string as the new profileImageUri and marks the image
     * loaded. Code 3 restarts the app whatever the result code.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GoogleSignInManager.getInstance().handleActivityResult(requestCode, resultCode, data);
        if (requestCode == 7) {
            MenuItem menuItem = this.doneMenuItem;
            if (menuItem != null) {
                menuItem.setEnabled(true);
            }
        }
        if (resultCode == RESULT_OK && data != null && requestCode == 2) {
            imageLoaded = true;
            Uri uri = profileImageUri = Uri.parse(data.getStringExtra("RESULT_IMAGE"));
            userImageView.setImageURI(uri);
            addPhotoText.setVisibility(View.GONE);
        }
        if (requestCode == 3) {
            restartApp(1);
        }
    }

    /**
     * Outside a purchase flow it broadcasts goto_home_screen and finishes through goBack. In both
     * cases it tracks the back event and runs super.onBackPressed.
     */
    @Override
    public final void onBackPressed() {
        if (!getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false)) {
            Intent intent = new Intent("goto_home_screen");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            goBack();
        }
        analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.NEW_PROFILE_BUTTON_BACK);
        super.onBackPressed();
    }

    /**
     * Handles the photo, state, language and clear buttons; the country row has its own listener.
     * The photo tap starts ImportProfilePictureActivity with request code 2, which
     * onActivityResult reads back.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgViewUserImage) {
            analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.NEW_PROFILE_BUTTON_ADD_PHOTO);
            startActivityForResult(new Intent(this, ImportProfilePictureActivity.class), 2);
        } else if (id == R.id.txtStateValue) {
            analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.NEW_PROFILE_BUTTON_STATE);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // Any earlier dialog with the same tag is removed in the same transaction, and the
            // dialog is shown only when not already added, so repeated taps do not stack copies.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("selectStateDialog");
            if (fragment != null) {
                transaction.remove(fragment);
            }
            transaction.addToBackStack(null);
            if (!selectStateDialog.isAdded()) {
                selectStateDialog.show(transaction, "selectStateDialog");
            }
        } else if (id == R.id.txtChangeLanguageValue) {
            analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.NEW_PROFILE_BUTTON_LANGUAGE);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("selectLanguageDialog");
            if (fragment != null) {
                transaction.remove(fragment);
            }
            transaction.addToBackStack(null);
            if (!selectLanguageDialog.isAdded()) {
                selectLanguageDialog.show(transaction, "selectLanguageDialog");
            }
        } else if (id == R.id.btnClearFname) {
            firstNameEdit.setText("");
            clearFirstNameButton.setVisibility(View.GONE);
        } else if (id == R.id.btnClearLastname) {
            lastNameEdit.setText("");
            clearLastNameButton.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters here. init reads the extras before views are filled, the saved bundle then
     * overrides those values, and the social prefills run last. Each prefill writes names only
     * while they are empty, but the Google picture and email row are applied without that check.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSupportActionBar().setTitle(R.string.my_account_txt);
        ViewUtils.setActionBarTypeface(this);
        setContentView(R.layout.new_profile_activity);
        from = getIntent().getStringExtra("from");
        init();
        userImageView = (ImageView) findViewById(R.id.imgViewUserImage);
        userImageView.setImageResource(R.drawable.ic_circle_24);
        addPhotoText = (TextView) findViewById(R.id.txt_addPhoto);
        addPhotoText.setVisibility(View.VISIBLE);
        clearFirstNameButton = (ImageButton) findViewById(R.id.btnClearFname);
        clearLastNameButton = (ImageButton) findViewById(R.id.btnClearLastname);
        firstNameEdit = (EditText) findViewById(R.id.edtUserName);
        lastNameEdit = (EditText) findViewById(R.id.edtUserSurname);
        countryValueText = (TextView) findViewById(R.id.txtCountryValue);
        stateValueText = (TextView) findViewById(R.id.txtStateValue);
        stateLabelText = (TextView) findViewById(R.id.txtState);
        languageValueText = (TextView) findViewById(R.id.txtChangeLanguageValue);
        // Focus goes to the first name field so typing can start at once.
        firstNameEdit.requestFocusFromTouch();
        firstNameEdit.requestFocus();
        firstNameEdit.performClick();
        termsText = (SpannableTextView) findViewById(R.id.txtIAgreeToTermsConditions);
        termsText.resetMultiOnTextClickedListener();
        termsText.addMultiOnTextClickedListener(new TermsClickListener(this, 0));
        termsText.addMultiOnTextClickedListener(new PrivacyClickListener(this));
        termsText.setText(getString(R.string.new_profile_terms_agreement));
        stateDivider = findViewById(R.id.divider3);
        emailLabelText = (TextView) findViewById(R.id.txtEmail);
        emailEdit = (EditText) findViewById(R.id.edtEmailValue);
        // The email field starts disabled; fillFacebookFields enables it when no Facebook email is
        // stored.
        emailEdit.setEnabled(false);
        emailDivider = findViewById(R.id.divider8);
        termsSwitch = (SwitchCompat) findViewById(R.id.new_profile_agree_terms);
        offersSwitch = (SwitchCompat) findViewById(R.id.newProfileAgreeOffers);
        emailOffersLayout = (LinearLayout) findViewById(R.id.emailOffersLayout);
        // Only the reorder_myaccount_screen case shows the email row at first; the Facebook and
        // Google prefills below may show it later.
        if (reorderMyAccountScreen) {
            emailLabelText.setVisibility(View.VISIBLE);
            emailEdit.setVisibility(View.VISIBLE);
            emailDivider.setVisibility(View.VISIBLE);
        } else {
            emailLabelText.setVisibility(View.GONE);
            emailEdit.setVisibility(View.GONE);
            emailDivider.setVisibility(View.GONE);
        }
        // The language label is the current locale's name from LanguageCatalog. The country label
        // starts from the default code us.
        languageValueText.setText(LanguageCatalog.getLanguageName(getBaseContext(), LocaleProvider.getInstance().getLocale().toString()));
        countryValueText.setText(CountryQueries.getCountryNameByCode(countryCode));
        updateStateVisibility(countryCode);
        firstNameEdit.setText(givenName);
        lastNameEdit.setText(familyName);
        Uri uri = profileImageUri;
        if (uri != null) {
            loadProfileImage(uri);
        }
        // The keyboard is forced visible when the first name is still empty after the extras, and
        // hidden otherwise.
        EditText editText = firstNameEdit;
        if (editText != null && TextUtils.isEmpty(editText.getText().toString())) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        termsText.setOnClickListener(this);
        userImageView.setOnClickListener(this);
        // Country taps go to SelectCountryClickListener, not to onClick.
        countryValueText.setOnClickListener(new SelectCountryClickListener(this));
        stateValueText.setOnClickListener(this);
        clearLastNameButton.setOnClickListener(this);
        clearFirstNameButton.setOnClickListener(this);
        languageValueText.setOnClickListener(this);
        firstNameEdit.setOnTouchListener(new FirstNameTouchListener(this));
        lastNameEdit.setOnTouchListener(new NewProfileTouchListener(this));
        lastNameEdit.addTextChangedListener(new LastNameWatcher(this));
        firstNameEdit.addTextChangedListener(new ProfileNameWatcher(this));
        offersSwitch.setOnCheckedChangeListener(new ReceiveWineOffersSwitchListener(this));
        ActionBar supportActionBar = getSupportActionBar();
        // i starts at 1 because it is the loop index of the Twitter name split near the end, which
        // skips the first token already used as the first name.
        int i = 1;
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        CoreApplication.instance.getWineListPreferences().registerOnSharedPreferenceChangeListener(preferenceChangeListener);
        String accessToken = null;
        // The dialogs are created once and reused; onClick shows them by tag.
        selectCountryDialog = SelectCountryDialogFragment.newInstance(null, false);
        selectStateDialog = new SelectStateDialogFragment();
        selectLanguageDialog = new SelectLanguageDialogFragment();
        // Restored values override those from init. Empty fields were not saved, so those keep the
        // extras values.
        if (bundle != null) {
            if (bundle.containsKey("first_name")) {
                firstNameEdit.setText(bundle.getString("first_name"));
            }
            if (bundle.containsKey("last_name")) {
                lastNameEdit.setText(bundle.getString("last_name"));
            }
            if (bundle.containsKey("user_image")) {
                Uri savedUri = profileImageUri = Uri.parse(bundle.getString("user_image"));
                userImageView.setImageURI(savedUri);
                addPhotoText.setVisibility(View.GONE);
            }
            if (bundle.containsKey("state")) {
                stateValueText.setText(bundle.getString("state"));
            }
            if (bundle.containsKey("country")) {
                String savedCountry = countryCode = bundle.getString("country");
                countryValueText.setText(CountryQueries.getCountryNameByCode(savedCountry));
                // Re-applied so the state row matches the restored country.
                updateStateVisibility(countryCode);
            }
            if (bundle.containsKey("terms_agreed")) {
                termsSwitch.setChecked(bundle.getBoolean("terms_agreed"));
            }
            if (bundle.containsKey("image_loaded")) {
                imageLoaded = bundle.getBoolean("image_loaded");
            }
        }
        // Loads the email-offers setting for the starting country. onCountryChanged fetches it
        // again when the country changes.
        UserSession.getRestInterface().getEmailSubscriptionForCountry(countryCode).enqueue(new SubscriptionConfigCallback(this));
        // Facebook prefill runs only when a current access token exists. The token is kept in
        // facebookToken for the sign-up analytics in the UserCreatedEvent handler.
        if (AccessToken.getCurrentAccessToken() != null) {
            accessToken = AccessToken.getCurrentAccessToken().getToken();
        }
        facebookToken = accessToken;
        if (!TextUtils.isEmpty(accessToken)) {
            facebookFirstName = this.preferences.getString("facebook_user_name", "");
            facebookLastName = this.preferences.getString("facebook_user_lastname", "");
            facebookUserId = this.preferences.getString("facebook_user_id", "");
            facebookPictureUrl = this.preferences.getString("facebook_user_picture", "");
            fillFacebookFields();
        }
        Intent intent = getIntent();
        // Google prefill is triggered by a non-empty GoogleplusAccount extra, but the name and
        // picture come from preferences.
        if (!TextUtils.isEmpty(intent != null && intent.hasExtra("GoogleplusAccount")
                ? intent.getStringExtra("GoogleplusAccount") : "")) {
            SharedPreferences sharedPreferences = this.preferences;
            String googlePictureUrl = sharedPreferences.getString("googleplus_user_picture", "");
            String googleName = sharedPreferences.getString("googleplus_user_username", "");
            String userName = sharedPreferences.getString("user_name", "");
            loadProfileImage(Uri.parse(googlePictureUrl));
            // The Google name splits at its first space: "Jo Ann Lee" gives first name Jo and last
            // name Ann Lee. This is skipped when the first name is already filled or when the
            // stored user_name equals the Google name.
            if (TextUtils.isEmpty(firstNameEdit.getText().toString()) && !userName.equals(googleName)) {
                int spaceIndex = googleName.indexOf(" ");
                if (spaceIndex != -1) {
                    try {
                        firstNameEdit.setText(googleName.substring(0, spaceIndex));
                    } catch (StringIndexOutOfBoundsException e) {
                        Log.e("NewProfileActivity", "Exception: ", e);
                    }
                    try {
                        String lastName = googleName.substring(spaceIndex).trim();
                        lastNameEdit.setText(lastName);
                    } catch (StringIndexOutOfBoundsException e2) {
                        Log.e("NewProfileActivity", "Exception: ", e2);
                    }
                } else {
                    firstNameEdit.setText(googleName);
                }
            }
            // The email row is shown and filled from user_name when that preference has text, and
            // hidden otherwise.
            if (TextUtils.isEmpty(userName) && userName.trim().length() <= 0) {
                emailLabelText.setVisibility(View.GONE);
                emailEdit.setVisibility(View.GONE);
                emailDivider.setVisibility(View.GONE);
            } else {
                emailLabelText.setVisibility(View.VISIBLE);
                emailEdit.setVisibility(View.VISIBLE);
                emailDivider.setVisibility(View.VISIBLE);
            }
            if (emailEdit.getVisibility() == View.VISIBLE) {
                emailEdit.setText(sharedPreferences.getString("user_name", ""));
            }
        }
        String twitterName = this.preferences.getString("twitter_user_name", "");
        // Twitter prefill needs both a stored name and a logged-in Twitter session. The name
        // splits on runs of whitespace, so "Jo Ann Lee" gives first name Jo and last name "Ann Lee
        // " with one trailing space, because every later token gets a space appended. If the split
        // step throws, the whole name goes into the first name field.
        if (!TextUtils.isEmpty(twitterName) && TwitterSessionHelper.isTwitterLoggedIn()) {
            if (TextUtils.isEmpty(firstNameEdit.getText().toString())) {
                try {
                    String[] split = twitterName.split("\\s+");
                    firstNameEdit.setText(split[0]);
                    StringBuilder sb = new StringBuilder();
                    for (; i < split.length; i++) {
                        sb.append(split[i]);
                        sb.append(" ");
                    }
                    lastNameEdit.setText(sb);
                } catch (Exception unused) {
                    firstNameEdit.setText(twitterName);
                }
            }
            new ProfileImageLoaderThread(this).start();
        }
    }

    /**
     * Keeps the done item so other handlers can enable and disable it. Coming from
     * RegisterActivity, FacebookNewAccountActivity or WelcomebackActivity, the item is titled
     * Next.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_profile, menu);
        doneMenuItem = menu.findItem(R.id.action_done);
        if (!TextUtils.isEmpty(from) && (from.equalsIgnoreCase("RegisterActivity")
                || from.equalsIgnoreCase("FacebookNewAccountActivity") || from.equalsIgnoreCase("WelcomebackActivity"))) {
            doneMenuItem.setTitle(R.string.next);
        }
        return true;
    }

    /**
     * Undoes the registrations made in onCreate and init, and unbinds the custom tab launcher if
     * openUrl created one. finishReceiver is set to null after it is unregistered.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        CoreApplication.instance.getWineListPreferences().unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
        finishReceiver = null;
        if (customTabsLauncher != null) {
            customTabsLauncher.unbind();
        }
    }

    /**
     * Created on first use by openUrl and unbound in onDestroy.
     */
    public CustomTabsLauncher customTabsLauncher;

    public final CustomTabsLauncher getCustomTabsLauncher() {
        if (customTabsLauncher == null) {
            customTabsLauncher = new CustomTabsLauncher(this);
        }
        return customTabsLauncher;
    }

    /**
     * Handles a failed account creation carried in the event's price field. On 409 it offers to
     * log in, passing the event's currency and token fields as email and password. On 400 it reads
     * the error body as MessageOk: the already-registered message shows a toast and closes the
     * screen, and any other 400 shows a generic toast. Done is re-enabled whenever a response is
     * present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PriceRequest priceRequest) {
        dismissDialog();
        Response response = priceRequest.price;
        if (response != null) {
            int code = response.code();
            if (code == 409) {
                showAccountExistsDialog(priceRequest.currency, priceRequest.token);
            } else if (code == 400) {
                try {
                    Reader reader = priceRequest.price.errorBody().charStream();
                    MessageOk messageOk = new Gson().fromJson(reader, MessageOk.class);
                    if (messageOk.getError() != null && messageOk.getError().getMessage() != null
                            && messageOk.getError().getMessage().contains("User with current email already registered")) {
                        CoreApplication.showToastMessage(getString(R.string.user_with_current_email_already_registered));
                        finish();
                    } else {
                        CoreApplication.showToastMessage("error");
                    }
                } catch (Exception unused) {
                    CoreApplication.showToastMessage("error");
                }
            }
            doneMenuItem.setEnabled(true);
        }
    }

    /**
     * Home tracks a back event and runs goBack, done validates and submits the form, and other
     * items go to the superclass. Validation returns true without submitting whenever a field
     * fails, so the menu event is always consumed.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        boolean z = false;
        if (itemId != android.R.id.home) {
            if (itemId != R.id.action_done) {
                return super.onOptionsItemSelected(menuItem);
            }
            app.util2.UserUtils.hideKeyboardForEditText(getApplicationContext(), firstNameEdit);
            boolean checked = termsSwitch.isChecked();
            String noEmail = null;
            // Nothing else is validated until the terms switch is on.
            if (!checked) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.new_profle_terms_of_use_title);
                builder.setMessage(R.string.new_profle_terms_of_use_message);
                builder.setPositiveButton(R.string.new_profle_terms_of_use_positive, new com.facebook.login.DialogClickDispatcher(this, 3));
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
                return true;
            }
            ArrayList<String> arrayList = new ArrayList<>();
            String firstName = firstNameEdit.getText().toString();
            String lastName = lastNameEdit.getText().toString();
            String emailText = emailEdit.getText().toString();
            // Names made only of whitespace count as missing.
            if (TextUtils.isEmpty(firstName) || firstName.trim().length() == 0) {
                arrayList.add(getString(R.string.first_name));
            }
            if (TextUtils.isEmpty(lastName) || lastName.trim().length() == 0) {
                arrayList.add(getString(R.string.last_name));
            }
            int valid;
            // The labelled block lets the invalid-email case leave with valid set to 0. It skips
            // the state check and the missing-fields message, so the user sees only the email
            // alert.
            validation: {
                if (emailEdit.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(emailText) || emailText.trim().length() == 0)) {
                    arrayList.add(getString(R.string.email));
                } else if (emailEdit.getVisibility() == View.VISIBLE && !Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
                    String title = getString(R.string.app_name);
                    String message = getString(R.string.please_enter_valid_email_id);
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                    builder2.setTitle(title);
                    builder2.setMessage(message);
                    builder2.setPositiveButton(getString(android.R.string.ok), new app.dialogs.DismissClickListener(0));
                    builder2.create().show();
                    valid = 0;
                    break validation;
                }
                String countryName = countryValueText.getText().toString();
                // The state is required only when the country label equals the United States' name
                // in the current language. An empty state or the Select state placeholder counts
                // as missing.
                if (new Locale(LocaleProvider.getInstance().getLanguage(), "us").getDisplayCountry().equalsIgnoreCase(countryName)) {
                    String state = stateValueText.getText().toString();
                    if (TextUtils.isEmpty(state) || getString(R.string.select_state).equalsIgnoreCase(state)) {
                        arrayList.add(getString(R.string.state));
                    }
                }
                if (arrayList.isEmpty()) {
                    valid = 1;
                } else {
                    String format;
                    // One or two missing labels fill the matching template. With three or more,
                    // all but the last are joined with commas into the first slot of the
                    // two-parameter template and the last goes into the second. Example: First
                    // name, Last name, Email and State give "First name, Last name, Email" and
                    // "State".
                    if (arrayList.size() == 1) {
                        format = String.format(getString(R.string.remember_to_fill_in_your_with_one_param), arrayList.get(0));
                    } else if (arrayList.size() == 2) {
                        format = String.format(getString(R.string.remember_to_fill_in_your_with_two_param), arrayList.get(0),
                                arrayList.get(1));
                    } else {
                        StringBuffer stringBuffer = new StringBuffer();
                        String str = "";
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (i == 0) {
                                stringBuffer.append(arrayList.get(i));
                            } else if (i == arrayList.size() - 1) {
                                str = arrayList.get(i);
                            } else {
                                stringBuffer.append(SqlBuilder.startWith(", ").append(arrayList.get(i)).toString());
                            }
                        }
                        format = String.format(getString(R.string.remember_to_fill_in_your_with_two_param),
                                stringBuffer.toString(), str);
                    }
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("notificationDialog");
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                    transaction.addToBackStack(null);
                    // Notification id 0: dismissing it marks the required hints in red through
                    // onConfirm.
                    NotificationDialogFragment.newInstance(0, getString(R.string.oops_txt), format).show(transaction, "notificationDialog");
                    valid = 0;
                }
            }
            if (valid == 0) {
                return true;
            }
            // Submission needs a network connection; otherwise only an error message is shown and
            // done stays enabled.
            if (CompatUtils.isNetworkConnected()) {
                analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.NEW_PROFILE_BUTTON_DONE);
                // A positive user id means the account already exists, so the profile is sent as a
                // settings update. Otherwise, whether the extras carried an email and password
                // picks between the two account-creation branches.
                if (userId > 0L) {
                    // existing user: update the stored profile settings
                    this.doneMenuItem.setEnabled(false);
                    if (resumed) {
                        Dialog dialog = this.progressDialog;
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                    String profileFirstName = firstNameEdit.getText().toString();
                    String profileLastName = lastNameEdit.getText().toString();
                    String profileState = stateValueText.getText().toString();
                    // The extras email is used only when a password came with it, and a visible
                    // email field overrides it.
                    if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
                        accountEmail = email;
                    }
                    if (emailEdit.getVisibility() == View.VISIBLE) {
                        String enteredEmail = accountEmail = emailEdit.getText().toString();
                        analytics.setUserProperty("$email", enteredEmail);
                    }
                    analytics.setUserProperty("Country app", countryValueText.getText().toString());
                    analytics.setUserProperty("State app", profileState);
                    analytics.setUserProperty("$first_name", profileFirstName);
                    analytics.setUserProperty("$last_name", profileLastName);
                    analytics.setUserProperty("Language", languageValueText.getText().toString());
                    // A hidden add-photo hint means a picture was set, so Has photo is reported as
                    // true.
                    analytics.setUserProperty("Has photo", String.valueOf(addPhotoText.getVisibility() != View.VISIBLE ? true : z));
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("prefs_email", accountEmail);
                    edit.putString("pref_key_first_name", profileFirstName);
                    edit.putString("pref_key_last_name", profileLastName);
                    edit.putString("pref_key_state", profileState);
                    edit.putString("pref_key_country", this.countryCode);
                    // The same edit removes the stored alias and resets activity visibility to
                    // all.
                    edit.remove("pref_key_alias");
                    edit.putInt("pref_key_activity_visibility", UserVisibility.all.ordinal());
                    edit.apply();
                    // When no cached settings exist, an empty object is sent that carries only the
                    // email and password, if set.
                    if ((userSettings = ApiHelper.getCachedUserSettings(this, userId)) == null) {
                        Log.w("NewProfileActivity", "Unable to load user settings");
                        userSettings = new JsonObject();
                    }
                    if (!TextUtils.isEmpty(accountEmail)) {
                        userSettings.addProperty("email", accountEmail);
                    }
                    if (!TextUtils.isEmpty(password)) {
                        userSettings.addProperty("password", password);
                    }
                    restInterface.updateUserSettings(userId, userSettings).enqueue(new ProfileSaveCallback(this));
                } else if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
                    // new user with email and password
                    this.doneMenuItem.setEnabled(false);
                    if (resumed) {
                        Dialog dialog = this.progressDialog;
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                    String newFirstName = firstNameEdit.getText().toString();
                    String newLastName = lastNameEdit.getText().toString();
                    String newCountryCode = this.countryCode;
                    String newState = stateValueText.getText().toString();
                    analytics.setUserProperty("Country app", countryValueText.getText().toString());
                    analytics.setUserProperty("State app", newState);
                    analytics.setUserProperty("$first_name", newFirstName);
                    analytics.setUserProperty("$last_name", newLastName);
                    analytics.setUserProperty("Language", languageValueText.getText().toString());
                    analytics.setUserProperty("Has photo", String.valueOf(addPhotoText.getVisibility() != View.VISIBLE));
                    // The credentials are stored so that submitProfile, called from the
                    // UserCreatedEvent handler, can save them.
                    String newEmail = credentialEmail = email;
                    String newPassword = credentialPassword = password;
                    Uri uri = profileImageUri;
                    String newLanguageCode = languageCode;
                    boolean offersChecked = offersSwitch.isChecked();
                    String tag = AccountHelper.TAG;
                    android.support.v4.media.EnumLookup.putPreference(CoreApplication.instance, "downloading_user_wine_data", false);
                    CreateUserWorker.start(newEmail, newPassword, newFirstName, newLastName, uri, newState, newCountryCode, newLanguageCode, offersChecked);
                } else {
                    // new user without a password
                    this.doneMenuItem.setEnabled(false);
                    // A hidden email field sends a null email.
                    String socialEmail = emailEdit.getVisibility() == View.VISIBLE ? emailEdit.getText().toString() : noEmail;
                    String socialFirstName = firstNameEdit.getText().toString();
                    String socialLastName = lastNameEdit.getText().toString();
                    String socialCountryCode = this.countryCode;
                    String socialState = stateValueText.getText().toString();
                    analytics.setUserProperty("Country app", countryValueText.getText().toString());
                    analytics.setUserProperty("State app", socialState);
                    analytics.setUserProperty("$first_name", socialFirstName);
                    analytics.setUserProperty("$last_name", socialLastName);
                    analytics.setUserProperty("Language", languageValueText.getText().toString());
                    analytics.setUserProperty("Has photo", String.valueOf(addPhotoText.getVisibility() != View.VISIBLE));
                    credentialEmail = socialEmail;
                    // An empty password makes submitProfile skip the credential save for this
                    // account and restart only when asked.
                    credentialPassword = "";
                    Uri uri = profileImageUri;
                    String socialLanguageCode = languageCode;
                    boolean offersChecked = offersSwitch.isChecked();
                    String tag = AccountHelper.TAG;
                    android.support.v4.media.EnumLookup.putPreference(CoreApplication.instance, "downloading_user_wine_data", false);
                    CreateUserWorker.start(socialEmail, "", socialFirstName, socialLastName, uri, socialState, socialCountryCode, socialLanguageCode, offersChecked);
                }
            } else {
                showErrorMessage(getString(R.string.no_internet_connection));
            }
            return true;
        }
        analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.NEW_PROFILE_BUTTON_BACK);
        goBack();
        return true;
    }

    /**
     * Clearing resumed stops later submits from showing the progress dialog while in the
     * background. The pending task is cancelled with interruption allowed.
     */
    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
        AsyncTask<Void, Void, Boolean> task = this.pendingTask;
        if (task != null) {
            task.cancel(true);
            this.pendingTask = null;
        }
    }

    /**
     * When an account exists, profile_modified is true and the session is active, the app restarts
     * at once. restartApp sets that same flag, so returning here after a restart request leads
     * straight to the splash screen.
     */
    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        if (CoreApplication.getUserId() > 0L && CoreApplication.instance.getWineListPreferences().getBoolean("profile_modified", false)
                && UserSession.isSessionActive()) {
            restartApp(1);
        }
    }

    /**
     * Empty text values are left out, so onCreate keeps the extras values for them. The terms
     * switch and imageLoaded are always stored, and the country is stored as its code, not as the
     * shown name.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        String firstName = firstNameEdit.getText().toString();
        String lastName = lastNameEdit.getText().toString();
        String countryCode = this.countryCode;
        String state = stateValueText.getText().toString();
        boolean isChecked = termsSwitch.isChecked();
        if (!TextUtils.isEmpty(firstName)) {
            bundle.putString("first_name", firstName);
        }
        if (!TextUtils.isEmpty(lastName)) {
            bundle.putString("last_name", lastName);
        }
        Uri uri = profileImageUri;
        if (uri != null) {
            bundle.putString("user_image", uri.toString());
        }
        if (!TextUtils.isEmpty(state)) {
            bundle.putString("state", state);
        }
        if (!TextUtils.isEmpty(countryCode)) {
            bundle.putString("country", countryCode);
        }
        bundle.putBoolean("terms_agreed", isChecked);
        bundle.putBoolean("image_loaded", imageLoaded);
    }

    /**
     * Credential saved: restart only when the path that started the save asked for it.
     */
    @Override
    public final void onSuccess() {
        if (restartAfterCredentialSave) {
            restartApp(1);
        }
    }

    /**
     * Called by the state dialog; this text is what validation and submission read.
     */
    @Override
    public final void onStateSelected(String state) {
        stateValueText.setText(state);
    }

    /**
     * A failed credential save restarts under the same condition as success, so the flow goes on
     * either way.
     */
    @Override
    public final void onFailure() {
        if (restartAfterCredentialSave) {
            restartApp(1);
        }
    }

    /**
     * The stored code is lowercased in Locale.US, and the label shows the country's name in the
     * current app language. The email-offers setting is fetched again for the new country. The raw
     * code goes to updateStateVisibility, whose case-insensitive compare accepts it.
     */
    @Override
    public final void onCountryChanged(Country country) {
        countryCode = country.getCode().toLowerCase(Locale.US);
        Locale locale = new Locale(LocaleProvider.getInstance().getLanguage(), country.getCode());
        countryValueText.setText(locale.getDisplayCountry());
        UserSession.getInstance().getRestInterface().getEmailSubscriptionForCountry(countryCode).enqueue(new SubscriptionConfigCallback(this));
        updateStateVisibility(country.getCode());
    }

    /**
     * Sends the user to SignInActivity with the event's text as the email and the already-exists
     * flag set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExistingAccountLoginFailedEvent event) {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("ARG_EMAIL", event.text);
        intent.putExtra("ARG_HANDLE_FLOW_FOR_ACCOUNT_ALREADY_EXISTS", true);
        intent.setFlags(268468224);
        startActivity(intent);
    }

    /**
     * A failed login re-enables done so the form can be submitted again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginFailedEvent event) {
        credentialProgressDialog.dismiss();
        doneMenuItem.setEnabled(true);
    }

    /**
     * Coming from FacebookNewAccountActivity with a stored Facebook email and a non-empty user
     * alias, the Facebook credential is saved and the restart waits for onSuccess or onFailure;
     * without them the app restarts at once. Other origins go through submitProfile(true).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OptionalTextHolder optionalTextHolder) {
        credentialProgressDialog.dismiss();
        if ("FacebookNewAccountActivity".equalsIgnoreCase(from)) {
            User currentUser = UserUtils.getCurrentUser();
            String facebookEmail = preferences.getString("facebook_email", "");
            if (!facebookEmail.isEmpty() && currentUser != null && !currentUser.getAlias().isEmpty()) {
                restartAfterCredentialSave = true;
                GoogleSignInManager instance = GoogleSignInManager.getInstance();
                String alias = currentUser.getAlias();
                instance.saveFacebookCredential(this, alias, facebookEmail, this);
            } else {
                restartApp(1);
            }
        } else {
            submitProfile(true);
        }
    }

    /**
     * TextHolder ends registration directly, as GoogleLoginFailedEvent does below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextHolder textHolder) {
        finishRegistration();
    }

    /**
     * A failed Google login still finishes registration, so the user is not left on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoogleLoginFailedEvent event) {
        finishRegistration();
    }

    /**
     * After account creation, closes the progress dialog and saves the credentials without a
     * restart. finishRegistration runs here at most once, because the branches that can call it
     * need opposite user-id conditions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserCreatedEvent userCreatedEvent) {
        dismissDialog();
        submitProfile(false);
        // finishRegistration runs here for a user without a linked Google account. The final
        // branch below covers the case with no user id.
        if (CoreApplication.getUserId() > 0L && !isGooglePlusLinked()) {
            finishRegistration();
        }
        if (AccessToken.getCurrentAccessToken() != null) {
            AccessToken.getCurrentAccessToken().getToken();
        }
        preferences.getString("facebook_user_id", "");
        if (CoreApplication.getUserId() > 0L) {
            analytics.identify(CoreApplication.getUserId());
            analytics.identify(CoreApplication.getUserId());
        }
        // The sign-up method is chosen in this order: a Facebook token, then a Google link, then
        // email.
        if (!TextUtils.isEmpty(facebookToken)) {
            analytics.trackSignUp(AnalyticsTracker.SignInMethod.FACEBOOK);
        } else if (isGooglePlusLinked()) {
            analytics.trackSignUp(AnalyticsTracker.SignInMethod.GOOGLE);
        } else {
            analytics.trackSignUp(AnalyticsTracker.SignInMethod.EMAIL);
        }
        if (!TextUtils.isEmpty(null) && !TextUtils.isEmpty(null) && !TextUtils.isEmpty(null) && !TextUtils.isEmpty(null)) {
            restInterface.connectToSocialNetwork(SocialNetwork.twitter, null, "null|null").enqueue(new Callback<Void>() {
                @Override
                public final void onFailure(Call<Void> call, Throwable th) {
                    int mode = NewProfileActivity.DEFAULT_MODE;
                    Log.e("NewProfileActivity", "connectToSocialNetwork failure");
                }

                @Override
                public final void onResponse(Call<Void> call, Response<Void> response) {
                    int mode = NewProfileActivity.DEFAULT_MODE;
                    response.isSuccessful();
                    if (!response.isSuccessful()) {
                        Log.w("NewProfileActivity", SqlBuilder.startWith("message: ").append(response.message()).toString());
                        ErrorResponse errorResponse = ErrorParser.parseErrorResponse(response);
                        NewProfileActivity.this.showErrorMessage(errorResponse != null && errorResponse.getError() != null
                                ? errorResponse.getError().getMessage()
                                : NewProfileActivity.this.getString(R.string.oops_error));
                    }
                }
            });
        }
        // For a linked account, registration ends later through the sign-in callbacks.
        // onGoogleSignedIn logs in, and onLoginFailed or onLoginCancelled call finishRegistration.
        if (isGooglePlusLinked() && CoreApplication.getUserId() > 0L) {
            GoogleSignInManager.getInstance().signIn(this, this);
        } else if (CoreApplication.getUserId() <= 0L) {
            finishRegistration();
        }
    }

    /**
     * Left empty, so a cancel here keeps the user on this screen with the form unchanged.
     */
    @Override
    public final void onCancel() {}
}
