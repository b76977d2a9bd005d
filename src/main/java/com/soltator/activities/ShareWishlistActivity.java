/*
 * Shares the user's wishlist link by e-mail, Facebook or Twitter. Each channel has a checkbox
 * whose state is saved in preferences as "mail_sharing_button", "fb_sharing_button" or
 * "twitter_sharing_button". onCreate restores the boxes, keeping Facebook and Twitter checked only
 * with a live session, and requests the link with a WishlistShareCallback built on this activity.
 * A click on a box without a session starts that network's login and unchecks the box until it
 * succeeds. The done item sends to every checked channel using shareUrl and the comment text.
 * Offline, boxes are disabled or unchecked, and onResume enables them again.
 */
package com.soltator.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.AccessToken;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.twitter.sdk.android.core.services.StatusesService;
import com.soltator.CoreApplication;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONObject;

import app.util2.UserUtils;
import app.util2.TwitterSessionHelper;
import app.util2.UrlUtils;

import app.listeners.WishlistShareCallback;

import app.util.CompatUtils;

import app.util4.FeatureFlags;

import app.util2.ImageUtils;

import soltator.web.app.R;

/**
 * Lets the user share their wishlist link by e-mail, Facebook or Twitter.
 */
public class ShareWishlistActivity extends BaseFragmentActivity implements View.OnClickListener {
    public static final int NO_RESULT = 0;
    /**
     * Filled from CoreApplication.getUserId(), and that value is what the share-link request is
     * made with.
     */
    public long wishlistId;
    public EditText commentsEdit;
    public ProgressBar progressBar;
    public ImageView userTypeImage;
    /**
     * Stays empty until the link arrives. While it is empty, done does nothing and keeps the
     * screen open.
     */
    public String shareUrl = "";
    public CheckBox emailCheckBox;
    public CheckBox facebookCheckBox;
    public CheckBox twitterCheckBox;
    /**
     * Set once the Facebook share dialog is shown. Done then leaves the screen open, and closing
     * falls to onActivityResult for request code 64207.
     */
    public boolean awaitingShareResult;
    /**
     * Created only when a Twitter login starts from onClick; until then onActivityResult has
     * nothing to forward to.
     */
    public com.twitter.sdk.android.core.identity.TwitterAuthClient twitterLogin;

    @Override
    public final void onFacebookLoginResult(JSONObject object, boolean success) {
        facebookCheckBox.setChecked(true);
        preferences.edit().putBoolean("fb_sharing_button", true).apply();
        updateFacebookSharingState();
    }

