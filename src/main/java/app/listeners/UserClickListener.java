/*
 * Opens the profile of a review's author when clicked, and shows an error toast when the review
 * carries no user.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.soltator.activities.WineListResultActivity;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import soltator.web.app.R;

import app.navigation.ActivityNavigator;

public final class UserClickListener implements View.OnClickListener {
    public final WineListResultActivity activity;
    public final ReviewBackend backend;

    public UserClickListener(WineListResultActivity wineListResultActivity, ReviewBackend reviewBackend) {
        this.activity = wineListResultActivity;
        this.backend = reviewBackend;
    }

    @Override
    public final void onClick(View view) {
        WineListResultActivity wineListResultActivity;
        User user = this.backend.user;
        if (user != null) {
            wineListResultActivity = this.activity;
            // The id is narrowed to int. An id of 0 makes the click do nothing, with no toast.
            int n = user.getId().intValue();
            if (n != 0) {
                ActivityNavigator.openUserProfile(wineListResultActivity, n);
            }
        } else {
            // Only a missing user produces feedback here, as a long toast with the error string.
            Toast.makeText(this.activity.getApplicationContext(), R.string.error, 1).show();
        }
    }
}
