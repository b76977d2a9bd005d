/*
 * Routes clicks from many unrelated screens and list rows through one listener. The constructor
 * stores a target object and an integer kind, and onClick switches on kind, casts target to the
 * type that branch expects and acts on it. Branches open other screens, close the current one,
 * call a method on the target, save a preference or post an event. One branch (13) makes a network
 * call and closes its screen later, from the callback. A kind with no branch does nothing, and a
 * target of the wrong type for its kind throws ClassCastException only when the view is clicked.
 */
package com.stripe.android.paymentsheet.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import adapter.MultiTypeRecyclerAdapter;
import app.analytics.AnalyticsTracker;
import app.camera.QuickCompareAdapter;
import app.core.DatabaseHelper;
import app.events.QuickCompareHolder;
import app.feed.ActivityFeedAdapter;
import app.listeners.TranslationActivity2;
import app.listeners.VintageDetailsBaseActivity;
import app.navigation.ActivityNavigator;
import app.network3.UserSession;
import app.reviews.ReviewTabsAdapter;
import app.reviews.TasteSummaryAdapter;
import app.reviews.VintageDetailsAdapter;
import app.search2.ResultsAdapter;
import app.tallelia.OnlineHeaderViewHolder;
import app.ui.FeedItemViewHolder;
import app.ui.ReviewAdapter;
import app.ui.TasteProfileAdapter;

import com.soltator.CoreApplication;
import com.soltator.activities.EngagementClubRatingActivity;
import com.soltator.activities.NewPasswordActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.SignInActivity;
import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.activities.WelcomebackActivity;
import com.soltator.activities.WhyNotRegisterActivity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.WineClubPreviewActivity;
import com.soltator.marketsection.dialogfragments.TemperatureControlInfoFragment;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

