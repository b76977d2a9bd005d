/*
 * Shows the photo of a user vintage whose label was not matched automatically, and lets the user
 * retake it or match it another way. onCreate loads the UserVintage named by the
 * LOCAL_USER_VINTAGE_ID extra. It picks the layout and status texts from the label scan's match
 * status, and it holds the enter transition until the photo is ready. Back and retakePicture
 * delete the vintage and then open a capture screen, unless the intent carries fromsendto.
 */
package com.soltator.activities;

import app.analytics.AnalyticsTracker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.camera.PageType;

import com.soltator.EventTracker;
import com.soltator.camera.ImportPictureActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import net.ellazo.PlaceApi;

import app.core.DatabaseHelper;

import di.ServiceLocator;

import app.util2.VintageUtils;

import app.jobs.DeleteLabelScanJob;

import app.listeners.UnmatchedClickListener;
import app.listeners.UnmatchedPreviewClickListener;

import app.navigation.ActivityNavigator;
import app.navigation.AddVintageHelper;

import org.greenrobot.greendao.DaoException;

import analytics.Analytics;

import app.runnables.TaskRunnable;

import java.io.Serializable;

import soltator.web.app.R;

public class UnmatchedPreviewActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;

    /**
     * Loaded once in onCreate. onActivityResult dereferences it without a check, relying on
     * onCreate having finished the activity when the load failed.
     */
    public UserVintage userVintage;

    public ImageButton captureButton;
    public View searchButton;
    public ImageView userImage;
    public View manualMatchingButton;
    public ConstraintLayout progressLayout;
    public TextView manualMatchingText;
    public Button cancelButton;
    public TextView statusText;
    public TextView suggestionText;
    public View helpButton;
    public Button retakeButton;
    public View retakeLongButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Excluding the status and navigation bar backgrounds keeps the system bars out of the
        // fade, so only the window content fades in and out.
        Transition fade = new Fade();
        fade.excludeTarget(android.R.id.statusBarBackground, true);
        fade.excludeTarget(android.R.id.navigationBarBackground, true);

        getWindow().setEnterTransition(fade);
        getWindow().setReturnTransition(fade);

        MatchStatus matchStatus;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing extra falls back to -1. Any id with no row makes greenDAO's load return
            // null, and the next check turns that into a logged exception and finish().
            userVintage = DatabaseHelper.getUserVintageDao2().load(extras.getLong("LOCAL_USER_VINTAGE_ID", -1));

            if (userVintage == null) {
                Analytics.getInstance().logException(new Throwable("UnmatchedPreviewActivity unable to resolve user vintage"));
                finish();
                return;
            }

            // A null match status becomes None, so both switches below get a value; switching on a
            // null enum would throw NullPointerException.
            if (userVintage.getLabelScan().getMatch_status() != null) {
                matchStatus = userVintage.getLabelScan().getMatch_status();
            } else {
                matchStatus = MatchStatus.None;
            }

            matchStatus.toString();

            if (userVintage != null) {
                // Only Unusable gets the layout without the camera; every other status, None
                // included, uses the standard layout.
                switch (matchStatus) {
                    case Unusable:
                        setContentView(R.layout.unmatched_preview_layout_no_camera);
                        break;
                    default:
                        setContentView(R.layout.unmatched_preview_layout);
                        break;
                }
            } else {
                supportFinishAfterTransition();
                return;
            }
        } else {
            supportFinishAfterTransition();
            return;
        }

        // These lookups must follow setContentView, and each layout must contain every id, because
        // the listeners below are attached without null checks.
        userImage = this.findViewById(R.id.user_image);
        captureButton = this.findViewById(R.id.capture);
        searchButton = this.findViewById(R.id.search);
        manualMatchingButton = this.findViewById(R.id.manual_matching);
        manualMatchingText = this.findViewById(R.id.manual_matching_text);
        cancelButton = this.findViewById(R.id.cancel);
        retakeButton = this.findViewById(R.id.retake);
        retakeLongButton = this.findViewById(R.id.retake_long);
        statusText = this.findViewById(R.id.status);
        suggestionText = this.findViewById(R.id.suggestion);
        helpButton = this.findViewById(R.id.help);
        progressLayout = this.findViewById(R.id.progressLayout);

        searchButton.setOnClickListener(new UnmatchedClickListener(this, 0));
        cancelButton.setOnClickListener(new com.facebook.ClickDispatcher(this, 14));
        helpButton.setOnClickListener(new UnmatchedPreviewClickListener(this));
        manualMatchingButton.setOnClickListener(new com.stripe.android.paymentsheet.ui.ClickDispatcher(this, 13));
        captureButton.setOnClickListener(new com.stripe.android.paymentsheet.g_2(this, 18));
        retakeButton.setOnClickListener(new com.facebook.internal.ClickDispatcher(this, 16));
        retakeLongButton.setOnClickListener(new UnmatchedClickListener(this, 1));

        // Shared-element transitions pair views by name, so the screen that opens this one must
        // tag its image with the same string.
        ViewCompat.setTransitionName(userImage, "EXTRA_IMAGE");

        // Every path must later call supportStartPostponedEnterTransition, or the enter animation
        // never runs. ImageLoadListener does so on both outcomes, and the else branch below does
        // so when there is no image.
        supportPostponeEnterTransition();

        Uri imageUri = VintageUtils.getImageUri(userVintage.getLabelScan().getWineImage());
        if (imageUri != null) {
            // View.post runs the load on the UI thread once userImage is attached.
            userImage.post(new TaskRunnable(14, this, imageUri));
        } else {
            supportStartPostponedEnterTransition();
        }

        // Statuses not listed keep the layout's default texts, and Analyzing sets only the status
        // line. Blurry and dark photos hide manual matching, while Unusable swaps the capture
        // button for the retake button.
        switch (matchStatus) {
            case UnusableBlurry:
                statusText.setText(R.string.photo_too_blurry);
                suggestionText.setText(R.string.photo_too_blurry_suggestion);
                manualMatchingButton.setVisibility(View.GONE);
                break;
            case UnusableDark:
                statusText.setText(R.string.photo_too_dark);
                suggestionText.setText(R.string.photo_too_dark_suggestion);
                manualMatchingButton.setVisibility(View.GONE);
                break;
            case Unusable:
                statusText.setText(R.string.we_couldnt_match_auto);
                suggestionText.setText(R.string.we_can_match_it);
                captureButton.setVisibility(View.GONE);
                retakeButton.setVisibility(View.VISIBLE);
                break;
            case Analyzing:
                statusText.setText(R.string.we_are_not_sure);
                break;
            case None:
                statusText.setText(R.string.we_are_not_sure);
                suggestionText.setText(R.string.try_retaking);
                break;
        }

        // Runs for every status after the switch, so the capture button shows the tinted retry
        // icon and manual matching uses the send_to_experts text.
        if (captureButton != null) {
            captureButton.setImageResource(R.drawable.icon_retry);
            captureButton.setImageTintList(ContextCompat.getColorStateList(this, R.color.glass_bright_247));
            manualMatchingText.setText(R.string.send_to_experts);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on RESULT_OK for request code 5 with a data intent; the progress overlay then
        // stays up while the vintage is saved.
        if (resultCode == RESULT_OK && requestCode == 5 && data != null) {
            progressLayout.setVisibility(View.VISIBLE);

            // Logs the search success with the last value EventTracker recorded under API - Match
            // status, cast to Serializable for the event payload.
            AnalyticsTracker.getInstance().track(
                    AnalyticsTracker.AnalyticsEvent.CAMERA_FLOW_SEARCH_SUCCESS,
                    new Serializable[]{
                            "API - Match status",
                            (Serializable) EventTracker.occurrences.get("API - Match status")
                    }
            );

            // Missing extras fall back to light_wine false, a null year and wine id -1L.
            AddVintageHelper.saveVintage(this,
                    data.getBooleanExtra("light_wine", false),
                    userVintage,
                    userVintage.getLabelScan(),
                    data.getStringExtra("vintage_year"),
                    data.getLongExtra("wine_id", -1L),
                    null);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back does the same as retake, so leaving this screen deletes the unmatched vintage.
        retakePicture();
    }

    /**
     * Records a Retake occurrence and deletes the vintage. It then finishes at once when the
     * intent carries fromsendto; otherwise it opens a capture screen and closes with the return
     * transition.
     */
    public final void retakePicture() {
        PageType mode = PageType.SINGLE;

        EventTracker.occurrences.put("Retake", "true");

        if (userVintage != null) {
            int result = AddVintageHelper.DEFAULT_VALUE;
            try {
                userVintage.refresh();
                if (userVintage.getLabelScan() != null) {
                    // The label scan is removed by a background job, while the vintage row is
                    // deleted right away on this thread after refresh reloads it.
                    DeleteLabelScanJob deleteLabelScanJob = new DeleteLabelScanJob(userVintage.getLabelScan());
                    ServiceLocator.getEntryPoint(getApplicationContext(), PlaceApi.class).getJobManager().addJobInBackground(deleteLabelScanJob);
                }
                userVintage.delete();
            } catch (DaoException exception) {
                Log.e("f", "deleteWine: " + exception.toString());
            }
        }

        if (getIntent().getBooleanExtra("fromsendto", false)) {
            finish();
            return;
        }

        // 0 is PackageManager.PERMISSION_GRANTED. Without camera permission the user goes to
        // ImportPictureActivity, otherwise straight to capture, both in SINGLE mode.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
            Intent intent = new Intent(this, ImportPictureActivity.class);
            intent.putExtra("mode", mode);
            startActivity(intent);
        } else {
            int noRequest = ActivityNavigator.NO_REQUEST;
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
                ActivityNavigator.startCapture(this, mode);
            }
        }

        supportFinishAfterTransition();
    }
}
