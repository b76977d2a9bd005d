package com.stripe.android;

import android.view.View;

import androidx.lifecycle.Observer;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.fragments.DecimalRatingFragment;
import com.soltator.fragments.sisu.UserSignInFragment;
import com.soltator.marketsection.activities.WineClubPresentationActivity;
import com.soltator.marketsection.activities.WineClubPreviewActivity;
import com.soltator.views.TextUtils;

import java.util.List;

import app.profile.ProfileFragment2;
import app.profile.ReviewActionsFragment2;
import app.profile.UserCallback;
import featured.LoadStatus;

/**
 * The app's observer shared by several screens (the shrinker placed it in this package); kind
 * picks the branch, and target and the observed value must be the types that branch casts them
 * to.
 */
public final class a_2 implements Observer {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 14: {
                // The rating chip of the rating sheet shows the current rating.
                DecimalRatingFragment fragment = (DecimalRatingFragment) target;
                Float rating = (Float) value;
                if (rating != null && rating > 0.0f) {
                    fragment.binding.secondaryButton.setText(TextUtils.getRatingString(rating));
                    fragment.binding.secondaryButton.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 15: {
                // After a deletion the profile is loaded again.
                ProfileFragment2 fragment = (ProfileFragment2) target;
                if (fragment.isAdded()) {
                    fragment.loadUser(true);
                }
                break;
            }
            case 16: {
                // The stored copy of the loaded user becomes the profile's user.
                UserCallback callback = (UserCallback) target;
                User user = (User) value;
                if (user != null && callback.fragment.isAdded()) {
                    callback.fragment.user = user;
                    callback.fragment.scheduleHeaderRefresh();
                }
                break;
            }
            case 17: {
                // The user's recent offline places are offered as places of the rating.
                ReviewActionsFragment2 fragment = (ReviewActionsFragment2) target;
                fragment.adapter.recommendations = (List<Long>) value;
                fragment.adapter.notifyDataSetChanged();
                break;
            }
            case 19: {
                // After repeated failed sign-ins the need-help sheet is offered.
                UserSignInFragment fragment = (UserSignInFragment) target;
                Integer attempts = (Integer) value;
                if (attempts != null && attempts >= 3) {
                    fragment.showNeedHelpBottomSheet();
                }
                break;
            }
            case 22: {
                // While the club loads, the presentation's button waits; a failed load says so.
                WineClubPresentationActivity activity = (WineClubPresentationActivity) target;
                LoadStatus status = (LoadStatus) value;
                activity.binding.primaryView.setEnabled(!LoadStatus.RUNNING.equals(status));
                if (LoadStatus.FAILED.equals(status)) {
                    CoreApplication.showToast(com.soltator.checkout.R.string.error);
                }
                break;
            }
            case 23: {
                // The box preview's progress: the loading layout shows while it runs; a failed
                // preview tells why.
                WineClubPreviewActivity activity = (WineClubPreviewActivity) target;
                LoadStatus status = (LoadStatus) value;
                activity.binding.loadingLayout.getRoot().setVisibility(LoadStatus.RUNNING.equals(status) ? View.VISIBLE : View.GONE);
                if (LoadStatus.FAILED.equals(status)) {
                    activity.binding.description.setText(activity.getFailureMessage());
                    activity.onPreviewFailed();
                }
                break;
            }
            default:
                break;
        }
    }
}
