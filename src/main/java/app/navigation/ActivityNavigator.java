/*
 * Static helpers that build explicit Intents and start app screens from an activity: camera
 * capture, a label scan, a user profile, the decimal review screen and a share chooser. Each
 * method packs its arguments into string-keyed extras. A method starts the screen for a result
 * only when it has a request code. openLabelScan picks the target screen from the scan's statuses
 * and adds a shared-element transition when both elements exist. openDecimalReview works out its
 * own request code and afterwards refreshes the caller or schedules work on it.
 */
package app.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.soltator.EventTracker;
import com.soltator.activities.CaptureCameraActivity;
import com.soltator.activities.DecimalReviewActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.profile.UserProfileActivity;
import com.soltator.winedetails.NonVintageLabelActivity;

import app.camera.PageType;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import app.dispatch3.IndexedTask;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.core.util.Pair;

import java.util.ArrayList;

import app.listeners.Refreshable;

import soltator.web.app.R;

public final class ActivityNavigator {
    public static final int NO_REQUEST = 0;

    public static void startCapture(FragmentActivity fragmentActivity, PageType analysis) {
        // Marks the next capture as not a retake in the shared tracker map before the camera
        // screen starts.
        EventTracker.occurrences.put("Retake", "false");
        Intent intent = new Intent(fragmentActivity, CaptureCameraActivity.class);
        intent.putExtra("arg_mode", analysis);
        fragmentActivity.startActivity(intent);
    }

    public static void openLabelScan(FragmentActivity fragmentActivity, LabelScan labelScan, UserVintage userVintage,
            View view, Integer requestCode) {
        ArrayList arrayList = new ArrayList();
        // A null scan or activity ends the call after a warning log, with nothing started.
        if (labelScan == null || fragmentActivity == null) {
            Log.w("a", "Bail out");
            return;
        }
        // The activity's fab, when it has one, joins the transition as FAB; the passed view joins
        // as SHARED_ELEMENT.
        if (fragmentActivity.findViewById(R.id.fab) != null) {
            arrayList.add(new Pair(fragmentActivity.findViewById(R.id.fab), "FAB"));
        }
        if (view != null) {
            arrayList.add(new Pair(view, "SHARED_ELEMENT"));
        }
        Intent intent;
        // A scan with no match status, or whose upload failed, opens the non-vintage label screen.
        // A matched scan is not opened here: a Throwable is recorded to Crashlytics and the method
        // returns.
        if (labelScan.getMatch_status() == null) {
            intent = new Intent(fragmentActivity, NonVintageLabelActivity.class);
        } else if (UploadStatus.Failed.equals(labelScan.getUpload_status())) {
            intent = new Intent(fragmentActivity, NonVintageLabelActivity.class);
        } else if (MatchStatus.Matched.equals(labelScan.getMatch_status())) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable("should open vintage activity"));
            return;
        } else {
            intent = new Intent(fragmentActivity,
                    MatchStatus.Matched.equals(labelScan.getMatch_status()) ? VintageDetailsActivity.class
                            : NonVintageLabelActivity.class);
        }
        ActivityOptionsCompat transitionOptions = null;
        // The transition is built only when both elements were added, that is, the activity has a
        // fab and a view was passed. With one element or none, the screen starts without it.
        if (arrayList.size() > 1) {
            transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(fragmentActivity,
                    (Pair[]) arrayList.toArray(new Pair[arrayList.size()]));
        }
        intent.putExtra("local_label_id", labelScan.getLocal_id());
        if (userVintage != null) {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        }
        // There are four ways to start: with or without a result, each with or without the
        // transition. arg_has_shared_element is set only when the transition bundle is passed.
        if (requestCode == null) {
            if (transitionOptions != null) {
                intent.putExtra("arg_has_shared_element", true);
                ContextCompat.startActivity(fragmentActivity, intent, transitionOptions.toBundle());
                return;
            }
            fragmentActivity.startActivity(intent);
        } else if (transitionOptions != null) {
            intent.putExtra("arg_has_shared_element", true);
            ActivityCompat.startActivityForResult(fragmentActivity, intent, requestCode,
                    transitionOptions.toBundle());
        } else {
            fragmentActivity.startActivityForResult(intent, requestCode);
        }
    }

    public static void openUserProfile(FragmentActivity fragmentActivity, long userId) {
        // A plain launch: no result is wanted and the profile is not marked private.
        openUserProfileWithResult(fragmentActivity, userId, null, false);
    }

    public static void openUserProfileWithResult(FragmentActivity fragmentActivity, long userId, Integer requestCode,
            boolean isPrivate) {
        Intent intent = new Intent(fragmentActivity, UserProfileActivity.class);
        intent.putExtra("arg_user_id", userId);
        intent.putExtra("ARG_USER_PRIVATE", isPrivate);
        if (requestCode == null) {
            fragmentActivity.startActivity(intent);
        } else {
            fragmentActivity.startActivityForResult(intent, requestCode);
        }
    }

    public static void openDecimalReview(final FragmentActivity fragmentActivity, UserVintage userVintage,
            Vintage vintage, Float rating, Long localLabelId, Long labelId, boolean forcedNewRating) {
        int hasLocalReview;
        Intent intent = new Intent(fragmentActivity, DecimalReviewActivity.class);
        if (userVintage != null) {
            hasLocalReview = userVintage.getLocal_review() != null ? 1 : 0;
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
            intent.putExtra("local_label_id", userVintage.getLocal_label_id());
        } else {
            hasLocalReview = 0;
        }
        // This is set after the user vintage's value, so an explicit localLabelId replaces it
        // under the same key.
        if (localLabelId != null) {
            intent.putExtra("local_label_id", localLabelId);
        }
        if (labelId != null) {
            intent.putExtra("LABEL_ID", labelId);
        }
        if (vintage != null) {
            intent.putExtra("VINTAGE_ID", vintage.getId());
        }
        if (rating != null) {
            intent.putExtra("rating", rating);
        }
        intent.putExtra("forced_new_rating", forcedNewRating);
        // 3001 is used when there is no user vintage, the user vintage has no local review, or
        // forcedNewRating is true. Only an existing local review with forcedNewRating false gives
        // 3002. For example, a user vintage with a local review and forcedNewRating true still
        // yields 3001.
        fragmentActivity.startActivityForResult(intent, (hasLocalReview == 0 || forcedNewRating) ? 3001 : 3002);
        FirebaseCrashlytics.getInstance().log("blurActivity");
        // After the launch, a Refreshable caller is refreshed directly; any other activity gets an
        // IndexedTask posted on its root view 50 ms later.
        if (fragmentActivity instanceof Refreshable) {
            ((Refreshable) fragmentActivity).refresh2();
        } else {
            final View rootView = (ViewGroup) fragmentActivity.findViewById(android.R.id.content).getRootView();
            rootView.postDelayed(new IndexedTask(23, fragmentActivity, rootView), 50L);
        }
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.share_app_content));
        intent.setType("text/plain");
        // If no app accepts a text/plain SEND, the launch throws ActivityNotFoundException; it is
        // logged and swallowed, so the share does nothing.
        try {
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
            Log.e("a", "ActivityNotFoundException");
        }
    }
}
