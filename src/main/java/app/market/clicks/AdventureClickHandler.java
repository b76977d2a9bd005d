/*
 * Routes a tap to one of nine behaviours, chosen by the integer kind fixed at construction. Each
 * branch casts the untyped target to the host type that kind expects, reads fields from it, and
 * then does one of four things: calls back into the host, starts a screen, sends a wine-club
 * subscription update over REST, or records an analytics event. The creator must pair each kind
 * with the matching target type. A mismatch only shows up as a ClassCastException when the view is
 * clicked, not when the listener is built. Every kind other than 0 to 8 falls to the default
 * branch, which expects a FriendsReviewsAdapter.
 */
package app.market.clicks;

import android.content.Intent;
import app.network3.UserSession;
import android.os.Bundle;
import android.view.View;

import com.soltator.CoreApplication;
import app.listeners.VintageDetailsBaseActivity;
import com.soltator.activities.FriendsReviewActivity;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineAdventure.ProgressBackend;
import com.soltator.jsonModels.WineClubBody;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.GrapePageDetailActivity;
import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePreferredStyleFragment;
import com.soltator.marketsection.fragments.WineClubMaximumPricePickerBottomSheetDialogFragment;
import com.soltator.usercorrections.activities.EditWineActivity;
import com.soltator.usercorrections.activities.SendToExpertsClickListener;
import com.soltator.views.AnimationUtils;
import com.soltator.views.designcomponents.CustomGenericErrorDialog;
import com.soltator.wine_adventure.activities.MerchandizingFlurpActivity;
import com.soltator.wine_adventure.activities.QuizActivity;

import java.io.Serializable;

import app.adventure.CompareActivityBase;
import app.search2.GarvoDexAdapter;
import app.analytics.AnalyticsTracker;
import app.wine.attributes.WineColor;
import adventure2.AdventureManager;
import app.reviews2.FriendsReviewsAdapter;
import adventure.AdventureLibraryHost;

public final class AdventureClickHandler implements View.OnClickListener {

    /**
     * Values 0 to 8 select a specific case; any other value, negatives included, selects the
     * default branch.
     */
    public final int kind;
    /**
     * Untyped on purpose of the dispatch: each branch casts it to its own host type, so this
     * object must match whatever kind was passed.
     */
    public final Object target;

