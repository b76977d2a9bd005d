/*
 * Each kind makes blocking network or database calls and then hands results to the UI. Kind 0
 * sends one address field to the user-settings endpoint and reports through
 * CartManager.AddressCallback. Kind 1 saves a backend vintage, reloads it locally and posts its
 * highlights through the ImageView. Other kinds read stored rows and post them into a
 * ReviewViewModel's LiveData. Each branch casts the six Object fields to the types it expects, so
 * the caller must pass them in that order.
 */
package app.util2;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import app.core.DatabaseHelper;
import app.errors.ErrorParser;
import app.market.clicks.MixedCaseVisibilityRunnable;
import app.network3.UserSession;
import app.social.UserUtils;
import app.runnables.TaskRunnable;
import app.util.CompatUtils;
import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;
import org.greenrobot.greendao.query.QueryBuilder;
import retrofit2.Response;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One runnable for three jobs chosen by kind: 0 updates an address field, 1 shows vintage highlights,
 * anything else loads review data. The meaning of each Object field depends on kind.
 */
public final class MultiActionTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Serializable second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * Kind comes last. The other arguments fill first through sixth in order, and a mismatched
     * type for the chosen kind fails with ClassCastException in run.
     */
    public MultiActionTask(Object obj, Serializable serializable, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        kind = i;
        first = obj;
        second = serializable;
        third = obj2;
        fourth = obj3;
        fifth = obj4;
        sixth = obj5;
    }

    @Override public final void run() {
        int i = kind;
        boolean success = true;
        if (i == 0) {
            String addressField = (String) first;
            String addressValue = (String) second;
            String country = (String) third;
            String stateValue = (String) fourth;
            Activity activity = (Activity) fifth;
            CartManager.AddressCallback addressCallback = (CartManager.AddressCallback) sixth;

            String message = null;
            // Offline, the message is read from the activity when there is one.
            if (CompatUtils.isNetworkConnected()) {
                // Example: addressField "state", value "CA" and country "US" give
                // {"address":{"state":"CA","country":"US"}}.
                JsonObject body = new JsonObject();
                JsonObject addressObject = new JsonObject();
                addressObject.addProperty(addressField, addressValue);
                addressObject.addProperty("country", country);
                body.add("address", addressObject);

                Response apiResponse = null;
                // A network IOException is swallowed, which leaves apiResponse null and reports
                // "updateUserSettingsResponse is null".
                try {
                    apiResponse = UserSession.getRestInterface().updateUserSettings(UserSession.getUserId(), body).execute();
                } catch (IOException ex) {
                }
                if (apiResponse != null) {
                    if (apiResponse.isSuccessful()) {
                        // Only a state change is mirrored to pref_key_state, and it uses
                        // stateValue (fourth), not addressValue. commit writes synchronously.
                        if ("state".equals(addressField)) {
                            CoreApplication.instance.getWineListPreferences().edit().putString("pref_key_state", stateValue).commit();
                        }
                        UserUtils.saveUser((UserBackend) apiResponse.body());
                    } else {
                        // A parsed server error message wins over the HTTP status message. If the
                        // activity is gone, the failure is not reported at all.
                        if (activity != null && !activity.isFinishing()) {
                            ErrorResponse errorResponse = null;
                            if (apiResponse.errorBody() != null) {
                                errorResponse = ErrorParser.parseError(apiResponse);
                            }
                            String errorMessage = errorResponse != null && errorResponse.getError() != null ? errorResponse.getError().getMessage() : apiResponse.message();
                            activity.runOnUiThread(new TaskRunnable(17, addressCallback, errorMessage));
                        }
                        // Returning here keeps the CallbackTask below from also firing after the
                        // error was sent through TaskRunnable.
                        return;
                    }
                } else {
                    message = "updateUserSettingsResponse is null";
                    success = false;
                }
            } else {
                message = activity != null ? activity.getString(R.string.no_internet_connection) : null;
                success = false;
            }
            // On success, success is still true and message still null. A finishing activity gets
            // no callback.
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new CallbackTask(success, addressCallback, null, null, message, 0));
            }
        } else if (i == 1) {
            MixedCaseFragment mixedCaseFragment = (MixedCaseFragment) first;
            VintageBackend vintageBackend = (VintageBackend) second;
            ImageView imageView = (ImageView) third;
            Group group = (Group) fourth;
            SpannableTextView spannableTextView = (SpannableTextView) fifth;
            View view = (View) sixth;

            // A failed save is ignored; the load below still runs and may find an older row or
            // nothing.
            try {
                VintageUtils.saveVintage(vintageBackend, false);
            } catch (Exception ex) {
            }
            // A missing local vintage, or an empty highlight list, ends the task with nothing
            // shown.
            Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageBackend.getId());
            if(vintage != null) {
                ArrayList highlights = VintageHighlights.buildVintageHighlights(mixedCaseFragment.getResources(), vintage, null);
                if (!highlights.isEmpty()) {
                    // Posting to the ImageView runs the view update on the UI thread.
                    imageView.post(new MixedCaseVisibilityRunnable(mixedCaseFragment, group, highlights, imageView, spannableTextView, view));
                    return;
                }
                return;
            }
            return;
        }
        else {
            ReviewViewModel reviewViewModel = (ReviewViewModel) first;
            Long userVintageId = (Long) second;
            Long labelScanId = (Long) third;
            Long vintageId = (Long) fourth;
            final Float rating = (Float) fifth;
            // Unboxing sixth throws NullPointerException if it is null.
            final boolean isSaving = (Boolean) sixth;

            UserVintage localUserVintage = null;
            // A null or non-positive id skips the lookup, and no user vintage is posted from it.
            if (userVintageId != null && userVintageId > 0L) {
                localUserVintage = DatabaseHelper.getUserVintageDao2().load(userVintageId);
                reviewViewModel.userVintage.postValue(localUserVintage);
            }

            LabelScan labelScan = null;
            if (labelScanId != null) {
                labelScan = DatabaseHelper.getLabelScanDao2().load(labelScanId);
                reviewViewModel.labelScan.postValue(labelScan);
                // Fallback: when no user vintage was found by id, the current user's row linked to
                // this label scan's local id is fetched, limited to one.
                if (localUserVintage == null && labelScan != null) {
                    QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    queryBuilder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                            UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id()));
                    queryBuilder.limit(1);
                    localUserVintage = (UserVintage) queryBuilder.unique();
                    reviewViewModel.userVintage.postValue(localUserVintage);
                }
            }
            // saving is set directly, while every other value goes through postValue, so it is
            // visible before the posted values arrive.
            reviewViewModel.saving = isSaving;
            if (localUserVintage != null) {
                reviewViewModel.place.postValue(localUserVintage.getPlace());
                reviewViewModel.price.postValue(localUserVintage.getLocal_price());
                // The flag is true only when not saving and a local review exists; only then is
                // its note posted.
                if (!isSaving && localUserVintage.getLocal_review() != null) {
                    reviewViewModel.newRatingFlag.postValue(Boolean.TRUE);
                    reviewViewModel.note.postValue(localUserVintage.getLocal_review().getNote());
                } else {
                    reviewViewModel.newRatingFlag.postValue(Boolean.FALSE);
                }
            } else {
                reviewViewModel.newRatingFlag.postValue(Boolean.FALSE);
            }

            Vintage vintage = null;
            if (vintageId != null && vintageId > 0L) {
                vintage = DatabaseHelper.getVintageDao2().load(vintageId);
                reviewViewModel.vintage.postValue(vintage);
            }

            // The rating is posted even when it is null.
            reviewViewModel.rating.postValue(rating);
        }
    }
}