/**
 * The app's click listener of several screens (the shrinker placed it in this package); kind
 * picks the branch, and target must be the type that branch casts it to.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * The object the chosen branch casts and acts on: an activity, an adapter or a view holder,
     * depending on kind.
     */
    public final Object target;
    /**
     * Selects the branch in onClick. The handled values are not contiguous (8, 10 to 13, 15 to 19,
     * 21 to 26), and any other value is ignored.
     */
    public final int kind;

    /**
     * Both values are stored without checks, so a mismatched pair fails only when the view is
     * clicked, not when the listener is built.
     */
    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Each branch ends with break, so a click runs exactly one action.
        switch (kind) {
            case 8: {
                // The club box's bottles on the engagement card open the club's sign-up preview.
                EngagementClubRatingActivity activity = (EngagementClubRatingActivity) target;
                Intent intent = new Intent(activity, WineClubPreviewActivity.class);
                // longValue() unboxes wineClubId, so a null club id throws NullPointerException
                // here, before any screen opens.
                intent.putExtra("wine_club_id", activity.wineClubId.longValue());
                activity.startActivity(intent);
                break;
            }
            case 10: {
                SearchWineActivity activity = (SearchWineActivity) target;
                // Switches the search results to the basic layout and passes the basic-layout
                // button with it; case 15 of the paymentsheet listener g_2 does the same with the
                // collapsed button and type.
                activity.setPresentationType(activity.getBasicPresentationButton(), ResultsAdapter.PresentationType.BASIC);
                break;
            }
            case 11: {
                // "Forgot your password" opens the new-password screen for the typed email.
                SignInActivity activity = (SignInActivity) target;
                // The event is tracked on every tap, whether or not an email has been typed.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.SIGN_IN_BUTTON__FORGOT_YOUR_PASSWORD);
                Intent intent = new Intent(activity, NewPasswordActivity.class);
                // The email is trimmed, so spaces around the typed address never reach the
                // new-password screen; an empty field passes an empty string.
                intent.putExtra("email", activity.emailLayout.getText().trim());
                activity.startActivity(intent);
                break;
            }
            case 12: {
                ((TranslationActivity2) target).supportFinishAfterTransition();
                break;
            }
            case 13: {
                // "Send to experts": the label is queued for manual matching and the screen
                // closes once the server has it.
                UnmatchedPreviewActivity activity = (UnmatchedPreviewActivity) target;
                // Without a user vintage, a label scan or a scan id there is nothing to send, so
                // the tap does nothing and no spinner appears.
                if (activity.userVintage == null || activity.userVintage.getLabelScan() == null || activity.userVintage.getLabelScan().getId() == null) {
                    break;
                }
                // The vintage id goes into the event as a name/value pair in the Serializable
                // array.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_EDIT_SEND_TO_EXPERTS, new Serializable[]{"Vintage id", activity.userVintage.getVintage_id()});
                // The spinner stays visible until one of the callbacks below hides it, whether the
                // call succeeds, gets an error status or fails outright.
                activity.progressLayout.setVisibility(View.VISIBLE);
                // rematchLabel is called with the scan id and an empty Object as its body. enqueue
                // sends the call off the main thread, and on Android Retrofit delivers both
                // callbacks on the main thread, where the views may be touched.
                UserSession.getRestInterface().rematchLabel(activity.userVintage.getLabelScan().getId(), new Object()).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        activity.progressLayout.setVisibility(View.GONE);
                        // Only a successful (2xx) response reports RESULT_OK to the caller and
                        // closes the screen. Any other status keeps the screen open with an error
                        // toast, so the user can tap again.
                        if (response.isSuccessful()) {
                            activity.setResult(android.app.Activity.RESULT_OK);
                            activity.supportFinishAfterTransition();
                        } else {
                            CoreApplication.showToast(com.soltator.checkout.R.string.error);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        // Network or conversion failures end here: the spinner is hidden and the
                        // same error toast is shown, and the screen stays open.
                        activity.progressLayout.setVisibility(View.GONE);
                        CoreApplication.showToast(com.soltator.checkout.R.string.error);
                    }
                });
                break;
            }
            case 15: {
                ((WelcomebackActivity) target).loginWithFacebook(false, false);
                break;
            }
            case 16: {
                WhyNotRegisterActivity activity = (WhyNotRegisterActivity) target;
                // The Facebook button is disabled before login starts, so a second tap cannot
                // start another login; nothing in this branch enables it again.
                activity.fbRegistrationLayout.setEnabled(false);
                activity.loginWithFacebook(false, false);
                break;
            }
            case 17: {
                // The whole social row toggles its share switch.
                ReviewAdapter.SocialViewHolder holder = (ReviewAdapter.SocialViewHolder) target;
                // A disabled switch is left as it is, so a tap on the row cannot change a share
                // option that is turned off.
                if (holder.binding.postSwitch.isEnabled()) {
                    holder.binding.postSwitch.toggle();
                }
                break;
            }
            case 18: {
                // Without wine types yet, the button asks for the user's preferences.
                TasteProfileAdapter adapter = (TasteProfileAdapter) target;
                // The preferences screen is started from the adapter's host activity.
                adapter.activity.startActivity(new Intent(adapter.activity, UserPreferenceActivity.class));
                break;
            }
            case 19: {
                // The comment button of a wine row opens its activity's comments.
                FeedItemViewHolder holder = (FeedItemViewHolder) target;
                // The row's item is read from the view's tag; a tag of any other type, or no tag,
                // makes the tap do nothing.
                Object item = holder.itemView.getTag();
                if (item instanceof UserVintageUnifiedBackend) {
                    ActivityFeedAdapter.openCommentFeed(holder.itemView.getContext(), ((UserVintageUnifiedBackend) item).activityId);
                }
                break;
            }
            case 21: {
                // A reviewer's picture opens the reviewer's profile; the review is found the way
                // the list bound it, through the list's adapter and the holder's position.
                app.reviews.ReviewAdapter.ReviewViewHolder holder = (app.reviews.ReviewAdapter.ReviewViewHolder) target;
                // The parent is cast to RecyclerView; a view that is not attached has a null
                // parent, and the tap is ignored.
                RecyclerView list = (RecyclerView) holder.itemView.getParent();
                // getAdapterPosition returns NO_POSITION (-1) while the item is being removed or
                // the layout is pending, and the check below ignores that case too.
                int position = holder.getAdapterPosition();
                if (list == null || position < 0) {
                    break;
                }
                // The list's adapter serves several binders. getBinder picks the review binder for
                // this holder's view type, and getLocalPosition turns the list position into an
                // index in that binder's reviews.
                MultiTypeRecyclerAdapter listAdapter = (MultiTypeRecyclerAdapter) list.getAdapter();
                app.reviews.ReviewAdapter binder = listAdapter.getBinder(holder.getItemViewType());
                Review review;
                // The review is read under the binder's lock, so the read stays consistent with
                // code that changes the list while holding the same lock.
                synchronized (binder) {
                    review = (Review) binder.reviews.get(listAdapter.getLocalPosition(position));
                }
                // A review without a user id opens nothing.
                if (review.getUserId() != null) {
                    ActivityNavigator.openUserProfile(binder.activity, review.getUserId());
                }
                break;
            }
            case 22: {
                // "Add review" opens the review editor for the vintage.
                ReviewTabsAdapter adapter = (ReviewTabsAdapter) target;
                // The vintage is loaded from the local database only when the args carry an id;
                // otherwise the editor gets a null vintage and only the adapter's user vintage.
                Vintage vintage = adapter.args.vintageId != null ? DatabaseHelper.getVintageDao().load(adapter.args.vintageId) : null;
                ActivityNavigator.openDecimalReview(adapter.activity, adapter.userVintage, vintage, null, null, null, false);
                break;
            }
            // The adapter's host is cast to VintageDetailsBaseActivity, so this branch works only
            // on screens of that type; openTasteEditor is called with false.
            case 23: {
                // "Edit" of the structure opens the taste editor.
                TasteSummaryAdapter adapter = (TasteSummaryAdapter) target;
                ((VintageDetailsBaseActivity) adapter.host).openTasteEditor(false);
                break;
            }
            case 24: {
                // The temperature control line explains it in a sheet.
                VintageDetailsAdapter adapter = (VintageDetailsAdapter) target;
                // A new sheet is created on each tap and tagged with its class name in the
                // activity's fragment manager.
                new TemperatureControlInfoFragment().show(adapter.activity.getSupportFragmentManager(), "TemperatureControlInfoFragment");
                break;
            }
            case 25: {
                // The cross hides the external-shop message, from now on too.
                OnlineHeaderViewHolder holder = (OnlineHeaderViewHolder) target;
                // The hide flag is saved with apply(), which writes in the background; the message
                // is hidden at once, without waiting for the write.
                CoreApplication.instance.getWineListPreferences().edit().putBoolean("PREF_HIDE_EXTERNAL_SHOP_MESSAGE", true).apply();
                holder.externalShopMessage.setVisibility(View.GONE);
                break;
            }
            case 26: {
                // Retry of a failed compare: its photo upload is queued again.
                QuickCompareAdapter.QuickCompareViewHolder holder = (QuickCompareAdapter.QuickCompareViewHolder) target;
                // As in case 21, a detached view or a row with no adapter position is ignored.
                RecyclerView list = (RecyclerView) holder.itemView.getParent();
                int position = holder.getAdapterPosition();
                if (list == null || position < 0) {
                    break;
                }
                QuickCompareAdapter adapter = (QuickCompareAdapter) list.getAdapter();
                // The item at the holder's list position is wrapped in a QuickCompareHolder event
                // and posted on the default EventBus for its subscribers to act on.
                EventBus.getDefault().post(new QuickCompareHolder(adapter.items.get(position)));
                break;
            }
            // Kinds without a branch, including 9, 14 and 20, end here and do nothing.
            default:
                break;
        }
    }
}