    public AdventureClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // marketsection -> TasteProfileQuestionnairePreferredStyleFragment
                TasteProfileQuestionnairePreferredStyleFragment fragment = (TasteProfileQuestionnairePreferredStyleFragment) target;
                // The same fragment receives RED and DESSERT through PreferredStyleClickListener,
                // so white, red and dessert buttons all funnel into setupSelectionListeners with
                // their colour.
                fragment.setupSelectionListeners(view, WineColor.WHITE);
                return;
            }
            case 1: {
                // marketsection -> WineClubMaximumPricePickerBottomSheetDialogFragment
                WineClubMaximumPricePickerBottomSheetDialogFragment fragment =
                        (WineClubMaximumPricePickerBottomSheetDialogFragment) target;
                // Both values are needed to build the request body; if either is missing, only a
                // generic error toast is shown, and neither the request nor the analytics event is
                // sent.
                if (fragment.options == null || fragment.subscriptionInfo == null) {
                    CoreApplication.showToast(R.string.error);
                    return;
                }

                // Payment ids and both addresses are carried over from the current subscription;
                // only the options come from the picker.
                WineClubBody body = new WineClubBody(
                        fragment.subscriptionInfo.payment.paymentId,
                        fragment.subscriptionInfo.payment.setupintentId,
                        fragment.subscriptionInfo.shippingAddress,
                        fragment.subscriptionInfo.billingAddress,
                        fragment.options);

                // The call is asynchronous: MaximumPriceUpdateCallback gets the fragment to handle
                // the reply, while the analytics below runs at once, so the event is logged before
                // the server answers, whatever it answers.
                UserSession.getRestInterface().updateWineClubSubscription(
                        fragment.wineClubId,
                        fragment.subscriptionInfo.id,
                        body).enqueue(new MaximumPriceUpdateCallback(fragment));

                // Analytics
                Serializable[] args = new Serializable[13];
                // Thirteen entries of labels and values; every value looked up below goes through
                // null checks, so a partial subscription is tracked with null entries instead of
                // throwing.
                args[0] = "Club ID";
                args[1] = fragment.wineClubId;
                args[2] = "Subscription status";
                SubscriptionStatus subStatus = fragment.subscriptionInfo.status;
                args[3] = subStatus != null ? subStatus.getTrackingName() : null;
                args[4] = "";
                args[5] = "Previous box status";
                BoxStatus prevBoxStatus = null;
                // Either box may be absent; the nested checks leave the status null rather than
                // dereferencing a missing box.
                if (fragment.subscriptionInfo.boxPrevious != null) {
                    prevBoxStatus = fragment.subscriptionInfo.boxPrevious.status;
                }
                args[6] = prevBoxStatus != null ? prevBoxStatus.getTrackingName() : null;
                args[7] = "Next box status";
                BoxStatus nextBoxStatus = null;
                if (fragment.subscriptionInfo.boxNext != null) {
                    nextBoxStatus = fragment.subscriptionInfo.boxNext.status;
                }
                args[8] = nextBoxStatus != null ? nextBoxStatus.getTrackingName() : null;
                args[9] = "Type";
                args[10] = "Price options";
                args[11] = "Action";
                args[12] = "Subscription updated";

                AnalyticsTracker.getInstance().track(
                        AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION,
                        args);
                return;
            }
            case 2: {
                // search2 -> GarvoDexAdapter
                GarvoDexAdapter adapter = (GarvoDexAdapter) target;

                // Grape wins over wineStyle: if both are set, the id and the type are the grape's.
                // If neither is set, the event is still sent with null type and id, and no intent
                // is built, so nothing opens.
                Long objectId = null;
                if (adapter.grape != null) {
                    objectId = adapter.grape.getId();
                } else if (adapter.wineStyle != null) {
                    objectId = adapter.wineStyle.getId();
                }

                String typeName = adapter.grape != null
                        ? "Grape"
                        : (adapter.wineStyle != null ? "Regional Style" : null);

                AnalyticsTracker.getInstance().track(
                        AnalyticsTracker.AnalyticsEvent.SEARCH_BUTTON_LEARN,
                        "Type", typeName,
                        "Object ID", objectId);

                Intent intent = null;
                if (adapter.grape != null) {
                    intent = new Intent(adapter.activity, GrapePageDetailActivity.class);
                    intent.putExtra("object_id", adapter.grape.getId());
                } else if (adapter.wineStyle != null) {
                    intent = new Intent(adapter.activity, StylePageDetailActivity.class);
                    intent.putExtra("object_id", adapter.wineStyle.getId());
                    // The style page opens with its description collapsed and is told the source
                    // by the adapter's simple class name.
                    intent.putExtra("IS_DESCRIPTION_EXPANDED", false);
                    intent.putExtra("from", GarvoDexAdapter.class.getSimpleName());
                }
                if (intent != null) {
                    adapter.activity.startActivity(intent);
                }
                return;
            }
            case 3: {
                // usercorrections -> EditWineActivity
                EditWineActivity activity = (EditWineActivity) target;

                // Only a positive button is set; the actual send happens in
                // SendToExpertsClickListener once the user confirms, and dismissing the dialog
                // does nothing else.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                builder.setTitle(com.soltator.usercorrections.R.string.send_to_our_experts);
                builder.setMessage(com.soltator.usercorrections.R.string.send_to_experts_confirmation);
                builder.setPositiveButton(com.soltator.usercorrections.R.string.send_to_our_experts,
                        new SendToExpertsClickListener(activity));
                builder.create().show();
                return;
            }
            case 4: {
                // views -> CustomGenericErrorDialog
                ((CustomGenericErrorDialog) target).dismiss();
                return;
            }
            case 5: {
                // wine_adventure -> MerchandizingFlurpActivity
                MerchandizingFlurpActivity activity = (MerchandizingFlurpActivity) target;

                // The editorial screen is named by a string and resolved in this app's package, so
                // this module needs no compile-time reference to it.
                Intent intent = new Intent();
                intent.setClassName(activity.getBaseContext().getPackageName(),
                        "com.soltator.activities.EditorialArticleActivity");
                intent.putExtra("merchandizing campaign", activity.campaign);

                Bundle options = androidx.core.app.ActivityOptionsCompat
                        .makeCustomAnimation(activity.getBaseContext(),
                                android.R.anim.fade_in, android.R.anim.fade_out)
                        .toBundle();
                // 667 is the request code that comes back to this activity's onActivityResult
                // together with the result of the article screen.
                activity.startActivityForResult(intent, 667, options);

                // The status is written right after the launch; apply writes it asynchronously, so
                // readers in the same process see the new value at once, but it may not be on disk
                // yet.
                activity.preferences.edit().putInt("MERCHANDIZING_CAMPAIGN_FLURP_STATUS", 2).apply();
                return;
            }
            case 6: {
                // wine_adventure -> QuizActivity
                QuizActivity activity = (QuizActivity) target;
                activity.supportFinishAfterTransition();
                return;
            }
            case 7: {
                // adventure -> CompareActivityBase
                CompareActivityBase activity = (CompareActivityBase) target;

                // The compare adventure's progress is first set to VOTED through the shared
                // manager, and only then are the vote text refreshed and the continue button
                // hidden with an animation.
                AdventureManager.getInstance().applyProgress(
                        activity.compareAdventure,
                        new ProgressBackend(Progress.ProgressStatus.VOTED));
                activity.updateVotesText(false);
                AnimationUtils.hideView(activity.continueButton);
                return;
            }
            case 8: {
                // adventure -> AdventureLibraryHost
                AdventureLibraryHost host = (AdventureLibraryHost) target;

                Intent intent = new Intent();
                // The same host context supplies both the package used to resolve the library
                // screen by name and the starter of the activity.
                intent.setClassName(host.context, "com.soltator.activities.WineAdventureLibraryActivity");
                host.context.startActivity(intent);

                AnalyticsTracker.getInstance().track(
                        AnalyticsTracker.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM,
                        "List", "Adventure_library");
                return;
            }
            default: {
                // reviews2 -> FriendsReviewsAdapter
                FriendsReviewsAdapter adapter = (FriendsReviewsAdapter) target;

                Bundle extras = new Bundle();
                // The local user-vintage id is optional and is left out of the extras when null;
                // VINTAGE_ID is always put.
                if (adapter.firstId != null) {
                    extras.putLong("LOCAL_USER_VINTAGE_ID", adapter.firstId);
                }
                extras.putLong("VINTAGE_ID", adapter.secondId);

                // The callback must be a VintageDetailsBaseActivity; any other host throws
                // ClassCastException here.
                VintageDetailsBaseActivity callback = (VintageDetailsBaseActivity) adapter.callback;

                Intent intent = new Intent(callback, FriendsReviewActivity.class);
                intent.putExtras(extras);
                // 20011 is the request code the callback activity receives back in
                // onActivityResult from the friends-review screen.
                callback.startActivityForResult(intent, 20011);
                return;
            }
        }
    }

}
