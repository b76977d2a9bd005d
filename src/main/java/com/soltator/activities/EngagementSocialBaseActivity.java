/*
 * Loads everything the engagement sharing screen shows, from intent extras and the local database,
 * and stores it in public fields that the subclass reads when sharing. onCreate resolves the user
 * vintage, a display name for the wine, the review, the winery name and a cache image path, then
 * marks the card as seen and fills the layout. If no user vintage is found it finishes and returns
 * before any of that, leaving those fields null. onDestroy writes the card's shared flag back to
 * false.
 */
package com.soltator.activities;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.analytics.AnalyticsTracker;

import app.core.DatabaseHelper;

import app.util2.UserVintageHelper;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Corrections;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.databinding.ActivityEngagementSocialBinding;

import engagement.EngagementCard;

import java.io.File;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import soltator.web.app.R;

@SuppressLint("Registered")
public class EngagementSocialBaseActivity extends EngagementBaseActivity {
    public String wineryName;
    public String placeName;
    public String wineName;
    public float currentRating;
    public String note;
    public Long userVintageId;
    public long vintageId;
    public UserVintage userVintage;
    public Review review;
    public EngagementCard engagementCard;
    public String imagePath;
    public Vintage vintage;
    public ActivityEngagementSocialBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityEngagementSocialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.getRoot(), binding.toolbar);

        // Each extra is read only when present, so a missing one leaves its field at its previous
        // value: zero, null or the inherited engagementId.
        if (getIntent().hasExtra("engagement_id")) {
            engagementId = getIntent().getIntExtra("engagement_id", 0);
        }

        if (getIntent().hasExtra("vintage")) {
            vintageId = getIntent().getLongExtra("vintage", 0L);
        }

        if (getIntent().hasExtra("current_rating")) {
            currentRating = getIntent().getFloatExtra("current_rating", 0.0F);
        }

        if (getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")) {
            userVintageId = getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L);
        }

        if (getIntent().hasExtra("ARG_NOTE")) {
            note = getIntent().getStringExtra("ARG_NOTE");
        }

        analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.ENGAGEMENT_CARD_SCREEN_SHOW, "Card id", engagementId);

        vintage = DatabaseHelper.getVintageDao2().load(vintageId);
        userVintage = DatabaseHelper.getUserVintageDao2().load(userVintageId);
        // Finishing does not stop a subclass onCreate that runs after this returns, so its
        // listeners are still attached.
        if (userVintage == null) {
            Log.w("EngagementSocialBaseActivity", "no user vintage");
            supportFinishAfterTransition();
            return;
        }

        if (userVintage.getPlace() != null)
            placeName = userVintage.getPlace().getName();

        String wineName = null;
        Corrections corrections = userVintage.getLocal_corrections();
        // Corrections the user entered win over the catalogue names: the corrected winery name is
        // followed by the corrected year, or by the vintage year when none was entered, so Estate
        // with 2015 becomes Estate 2015.
        if (corrections != null && !TextUtils.isEmpty(userVintage.getLocal_corrections().getWine_name())) {
            wineName = userVintage.getLocal_corrections().getWinery_name();
            String year;

            if (!TextUtils.isEmpty(userVintage.getLocal_corrections().getVintage_year())) {
                year = userVintage.getLocal_corrections().getVintage_year();
            } else {
                year = vintage != null ? vintage.getYear() : null;
            }

            if (!TextUtils.isEmpty(year))
                wineName = wineName + " " + (year != null ? year : "");
        } else if (vintage != null && vintage.getLocal_wine() != null) {
            if (!TextUtils.isEmpty(vintage.getLocal_wine().getName())) {
                wineName = vintage.getLocal_wine().getName();
            }
            // Without corrections the name is the wine name and the year separated by a space; a
            // null wine name with year 2018 gives " 2018", and no year gives the name alone or an
            // empty string.
            if (!TextUtils.isEmpty(vintage.getYear())) {
                wineName = (vintage.getLocal_wine().getName() != null ? vintage.getLocal_wine().getName() : "") + " " +
                           vintage.getYear();
            } else {
                wineName = vintage.getLocal_wine().getName() != null ? vintage.getLocal_wine().getName() : "";
            }
        }

        this.wineName = wineName;

        // Refreshing reloads the user vintage so its local review matches the database before the
        // fallback query by user vintage id and current user, which expects a single match.
        this.userVintage.refresh();
        review = this.userVintage.getLocal_review();
        if (review == null && this.userVintage.getReview_id() != null) {
            org.greenrobot.greendao.query.QueryBuilder<Review> queryBuilder = DatabaseHelper.getReviewDao2().queryBuilder();
            queryBuilder.where(ReviewDao.Properties.User_vintage_id.eq(userVintage.getId()), android.support.v4.media.WineFactsHelper.forCurrentUser(ReviewDao.Properties.UserId));
            review = queryBuilder.unique();
        }

        // The full winery is tried first and the light winery second; wineryName stays null if
        // neither has a name.
        if (this.vintage != null) {
            if (this.vintage.getLocal_wine() != null &&
                this.vintage.getLocal_wine().getLocal_winery() != null &&
                !TextUtils.isEmpty(this.vintage.getLocal_wine().getLocal_winery().getName())) {

                wineryName = this.vintage.getLocal_wine().getLocal_winery().getName();

            } else if (this.vintage.getLocal_wine() != null &&
                       this.vintage.getLocal_wine().getLightWinery() != null &&
                       !TextUtils.isEmpty(this.vintage.getLocal_wine().getLightWinery().getName())) {

                wineryName = this.vintage.getLocal_wine().getLightWinery().getName();
            }
        }

        File outputDir = new File(getCacheDir(), "/tmp");
        // Only the path is computed here, and a null wineName yields null.jpg; the subclass uses
        // this path for the Facebook bitmap and the tweet image.
        File outputFile = new File(outputDir, wineName + ".jpg");
        imagePath = outputFile.getAbsolutePath();
        engagementCard = EngagementCard.fromId(engagementId);
        // Marks the card as seen under EngagementCard- followed by the engagement id and the user
        // id.
        CoreApplication.instance.getWineListPreferences().edit().putBoolean(new StringBuilder("EngagementCard-").append(engagementId).append(CoreApplication.getUserId()).toString(), true).apply();

        Uri imageUri = UserVintageHelper.getImageUri(userVintage);
        RequestCreator request = Picasso.get().load(imageUri);
        request.noFade();
        // The square placeholder replaces the image when loading fails; fit and centerInside scale
        // it to the image view without cropping.
        request.error(R.drawable.thumbnail_placeholder_square);
        request.fit();
        request.centerInside();
        request.into(binding.imageView, null);

        // Starts the rating bar at the intent's rating, or at 0 when none was passed.
        binding.wineRating.setRating(currentRating);

        // An unknown id gives no card, and the title and text keep their layout defaults.
        if (engagementCard != null) {
            binding.title.setText(engagementCard.content.titleRes);
            binding.text.setText(engagementCard.content.subtitleRes);
        }
    }

    @Override
    public final void onDestroy() {
        // Resets the shared flag in the wine list preferences each time the screen is destroyed.
        CoreApplication.instance.getWineListPreferences().edit().putBoolean(new StringBuilder("EngagementCardShared-").append(engagementId).append(CoreApplication.getUserId()).toString(), false).apply();
        super.onDestroy();
    }
}
