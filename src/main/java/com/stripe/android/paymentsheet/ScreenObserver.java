package com.stripe.android.paymentsheet;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.squareup.picasso.Picasso;

import app.navigation.ActivityNavigator;
import app.ui.RecentlyScannedBand;
import app.util2.UserVintageHelper;
import app.util2.VintageUtils;
import profile.UserProfileCallback;

/**
 * The app's observer of several screens (the shrinker placed it in this package); kind picks the
 * branch, and the two objects and the observed value must be the types that branch casts them to.
 */
public final class ScreenObserver implements Observer {
    public final int kind;
    public final Object first;
    public final Object second;

    public ScreenObserver(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 2: {
                // The loaded label scan's photo shows in the recent scan's row; without one, the
                // wine's own image.
                UserVintage userVintage = (UserVintage) first;
                RecentlyScannedBand.RecentScansAdapter.ScanViewHolder holder = (RecentlyScannedBand.RecentScansAdapter.ScanViewHolder) second;
                LabelScan labelScan = (LabelScan) value;
                Uri imageUri = labelScan != null && labelScan.getWineImage() != null ? VintageUtils.getImageUri(labelScan.getWineImage()) : null;
                if (imageUri == null) {
                    imageUri = UserVintageHelper.getImageUri(userVintage);
                }
                if (imageUri != null) {
                    Picasso.get().load(imageUri).fit().centerCrop().into(holder.wineImage, null);
                }
                break;
            }
            case 3: {
                // The user found by the profile's seo name opens by id; without one the screen
                // closes.
                UserProfileCallback callback = (UserProfileCallback) first;
                User user = (User) value;
                if (user == null || user.getId() == null) {
                    callback.activity.supportFinishAfterTransition();
                    break;
                }
                ActivityNavigator.openUserProfile(callback.activity, user.getId());
                callback.activity.finish();
                break;
            }
            default:
                break;
        }
    }
}
