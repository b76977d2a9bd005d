package com.stripe.android;

import androidx.lifecycle.Observer;

import com.google.android.material.chip.Chip;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseGooglePayActivity;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.jsonModels.WineClub;
import com.soltator.views.TextUtils;
import com.squareup.picasso.RequestCreator;

import java.util.Map;

import app.profile.ProfileFragment2;
import app.profile.ReviewActionsFragment2;
import app.util2.ApiResult;
import featured.LoadStatus;

/**
 * The app's observer shared by several screens (the shrinker placed it in this package); kind
 * picks the branch, and target and the observed value must be the types that branch casts them
 * to.
 */
public final class b_2 implements Observer {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 8: {
                // The cart request's progress: shown while it runs, hidden once it ends.
                BaseGooglePayActivity activity = (BaseGooglePayActivity) target;
                if (LoadStatus.RUNNING.equals(value)) {
                    activity.showLoading();
                } else {
                    activity.hideLoading();
                }
                break;
            }
            case 14: {
                // The prepared request for the story's picture loads it into the story image.
                PostUserStoryActivity activity = (PostUserStoryActivity) target;
                RequestCreator request = (RequestCreator) value;
                if (request != null) {
                    request.into(activity.binderView.progressView, null);
                }
                break;
            }
            case 16: {
                // The looked-up address prefills the address form; a failed lookup says so.
                AddressFinderActivity activity = (AddressFinderActivity) target;
                ApiResult result = (ApiResult) value;
                if (result == null || result instanceof ApiResult.Loading) {
                    break;
                }
                activity.setLoading(false);
                if (result instanceof ApiResult.Success) {
                    activity.launchNextStep((Map<String, String>) ((ApiResult.Success) result).getBody(), activity.hasResults);
                } else {
                    CoreApplication.showToast(com.soltator.checkout.R.string.error);
                }
                break;
            }
            case 18: {
                // The rating chip of the review shows the current rating.
                DecimalReviewFragment fragment = (DecimalReviewFragment) target;
                Float rating = (Float) value;
                if (rating != null && fragment.binding != null) {
                    ((Chip) fragment.binding.button).setText(TextUtils.getRatingString(rating));
                }
                break;
            }
            case 19: {
                // The user's wine club is kept for the profile header, which is then redrawn.
                ProfileFragment2 fragment = (ProfileFragment2) target;
                fragment.wineClub = (WineClub) value;
                fragment.scheduleHeaderRefresh();
                break;
            }
            case 20: {
                // The flag is set when the user's stored review was loaded: that review can be
                // deleted, so the delete row shows for it.
                ReviewActionsFragment2 fragment = (ReviewActionsFragment2) target;
                Boolean newRating = (Boolean) value;
                fragment.adapter.showDeleteReview = Boolean.TRUE.equals(newRating);
                fragment.adapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }
}
