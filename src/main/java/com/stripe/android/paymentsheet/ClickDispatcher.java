package com.stripe.android.paymentsheet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import app.events.VintageIdHolder;
import app.jobs.UserVintageSyncJob;
import app.profile.ReviewActionsFragment2;
import app.reviews.VintageDetailsAdapter;
import app.reviews.WineryBinder;
import app.reviews.translate.ShareWineTask;
import app.ui.ReviewAdapter;
import app.ui.TasteProfileAdapter;
import app.ui.UserProfileAdapter;
import app.util2.MentionHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.activities.AddPriceActivity;
import com.soltator.activities.ExplainMatchForYouActivity;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.activities.ShowImageActivity;
import com.soltator.activities.SignInActivity;
import com.soltator.activities.fragments.ContinueAccountSlide;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.marketsection.activities.UserPreferenceActivity;

/**
 * The app's click listener of several screens (the shrinker placed it in this package); kind picks
 * the branch, and target must be the type that branch casts it to.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3: {
                // "Delete" takes the saved price off the user's wine, which is then synced, and
                // closes the screen.
                AddPriceActivity activity = (AddPriceActivity) target;
                UserVintage userVintage = activity.userVintage;
                if (userVintage != null && userVintage.getLocal_price() != null) {
                    Price price = userVintage.getLocal_price();
                    userVintage.setPrice_id(null);
                    userVintage.update();
                    price.delete();
                    EventBus.getDefault().post(new VintageIdHolder(userVintage.getLocal_id()));
                    activity.jobManager.addJobInBackground(new UserVintageSyncJob(userVintage));
                }
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            }
            case 6: {
                // The match explanation's button opens the user's taste preferences.
                ExplainMatchForYouActivity activity = (ExplainMatchForYouActivity) target;
                activity.startActivity(new Intent(activity, UserPreferenceActivity.class));
                break;
            }
            case 9: {
                // The mention button starts a mention in the story text.
                PostUserStoryActivity activity = (PostUserStoryActivity) target;
                MentionHelper.insertMention(activity.binderView.reviewNote, null, "@", false);
                break;
            }
            case 13: {
                // A tap on the full-screen image closes it.
                ((ShowImageActivity) target).supportFinishAfterTransition();
                break;
            }
            case 14: {
                // Sign in with Facebook; the result re-enables the button.
                SignInActivity activity = (SignInActivity) target;
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.SIGN_IN_BUTTON_FB);
                activity.facebookRegistrationLayout.setEnabled(false);
                activity.loginWithFacebook(false, false);
                break;
            }
            case 17: {
                ((ContinueAccountSlide) target).callback.startGoogleLogin();
                break;
            }
            case 18: {
                // The second recommended place becomes the review's place.
                ReviewAdapter adapter = (ReviewAdapter) target;
                ReviewActionsFragment2 fragment = (ReviewActionsFragment2) adapter.listener;
                fragment.viewModel.place.setValue(DatabaseHelper.getPlaceDao().load(adapter.recommendations.get(1)));
                break;
            }
            case 19: {
                // "Edit" of the wine types opens the user's taste preferences.
                TasteProfileAdapter adapter = (TasteProfileAdapter) target;
                adapter.activity.startActivity(new Intent(adapter.activity, UserPreferenceActivity.class));
                break;
            }
            case 20: {
                // "Tell us what you like" opens the user's taste preferences.
                UserProfileAdapter adapter = (UserProfileAdapter) target;
                adapter.activity.startActivity(new Intent(adapter.activity, UserPreferenceActivity.class));
                break;
            }
            case 23: {
                // Share of the wine page.
                VintageDetailsAdapter adapter = (VintageDetailsAdapter) target;
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_BUTTON_SHARE);
                new ShareWineTask((AppCompatActivity) adapter.activity, adapter.userVintage, adapter.vintage).execute();
                break;
            }
            case 24: {
                // The winery card opens the winery's page.
                WineryBinder binder = (WineryBinder) target;
                if (binder.winery == null) {
                    break;
                }
                Intent intent = new Intent();
                intent.setClassName(binder.activity, "com.soltator.activities.WineryDetailsActivity");
                intent.putExtra("winery_id", binder.winery.getId());
                binder.activity.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
