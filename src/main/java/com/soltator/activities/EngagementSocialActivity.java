/*
 * Runs the social sharing screen of an engagement card, adding Twitter and Facebook actions on top
 * of the data its base activity loads in onCreate. Tapping button0 either starts Twitter
 * authorization or, when a session exists, queues a tweet through shareAndFinish, which then
 * closes the screen. Tapping button1 either starts a Facebook login or builds a link to the user's
 * review or to the wine and shows it in a share dialog. Shares mark the card as shared in
 * preferences, and each tap sends an analytics event with its button index. Activity results are
 * routed to the Twitter client and the Facebook callback manager.
 */
package com.soltator.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.analytics.AnalyticsTracker;

import androidx.work.Data;

import app.core.DatabaseHelper;

import app.social.UserUtils;

import app.util2.FacebookLoginHelper;
import app.util2.TwitterSessionHelper;
import app.util2.WineSharingUtils;

import com.facebook.AccessToken;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.PostReviewOnTwitterWorker;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

public class EngagementSocialActivity extends EngagementSocialBaseActivity {
    public FacebookLoginHelper facebookHelper = new FacebookLoginHelper();
    /**
     * Created only when button0 is tapped without a Twitter session, so it stays null until then
     * and onActivityResult must check it before use.
     */
    public TwitterAuthClient loginHelper;
    public ShareDialog shareDialog;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with request code 64207 closes the screen at once, so neither login helper nor
        // the superclass ever sees it.
        if (requestCode == 64207) {
            supportFinishAfterTransition();
            return;
        }
        if (loginHelper != null) loginHelper.onActivityResult(requestCode, resultCode, data);

        // Every other result reaches the Facebook callback manager, which relies on the callback
        // registered in onCreate.
        facebookHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The callback must be registered before button1 can start a login, or the login result
        // would have no listener.
        facebookHelper.registerCallback(this);
        shareDialog = new ShareDialog(this);