    /* Facebook Sharing functions START */
    public final void updateFacebookSharingState() {
        // A token must exist and have non-empty text. The success branch saves the pref but leaves
        // the box as it is.
        if (AccessToken.getCurrentAccessToken() != null && !TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken())) {
            FeatureFlags.putBooleanPref(preferences, "fb_sharing_button", true);
        } else {
            facebookCheckBox.setChecked(false);
            FeatureFlags.putBooleanPref(preferences, "fb_sharing_button", false);
        }
    }

    /* Facebook Sharing functions END */
    /* Twitter Sharing functions START */
    public final void updateTwitterSharingState() {
        // Judges Twitter only by the stored user name, whereas onClick and onCreate also require
        // TwitterSessionHelper.isTwitterLoggedIn().
        String twitterUserName = preferences.getString("twitter_user_name", "");
        if (TextUtils.isEmpty(twitterUserName)) {
            twitterCheckBox.setChecked(false);
            FeatureFlags.putBooleanPref(preferences, "twitter_sharing_button", false);
        } else {
            FeatureFlags.putBooleanPref(preferences, "twitter_sharing_button", true);
        }
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.steady_animation, R.anim.out_from_bottom);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This code closes the screen with its exit transition, and the result is passed neither
        // to twitterLogin nor to super.
        if (requestCode == 64207) {
            supportFinishAfterTransition();
        } else {
            if (twitterLogin != null) {
                // Lets the Twitter client finish an authorize flow started in onClick, before the
                // base class sees the result.
                twitterLogin.onActivityResult(requestCode, resultCode, data);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.checkBox_email) {
            // Offline, the e-mail box is forced off and its saved pref is left unchanged.
            if (CompatUtils.isNetworkConnected()) {
                if (emailCheckBox.isChecked()) {
                    FeatureFlags.putBooleanPref(preferences, "mail_sharing_button", true);
                } else {
                    FeatureFlags.putBooleanPref(preferences, "mail_sharing_button", false);
                }
            } else {
                emailCheckBox.setChecked(false);
                showMessage(getString(R.string.no_internet_connection));
            }
        } else if (viewId == R.id.checkBox_fb) {
            if (CompatUtils.isNetworkConnected()) {
                if (facebookCheckBox.isChecked()) {
                    // Read only to be passed on to loginWithFacebook.
                    boolean profileModified = preferences.getBoolean("profile_modified", false);
                    if (AccessToken.getCurrentAccessToken() == null || TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken())) {
                        // The box stays unchecked while the login runs; onFacebookLoginResult
                        // checks it again on success.
                        facebookCheckBox.setChecked(false);
                        FeatureFlags.putBooleanPref(preferences, "fb_sharing_button", false);
                        loginWithFacebook(profileModified, true);
                    } else {
                        facebookCheckBox.setChecked(true);
                        updateFacebookSharingState();
                    }
                } else {
                    FeatureFlags.putBooleanPref(preferences, "fb_sharing_button", false);
                }
            } else {
                showMessage(getString(R.string.no_internet_connection));
                facebookCheckBox.setChecked(false);
            }
        } else if (viewId == R.id.checkBox_twitter) {
            if (CompatUtils.isNetworkConnected()) {
                if (twitterCheckBox.isChecked()) {
                    String twitterUserName = preferences.getString("twitter_user_name", "");
                    // Requires both a stored user name and a live session; missing either starts a
                    // fresh authorize flow.
                    if (TextUtils.isEmpty(twitterUserName) || !TwitterSessionHelper.isTwitterLoggedIn()) {
                        twitterCheckBox.setChecked(false);
                        preferences.edit().putBoolean("twitter_sharing_button", false).apply();
                        twitterLogin = new com.twitter.sdk.android.core.identity.TwitterAuthClient();
                        // The outcome goes to TwitterConnectCallback with this activity. The
                        // result screen reaches it through onActivityResult.
                        twitterLogin.authorize(this, new TwitterConnectCallback(this));
                    } else {
                        updateTwitterSharingState();
                    }
                    // The pref write below runs only when the user unchecks the Twitter box.
                    return;
                }
                FeatureFlags.putBooleanPref(preferences, "twitter_sharing_button", false);
            } else {
                showMessage(getString(R.string.no_internet_connection));
                twitterCheckBox.setChecked(false);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_wishlist_activity);
        wishlistId = CoreApplication.getUserId();
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        commentsEdit = (EditText) findViewById(R.id.edtComments);

        // Returning false lets the EditText handle the touch as usual after the cursor is shown
        // and focus is taken.
        commentsEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                EditText editText = commentsEdit;
                editText.setCursorVisible(true);
                editText.requestFocus();
                return false;
            }
        });

        ImageView profilePic = (ImageView) findViewById(R.id.profilepic);
        profilePic.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
        preferences.getString("pref_key_logo", "");
        String logoUrl = preferences.getString("pref_key_logo", "");

        // Converted with UrlUtils.httpsUrl. The second check also stops loading when the
        // conversion comes back empty.
        if (!TextUtils.isEmpty(logoUrl)) {
            logoUrl = UrlUtils.httpsUrl(logoUrl);
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            RequestCreator imageRequest = Picasso.get().load(logoUrl);
            imageRequest.fit();
            // The placeholder set on the view above stays if the load fails or no logo URL is
            // saved.
            androidx.recyclerview.widget.f_2.useUserPlaceholder(imageRequest);
            imageRequest.transform(PicassoHelper.profileImageTransformation);
            imageRequest.into(profilePic, null);
        }

        userTypeImage = (ImageView) findViewById(R.id.imgUserType);
        try {
            boolean isFeatured = preferences.getBoolean("pref_key_featured", false);
            // The badge is set only for featured users; otherwise the view keeps its layout
            // visibility.
            if (isFeatured) {
                userTypeImage.setVisibility(View.VISIBLE);
                userTypeImage.setBackgroundResource(R.drawable.badge_small_featured);
            }
        } catch (Exception e) {
            Log.e("ShareWishlistActivity", "Exception: ", e);
        }

        emailCheckBox = (CheckBox) findViewById(R.id.checkBox_email);
        // Offline, the e-mail box is only disabled, and its checked state stays as in the layout.
        if (CompatUtils.isNetworkConnected()) {
            emailCheckBox.setEnabled(true);
            if (preferences.getBoolean("mail_sharing_button", false)) {
                emailCheckBox.setChecked(true);
            } else {
                emailCheckBox.setChecked(false);
            }
        } else {
            emailCheckBox.setEnabled(false);
        }
        emailCheckBox.setOnClickListener(this);

        // The bar is shown before the link request, whose result is handled by
        // WishlistShareCallback.
        progressBar.setVisibility(View.VISIBLE);
        api.getWishlistShareLink(wishlistId).enqueue(new WishlistShareCallback(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        ViewUtils.setActionBarTypeface(this);
        facebookCheckBox = (CheckBox) findViewById(R.id.checkBox_fb);
        twitterCheckBox = (CheckBox) findViewById(R.id.checkBox_twitter);
        if (CompatUtils.isNetworkConnected()) {
            facebookCheckBox.setEnabled(true);
            twitterCheckBox.setEnabled(true);
            if (AccessToken.getCurrentAccessToken() == null || TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken())) {
                facebookCheckBox.setChecked(false);
                FeatureFlags.putBooleanPref(preferences, "fb_sharing_button", false);
            } else {
                // The saved choice is honoured only with a valid token; without one, it was reset
                // to false just above.
                facebookCheckBox.setChecked(preferences.getBoolean("fb_sharing_button", false));
                if (preferences.getBoolean("fb_sharing_button", false)) {
                    updateFacebookSharingState();
                }
            }
            String twitterUserName = preferences.getString("twitter_user_name", "");
            if (TextUtils.isEmpty(twitterUserName) || !TwitterSessionHelper.isTwitterLoggedIn()) {
                twitterCheckBox.setChecked(false);
                FeatureFlags.putBooleanPref(preferences, "twitter_sharing_button", false);
            } else {
                twitterCheckBox.setChecked(preferences.getBoolean("twitter_sharing_button", false));
                if (preferences.getBoolean("twitter_sharing_button", false)) {
                    updateTwitterSharingState();
                }
            }
            // Listeners are attached only when online; onResume attaches them after an offline
            // start.
            facebookCheckBox.setOnClickListener(this);
            twitterCheckBox.setOnClickListener(this);
        } else {
            facebookCheckBox.setEnabled(false);
            twitterCheckBox.setEnabled(false);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_wishlist, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId != R.id.action_done) {
            return super.onOptionsItemSelected(item);
        } else {
            if (CompatUtils.isNetworkConnected()) {
                // With no channel checked, a dialog explains the options. Any earlier
                // "notificationDialog" is removed in the same transaction so only one shows, and
                // addToBackStack lets Back pop it.
                if (!emailCheckBox.isChecked() && !facebookCheckBox.isChecked() && !twitterCheckBox.isChecked()) {
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                    Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("notificationDialog");
                    if (findFragmentByTag != null) {
                        beginTransaction.remove(findFragmentByTag);
                    }
                    beginTransaction.addToBackStack(null);
                    NotificationDialogFragment.newInstance(0, getString(R.string.whoToShareTo), getString(R.string.youCanShareViaFbTwitterGooglePlusEmail)).show(beginTransaction, "notificationDialog");
                } else {
                    // The link has not arrived yet, so nothing is sent and the screen stays open.
                    if (TextUtils.isEmpty(shareUrl)) {
                        return true;
                    }
                    String tweetMessage;
                    String twitterShareMessage;
                    Intent shareIntent;
                    if (facebookCheckBox != null && facebookCheckBox.isChecked()) {
                        tweetMessage = commentsEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(tweetMessage)) {
                            tweetMessage = getResources().getString(R.string.shareWishListDefaultMessage);
                        }
                        // A checked Facebook box without a valid token sends nothing for Facebook
                        // and leaves awaitingShareResult false.
                        if (!(AccessToken.getCurrentAccessToken() == null || TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken()))) {
                            awaitingShareResult = true;
                            ShareLinkContent shareLinkContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareUrl)).setQuote(tweetMessage).build();
                            new ShareDialog(this).show(shareLinkContent);
                        }
                    }
                    if (twitterCheckBox != null && twitterCheckBox.isChecked() && TwitterSessionHelper.isTwitterLoggedIn()) {
                        tweetMessage = commentsEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(tweetMessage)) {
                            tweetMessage = getResources().getString(R.string.shareWishListDefaultMessage);
                        }
                        // The comment, or the default message if it is empty, is followed by a
                        // space and the link.
                        tweetMessage = new StringBuilder(tweetMessage + " ").append(shareUrl).toString();
                        twitterShareMessage = tweetMessage;

                        if (TwitterSessionHelper.isTwitterLoggedIn()) {
                            // Shortens the message so that the tweet stays within 140 characters
                            if (twitterShareMessage.length() > 140) {
                                // Keeps the link whole and cuts the text. For example, with a
                                // 23-character link and a 150-character message, the first 140 -
                                // 23 - 4 = 113 characters are kept, then "... " (4) and the link
                                // (23), giving exactly 140.
                                tweetMessage = twitterShareMessage.substring(0, (140 - shareUrl.length()) - 4) + "... " + shareUrl;
                            } else {
                                tweetMessage = twitterShareMessage;
                            }
                            StatusesService statusesService = com.twitter.sdk.android.core.TwitterCore.getInstance().getApiClient().getStatusesService();
                            // Only the status text is set; the outcome goes to
                            // WishlistTweetCallback.
                            statusesService.update(tweetMessage, null, Boolean.FALSE, null, null, null, Boolean.FALSE, Boolean.FALSE, null).enqueue(new WishlistTweetCallback());
                        }
                    }

                    try {
                        // A failure to hide the keyboard is only logged, so sharing by e-mail
                        // still goes ahead.
                        UserUtils.hideKeyboardForEditText(getApplicationContext(), commentsEdit);
                    } catch (Exception e) {
                        Log.e("ShareWishlistActivity", "Exception: ", e);
                    }
                    if (emailCheckBox != null && emailCheckBox.isChecked()) {
                        tweetMessage = commentsEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(tweetMessage)) {
                            tweetMessage = getResources().getString(R.string.shareWishListDefaultMessage);
                        }
                        // The e-mail body puts the link on its own line below the comment.
                        tweetMessage = new StringBuilder(tweetMessage + " \n").append(shareUrl).toString();
                        shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("plain/text");
                        shareIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.shareWishListDefaultMessageSubject));
                        shareIntent.putExtra("android.intent.extra.TEXT", tweetMessage);
                        // The chooser lets the user pick the mail app, and the subject comes from
                        // shareWishListDefaultMessageSubject.
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.send_mail)));
                    }
                    // Closes at once unless the Facebook dialog is pending, in which case
                    // onActivityResult closes it.
                    if (!awaitingShareResult) {
                        supportFinishAfterTransition();
                    }
                }
            } else {
                showMessage(getString(R.string.no_internet_connection));
            }
            return true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The keyboard is hidden on every resume; touching the comments box shows the cursor
        // again.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (CompatUtils.isNetworkConnected() && emailCheckBox != null) {
            emailCheckBox.setEnabled(true);
        }
        // Boxes disabled during an offline start are enabled again when connectivity returns,
        // together with their click listeners.
        if (CompatUtils.isNetworkConnected() && facebookCheckBox != null && twitterCheckBox != null) {
            facebookCheckBox.setEnabled(true);
            twitterCheckBox.setEnabled(true);
            facebookCheckBox.setOnClickListener(this);
            twitterCheckBox.setOnClickListener(this);
        }
    }
}