        binding.button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TwitterSessionHelper.isTwitterLoggedIn()) {
                    loginHelper = new TwitterAuthClient();
                    loginHelper.authorize(EngagementSocialActivity.this, new TwitterLoginCallback(EngagementSocialActivity.this));
                } else {
                    shareAndFinish();
                }
                // Sent on every tap, whether authorization starts or the tweet is queued, with
                // button index 0.
                EngagementSocialActivity.this.analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.ENGAGEMENT_CARD_BUTTON_ACTION, "Card id", engagementId, "Action Button ID", 0);
            }
        });

        binding.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean profileModified = EngagementSocialActivity.this.preferences.getBoolean("profile_modified", false);

                // Reads the token afresh on each tap, so a login finished since the last tap is
                // picked up.
                facebookHelper.accessToken = AccessToken.getCurrentAccessToken();
                if (facebookHelper.accessToken == null || TextUtils.isEmpty(facebookHelper.accessToken.getToken())) {
                    // Without a usable token the tap only starts the login flow; nothing is shared
                    // until the user taps again.
                    facebookHelper.refreshAndLogin(EngagementSocialActivity.this, profileModified);
                } else {
                    // Falls back to the review attached to the user vintage when the base activity
                    // found none.
                    if (review == null) {
                        review = userVintage.getLocal_review();
                    }

                    new WineSharingUtils();
                    if (AccessToken.getCurrentAccessToken() != null
                            && !TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken())) {
                        String shareNote;
                        // A saved review's note wins over the note passed in the intent.
                        if (review != null) {
                            shareNote = review.getNote();
                        } else {
                            shareNote = note;
                        }
                        float rating = binding.wineRating.getRating();
                        Review savedReview = null;
                        // A note is only shared when the wine has no rating
                        if (!(rating > 0.0F) && TextUtils.isEmpty(shareNote) || rating > 0.0F || TextUtils.isEmpty(shareNote)) {
                            shareNote = null;
                        } else {
                            // Strip up to four trailing dots
                            if (shareNote.length() > 0 && shareNote.charAt(shareNote.length() - 1) == '.') {
                                shareNote = shareNote.substring(0, shareNote.length() - 1);
                                if (shareNote.length() > 0 && shareNote.charAt(shareNote.length() - 1) == '.') {
                                    shareNote = shareNote.substring(0, shareNote.length() - 1);
                                }
                                if (shareNote.length() > 0 && shareNote.charAt(shareNote.length() - 1) == '.') {
                                    shareNote = shareNote.substring(0, shareNote.length() - 1);
                                }
                                if (shareNote.length() > 0 && shareNote.charAt(shareNote.length() - 1) == '.') {
                                    shareNote = shareNote.substring(0, shareNote.length() - 1);
                                }
                            }
                            if (rating > 0.0F) {
                                Log.e("tasting note", shareNote);
                                // Long notes are cut to their first 350 characters plus two dots,
                                // so a 600 character note becomes 352 characters.
                                if (shareNote.length() > 500) {
                                    shareNote = shareNote.substring(0, 350) + "..";
                                }
                            } else if (shareNote.length() > 500) {
                                shareNote = shareNote.substring(0, 350) + "..";
                            }
                        }

                        FacebookDialogBase dialog = shareDialog;
                        Long localReviewId;
                        if (review != null) {
                            localReviewId = review.getLocal_id();
                        } else {
                            localReviewId = null;
                        }
                        float shareRating = binding.wineRating.getRating();
                        String shareImagePath = imagePath;
                        File file = new File(shareImagePath);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        Objects.toString(bitmap);
                        Bundle params = new Bundle();
                        Objects.toString(bitmap);
                        if (localReviewId != null) {
                            // The review is reloaded from the database by its local id, and only a
                            // review found there leads to a dialog; otherwise the tap only sets
                            // the shared flag below.
                            savedReview = DatabaseHelper.getReviewDao2().load(localReviewId);
                        }
                        if (savedReview != null) {
                            AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
                            if (currentAccessToken != null && !TextUtils.isEmpty(currentAccessToken.getToken())) {
                                String userSeo = CoreApplication.instance.getWineListPreferences().getString("user_seo", "");
                                String url;
                                // Links to the user's review page when the user has a non-empty
                                // seo slug and a visibility other than none, and to the wine's
                                // vintage page otherwise, so a hidden user shares only the wine.
                                if (!TextUtils.isEmpty(userSeo) && UserUtils.getCurrentUser() != null
                                        && !UserVisibility.none.equals(UserUtils.getCurrentUser().getVisibility())) {
                                    url = new StringBuilder().append("http://www.winecellar.example/users/").append(userSeo)
                                            .append("/reviews/").append(savedReview.getId()).toString();
                                } else {
                                    url = new StringBuilder("http://www.winecellar.example/wines/").append(savedReview.getVintageId())
                                            .toString();
                                }
                                params.putString("wine", url);
                                params.putString("fb:explicitly_shared", "True");
                                params.putBoolean("user_generated", false);
                                if (shareRating > 0.0F) {
                                    ("" + shareRating).replaceAll("\\.0", "");
                                    params.putString("user_rating", "" + shareRating);
                                }
                                if (!TextUtils.isEmpty(shareNote)) {
                                    params.putString("message", shareNote);
                                }
                                // The dialog receives the link and, when a note survives the
                                // checks above, that note as the quote.
                                ShareLinkContent.Builder builder = new ShareLinkContent.Builder()
                                        .setContentUrl(Uri.parse(url));
                                if (!TextUtils.isEmpty(shareNote)) {
                                    builder.setQuote(shareNote);
                                }
                                dialog.show(builder.build());
                            } else {
                                // The token can vanish between the earlier check and this one; the
                                // tap then only logs and shows nothing.
                                Log.e("q0", "Session has expired - must connect to FB...");
                            }
                        }
                        // The key joins the prefix, the engagement id and the user id with no
                        // separator, so card 3 for user 42 gives EngagementCardShared-342;
                        // getCurrentUser must not return null here.
                        preferences.edit().putBoolean(new StringBuilder("EngagementCardShared-").append(engagementId).append(UserUtils.getCurrentUser().getId()).toString(), true).apply();
                    }
                }
                // Index 1 identifies the Facebook button in the event.
                EngagementSocialActivity.this.analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.ENGAGEMENT_CARD_BUTTON_ACTION, "Card id", engagementId, "Action Button ID", 1);
            }
        });
    }

    /**
     * Queues a tweet when a Twitter session exists and vintage was loaded, then marks the card
     * shared and closes the screen in every case, so callers get the same finish with or without a
     * tweet.
     */
    public final void shareAndFinish() {
        if (TwitterSessionHelper.isTwitterLoggedIn()) {
            String reviewNote;
            if (vintage != null) {
                String winerySocialTwitter;
                // The winery handle is null when the wine has no local winery; getLocal_wine
                // itself is expected to be non-null whenever vintage is.
                if (vintage.getLocal_wine().getLocal_winery() != null) {
                    winerySocialTwitter = vintage.getLocal_wine().getLocal_winery().getTwitter();
                } else {
                    winerySocialTwitter = null;
                }

                if (review != null) {
                    reviewNote = review.getNote();
                } else {
                    reviewNote = note;
                }

                String imagePath = EngagementSocialActivity.this.imagePath;
                // The tweet text is built from the vintage id, a fixed Matched status, the winery
                // and place names, the rating on screen, the note and the winery handle.
                String tweetText = PostReviewOnTwitterWorker.buildTweetText(vintage.getId(), MatchStatus.Matched, wineryName, binding.wineRating.getRating(), placeName, reviewNote, winerySocialTwitter);

                HashMap<String, Object> args = new HashMap<>();
                // The message and image keys carry the tweet text and the cache image path
                // computed by the base activity.
                args.put("message", tweetText);
                args.put("image", imagePath);
                Data inputData = new Data(args);
                Data.toByteArrayInternal(inputData);
                // The tweet is not posted here: the request goes to ConnectedWorker under the name
                // queue_review, and the screen closes without waiting for it.
                ConnectedWorker.enqueueAppend(inputData, PostReviewOnTwitterWorker.class, "queue_review");
            }
        }

        // Runs even without a session or a vintage, so the card counts as shared once this method
        // is reached.
        preferences.edit().putBoolean(new StringBuilder("EngagementCardShared-").append(engagementId).append(UserUtils.getCurrentUser().getId()).toString(), true).apply();
        supportFinishAfterTransition();
    }
}
