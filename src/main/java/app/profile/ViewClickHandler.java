/*
 * One click listener shared by many screens, built from a target object and an action number.
 * onClick switches on the number, casts the target to the type that action expects, and runs that
 * screen's step: dismissing or finishing, starting activities, setting results, or logging
 * analytics events. The pair is fixed at construction, so a target that does not match its number
 * fails with a ClassCastException only when the click happens. Any number outside 0–28 falls to
 * the default branch.
 */
package app.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.CellarListActivity;
import com.soltator.activities.DealsSubscribeLandingActivity;
import com.soltator.activities.MoodImageDetailsActivity;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.fragments.CensusDialogFragment;
import com.soltator.fragments.MediaStoreFragment;
import com.soltator.fragments.StoryCaptureCameraFragment;
import com.soltator.fragments.UserScanFragment;
import com.soltator.fragments.WineObjectTypeDetailsFragment;
import com.soltator.fragments.sisu.UserLandingFragment;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubBox;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.marketsection.activities.OptionalFeedbackActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.OrderHistoryActivity;
import com.soltator.marketsection.activities.ReferralCodeActivity;
import com.soltator.marketsection.activities.ReportSubmittedActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.marketsection.activities.TasteProfileSearchSignalBaseActivity;
import com.soltator.marketsection.activities.WineClubPreviewActivity;
import com.soltator.marketsection.activities.WineClubPreviewBaseActivity;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePreferredStyleFragment;
import com.soltator.marketsection.fragments.WineClubMaximumPricePickerBottomSheetDialogFragment;
import com.soltator.wine_adventure.activities.MerchandizingFlurpActivity;

import java.io.Serializable;
import java.util.List;

import app.adapters.PickupLocationAdapter;
import app.analytics.AnalyticsTracker;
import app.base.DeliveryPaymentBand;
import app.base.MixedCaseBandAdapter;
import app.base.ShowMeLastCardBand;
import app.base.YourBoxBand;
import app.tallelia.UserViewHolder;
import app.callbacks.CallbackDispatcher;
import app.callbacks.CallbackDispatcher2;
import app.cards.HomeCardType;
import app.checkout.PaymentMethod2;
import app.feed.OnboardingAdapter;
import app.feedback.OrderHistoryHelper;
import app.social.friends.FollowerRowBinder;
import app.social2.UserSearchBinder;
import app.util.CompatUtils;
import app.util2.FacebookInviteHelper;
import app.util2.GoogleSignInManager;
import app.util2.InstanceHolder;
import app.util2.LoginGate;
import app.util2.SmartOrderTracker;
import app.wine.attributes.WineColor;
import market.adapters.StyleBinderAdapter;
import market.adapters.WineFactsHeaderSection;
import market.bands.ReferralBannerBand;
import market.bands.WineClubBannerBand;
import listeners.SalesforceHelper;
import events.CellarUpdateEvent;
import org.greenrobot.eventbus.EventBus;
import androidx.core.app.ActivityCompat;
import util.SqlBuilder;
import kotlin.jvm.internal.Intrinsics;
import app.session.SessionManager;

public final class ViewClickHandler implements View.OnClickListener {
    public final Object target;

    public final int actionId;

    /**
     * Argument order is target first, then action number; swapping them in a caller will not
     * compile, since the number is an int.
     */
    public ViewClickHandler(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    /**
     * The clicked view is used only by action 27; every other branch works from the stored target
     * alone.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                CensusDialogFragment censusDialogFragment = (CensusDialogFragment) this.target;
                InstanceHolder.getInstance();
                // Logs the "later" choice before dismissing, while the fragment is still attached.
                censusDialogFragment.trackSurveyAction("later");
                censusDialogFragment.dismiss();
                return;
            case 1:
                FindFriendsFragment2 findFriendsFragment = (FindFriendsFragment2) this.target;
                // Without a current source the click does nothing, and the buttons keep their
                // state.
                if (findFriendsFragment.currentSource != null) {
                    // The buttons swap before any network work, even if login is then prompted.
                    findFriendsFragment.followAllButton.setVisibility(View.VISIBLE);
                    findFriendsFragment.unfollowAllButton.setVisibility(View.GONE);
                    UserSearchBinder userSearchBinder = findFriendsFragment.friendsAdapter.itemsSection;
                    List<UserSearchBinder.UserItem> list = userSearchBinder.users;
                    FragmentActivity fragmentActivity = userSearchBinder.activity;
                    // With no valid session the per-user loop is skipped, but the adapter below is
                    // still refreshed.
                    if (!SessionManager.isSessionValid()) {
                        SessionManager.handleInvalidSession();
                    } else if (list != null) {
                        // Each user is handled on their own. A pending follow request wins over an
                        // existing follow, because it is tested first. Users with neither state
                        // are skipped.
                        for (UserSearchBinder.UserItem userItem : list) {
                            UserVisibility localVisibility = UserViewHolder.localVisibility(userItem.getId(), userItem.getVisibility());
                            UserRelationship relationship = userItem.getRelationship();
                            boolean z = true;
                            boolean z2 = relationship != null && relationship.getFollow_requested();
                            if (relationship == null || !relationship.getIs_followed_by_me()) {
                                z = false;
                            }
                            if (z2) {
                                // Each qualifying user gets a separate login-gated callback, so
                                // the work runs only after login succeeds.
                                LoginGate.requireLogin(fragmentActivity, new CallbackDispatcher(7, relationship, userItem));
                            } else if (z) {
                                LoginGate.requireLogin(fragmentActivity, new UnfollowAllCallback(relationship, userItem));
                            }
                        }
                    }
                    // Runs on every path inside this branch, including an invalid session or a
                    // null list, so the list redraws with the swapped buttons.
                    userSearchBinder.refresh();
                    return;
                }
                return;
            case 2:
                MediaStoreFragment mediaStoreFragment = (MediaStoreFragment) this.target;
                // A detached fragment ignores the click, because both outcomes below need the
                // activity.
                if (mediaStoreFragment.getActivity() != null) {
                    // When a rationale should be shown, the permission is requested again with
                    // request code 1. Otherwise, which includes a permanent denial, the user is
                    // sent to this app's system settings screen.
                    if (mediaStoreFragment.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                        String[] strArr = {"android.permission.READ_EXTERNAL_STORAGE"};
                        ActivityCompat.requestPermissions(mediaStoreFragment.getActivity(), strArr, 1);
                        return;
                    }
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The data URI is "package:" followed by the app's package name, which the
                    // details settings action uses to pick the app.
                    intent.setData(Uri.parse(SqlBuilder.newBuilder("package:").append(mediaStoreFragment.getActivity().getPackageName()).toString()));
                    mediaStoreFragment.startActivity(intent);
                    return;
                }
                return;
            case 3:
                ProfileHeaderAdapter.ProfileViewHolder profileViewHolder = (ProfileHeaderAdapter.ProfileViewHolder) this.target;
                // Does nothing until the profile user has loaded.
                if (profileViewHolder.adapter.user != null) {
                    // The wine count sent with the event is read from the host after casting it to
                    // ProfileFragment2.
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List", "My cellar", "Number of wines", ((ProfileFragment2) profileViewHolder.adapter.host).avatarCount);
                    ProfileHeaderAdapter.startWithFabTransition(profileViewHolder.adapter, new Intent(profileViewHolder.adapter.fragment.getActivity(), CellarListActivity.class));
                    return;
                }
                return;
            case 4:
                // Static helper that takes the fragment as its argument.
                SearchAllSoltatorFragment2.resetSearchView((SearchAllSoltatorFragment2) this.target);
                return;
            case 5:
                StoryCaptureCameraFragment storyCaptureCameraFragment = (StoryCaptureCameraFragment) this.target;
                // Assumes the fragment is attached; a null activity would throw here.
                storyCaptureCameraFragment.getActivity().supportFinishAfterTransition();
                return;
            case 6:
                UserScanFragment userScanFragment = (UserScanFragment) this.target;
                FragmentActivity activity = userScanFragment.getActivity();
                Intent intent2 = new Intent();
                intent2.putExtra("action_request", MoodImageDetailsActivity.ActionRequest.SEE_REVIEW);
                // -1 is Activity.RESULT_OK, so the caller receives the SEE_REVIEW request in the
                // result intent before this screen closes.
                activity.setResult(-1, intent2);
                activity.supportFinishAfterTransition();
                return;
            case 7:
                WineObjectTypeDetailsFragment wineObjectTypeDetailsFragment = (WineObjectTypeDetailsFragment) this.target;
                wineObjectTypeDetailsFragment.openTasteProfile();
                return;
            case 8:
                UserLandingFragment userLandingFragment = (UserLandingFragment) this.target;
                // Null check on the captured fragment, named after a lambda receiver.
                Intrinsics.checkNotNullParameter(userLandingFragment, "this$0");
                userLandingFragment.getTracker().track(AnalyticsTracker.AnalyticsEvent.SISU_START_SCREEN_CLICK_GOOGLE);
                // The click is logged first, whether or not the device is online.
                if (CompatUtils.isNetworkConnected()) {
                    // Progress shows before sign-in starts; the sign-in call gets the fragment
                    // too, so it can report back.
                    userLandingFragment.getViewModel().setProgressVisible(true);
                    FragmentActivity activity2 = userLandingFragment.getActivity();
                    if (activity2 != null) {
                        GoogleSignInManager.getInstance().signIn(activity2, userLandingFragment);
                        return;
                    }
                    return;
                }
                // When offline, nothing is started; the "NO_INTERNET" key goes to the view model's
                // messages instead.
                userLandingFragment.getViewModel().getMessages().postValue("NO_INTERNET");
                return;
            case 9:
                FacebookInviteHelper.SubscribeActionHandler subscribeActionHandler = ((FacebookInviteHelper) this.target).presenter;
                // Without a presenter the click is ignored.
                if (subscribeActionHandler != null) {
                    // The presenter must be a CallbackDispatcher2 whose target is the deals
                    // landing activity, or the casts fail.
                    DealsSubscribeLandingActivity dealsSubscribeLandingActivity = (DealsSubscribeLandingActivity) ((CallbackDispatcher2) subscribeActionHandler).target;
                    dealsSubscribeLandingActivity.openMainTab();
                    return;
                }
                return;
            case 10:
                OnboardingAdapter onboardingAdapter = (OnboardingAdapter) this.target;
                // Opens friend finding with the Facebook-friends launch key.
                onboardingAdapter.openFindFriends("LAUNCH_FACEBOOK_FRIENDS");
                return;
            case 11:
                FollowerRowBinder followerRowBinder = (FollowerRowBinder) this.target;
                // Uses the fully qualified CallbackDispatcher, which is separate from the imported
                // app.callbacks one, with code 29 and the binder as its argument, behind the login
                // gate.
                LoginGate.requireLogin(followerRowBinder.context, new com.facebook.appevents.ml.CallbackDispatcher(followerRowBinder, 29));
                return;
            case 12:
                MixedCaseActivity mixedCaseActivity = (MixedCaseActivity) this.target;
                // Starts checkout with Google Pay chosen; the true flag is passed through as is.
                mixedCaseActivity.startCheckoutFlow(PaymentMethod2.GOOGLE_PAY, true);
                return;
            case 13:
                OptionalFeedbackActivityWithBottomSheetBehaviour optionalFeedbackActivityWithBottomSheetBehaviour = (OptionalFeedbackActivityWithBottomSheetBehaviour) this.target;
                // Returns RESULT_OK with the typed feedback trimmed, so "  nice " comes back as
                // "nice" and blank input as an empty string.
                optionalFeedbackActivityWithBottomSheetBehaviour.setResult(-1, new Intent().putExtra("OPTIONAL_FEEDBACK_TEXT", optionalFeedbackActivityWithBottomSheetBehaviour.feedbackInput.getText().toString().trim()));
                optionalFeedbackActivityWithBottomSheetBehaviour.supportFinishAfterTransition();
                return;
            case 14:
                ReferralCodeActivity referralCodeActivity = (ReferralCodeActivity) this.target;
                // Switches the screen to email entry first, then logs the "Different email"
                // action.
                referralCodeActivity.showEmailEntry();
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Referral program", "Action", "Different email");
                return;
            case 15:
                FragmentActivity activity3 = (ReportSubmittedActivityWithBottomSheetBehaviour) this.target;
                // Closes the report-submitted sheet with its exit transition.
                activity3.supportFinishAfterTransition();
                return;
            case 16:
                TasteProfileSearchSignalBaseActivity tasteProfileSearchSignalBaseActivity = (TasteProfileSearchSignalBaseActivity) this.target;
                // Forwards the click to the activity's dislike handling.
                tasteProfileSearchSignalBaseActivity.onDislike();
                return;
            case 17:
                WineClubPreviewBaseActivity wineClubPreviewBaseActivity = (WineClubPreviewBaseActivity) this.target;
                // Asks the preview screen to load its data again.
                wineClubPreviewBaseActivity.reload();
                return;
            case 18:
                PickupLocationAdapter pickupLocationAdapter = (PickupLocationAdapter) this.target;
                // TextUtils.isEmpty covers both null and "", so a missing map link makes the click
                // do nothing instead of parsing an empty URI.
                if (!TextUtils.isEmpty(pickupLocationAdapter.pickupLocation.map)) {
                    pickupLocationAdapter.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(pickupLocationAdapter.pickupLocation.map)));
                    return;
                }
                return;
            case 19:
                DeliveryPaymentBand deliveryPaymentBand = (DeliveryPaymentBand) this.target;
                long j = deliveryPaymentBand.wineClub.id;
                WineClubSubscriptionInfo wineClubSubscriptionInfo = deliveryPaymentBand.subscriptionInfo;
                // The price picker gets the club id and the current subscription info as
                // arguments, so it can start from the existing choice.
                WineClubMaximumPricePickerBottomSheetDialogFragment wineClubMaximumPricePickerBottomSheetDialogFragment = new WineClubMaximumPricePickerBottomSheetDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("wine_club_id", j);
                bundle.putSerializable("wine club sub info", wineClubSubscriptionInfo);
                wineClubMaximumPricePickerBottomSheetDialogFragment.setArguments(bundle);
                // Shown on the band's activity fragment manager under the tag "Select Sub Price".
                wineClubMaximumPricePickerBottomSheetDialogFragment.show(deliveryPaymentBand.activity.getSupportFragmentManager(), "Select Sub Price");
                return;
            case 20:
                ShowMeLastCardBand showMeLastCardBand = (ShowMeLastCardBand) this.target;
                // Posts a cellar update on the default EventBus before logging, so subscribers
                // react whatever the tracking does.
                EventBus.getDefault().post(new CellarUpdateEvent());
                // The band's header count goes out as its position in the list.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "WE search", "Action", "Show me", "Position of the band", showMeLastCardBand.getHeaderCount());
                return;
            case 21:
                MixedCaseBandAdapter mixedCaseBandAdapter = (MixedCaseBandAdapter) this.target;
                // Neither logging nor tracking happens until a subscription name is set.
                if (mixedCaseBandAdapter.subscriptionName != null) {
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    AnalyticsTracker.AnalyticsEvent analyticsEvent = AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION;
                    // Twelve slots hold six key/value pairs: club id, subscription status,
                    // previous box status, next box status, type and action.
                    Serializable[] objArr = new Serializable[12];
                    objArr[0] = "Club ID";
                    objArr[1] = mixedCaseBandAdapter.subscriptionId;
                    objArr[2] = "Subscription status";
                    SubscriptionStatus subscriptionStatus = mixedCaseBandAdapter.subscription.status;
                    // Each status slot is null-safe. A missing status or box sends null in place
                    // of a tracking name.
                    objArr[3] = subscriptionStatus != null ? subscriptionStatus.getTrackingName() : null;
                    objArr[4] = "Previous box status";
                    WineClubBox previousBox = mixedCaseBandAdapter.subscription.boxPrevious;
                    BoxStatus boxStatus = previousBox != null ? previousBox.status : null;
                    objArr[5] = boxStatus != null ? boxStatus.getTrackingName() : null;
                    objArr[6] = "Next box status";
                    WineClubBox wineClubBox = mixedCaseBandAdapter.subscription.boxNext;
                    String nextTrackingName = null;
                    // Reuses boxStatus for the next box, assigning inside the condition so a
                    // missing box or status leaves the name null.
                    if (wineClubBox != null && (boxStatus = wineClubBox.status) != null) {
                        nextTrackingName = boxStatus.getTrackingName();
                    }
                    objArr[7] = nextTrackingName;
                    objArr[8] = "Type";
                    objArr[9] = "Subscription management";
                    objArr[10] = "Action";
                    objArr[11] = "Track order";
                    tracker.track(analyticsEvent, objArr);
                    String subscriptionName = mixedCaseBandAdapter.subscriptionName;
                    // The band's listener must be the subscription management activity, or this
                    // cast fails.
                    WineClubSubscriptionManagementActivity2 managementActivity = (WineClubSubscriptionManagementActivity2) mixedCaseBandAdapter.listener;
                    // The tracking choice opens only when the activity has shipments; otherwise
                    // only the event is logged.
                    if (managementActivity.hasShipments()) {
                        OrderHistoryHelper.showTrackingChoice(managementActivity, subscriptionName, managementActivity.shipments.shipments);
                    }
                    return;
                }
                return;
            case 22:
                // Reaches the management activity through the band's listener; it supplies both
                // the club id and the subscription info for the event.
                WineClubSubscriptionManagementActivity2 wineClubSubscriptionManagementActivity = (WineClubSubscriptionManagementActivity2) ((YourBoxBand) this.target).listener;
                AnalyticsTracker tracker2 = AnalyticsTracker.getInstance();
                AnalyticsTracker.AnalyticsEvent analyticsEvent2 = AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION;
                // Same six-pair layout as action 21, but read from the activity's club and
                // subscription info rather than from a band.
                Serializable[] objArr2 = new Serializable[12];
                objArr2[0] = "Club ID";
                objArr2[1] = wineClubSubscriptionManagementActivity.wineClub.id;
                objArr2[2] = "Subscription status";
                SubscriptionStatus subscriptionStatus2 = wineClubSubscriptionManagementActivity.subscriptionInfo.status;
                objArr2[3] = subscriptionStatus2 != null ? subscriptionStatus2.getTrackingName() : null;
                objArr2[4] = "Previous box status";
                // Unlike action 21, the previous box status is resolved with an assignment inside
                // the condition, which gives the same null result when the box or status is
                // missing.
                WineClubBox previousBox2 = wineClubSubscriptionManagementActivity.subscriptionInfo.boxPrevious;
                BoxStatus boxStatus2;
                String previousTrackingName = null;
                if (previousBox2 != null && (boxStatus2 = previousBox2.status) != null) {
                    previousTrackingName = boxStatus2.getTrackingName();
                }
                objArr2[5] = previousTrackingName;
                objArr2[6] = "Next box status";
                WineClubBox wineClubBox2 = wineClubSubscriptionManagementActivity.subscriptionInfo.boxNext;
                String nextTrackingName2 = null;
                if (wineClubBox2 != null && (boxStatus2 = wineClubBox2.status) != null) {
                    nextTrackingName2 = boxStatus2.getTrackingName();
                }
                objArr2[7] = nextTrackingName2;
                objArr2[8] = "Type";
                objArr2[9] = "Subscription management";
                objArr2[10] = "Action";
                // Only this action label differs from action 21's event.
                objArr2[11] = "Contact Grapewise";
                tracker2.track(analyticsEvent2, objArr2);
                // Logs first, then opens the helper's form for this activity with null as its
                // second argument.
                SalesforceHelper.showForm(wineClubSubscriptionManagementActivity, null);
                return;
            case 23:
                WineFactsHeaderSection.WineFactsHolder wineFactsHolder = (WineFactsHeaderSection.WineFactsHolder) this.target;
                // Clicking the description programmatically triggers its own expand handling.
                wineFactsHolder.description.performClick();
                wineFactsHolder.readMore.setVisibility(View.GONE);
                // The hidden "read more" link also loses its listener, so it cannot fire again.
                wineFactsHolder.readMore.setOnClickListener(null);
                return;
            case 24:
                StyleBinderAdapter styleBinderAdapter = (StyleBinderAdapter) this.target;
                // The style detail screen gets the style's id under "object_id".
                Intent putExtra = new Intent(styleBinderAdapter.context, StylePageDetailActivity.class).putExtra("object_id", styleBinderAdapter.style.getId());
                styleBinderAdapter.context.startActivity(putExtra);
                return;
            case 25:
                ReferralBannerBand referralBannerHolder = (ReferralBannerBand) this.target;
                // The smart-order event goes out before navigation, tagged as a referral banner
                // card.
                SmartOrderTracker.SmartOrderEvent.LETS_DO_IT_BUTTON_TAPPED.trigger(HomeCardType.REFERRAL_BANNER, referralBannerHolder.service);
                referralBannerHolder.activity.startActivity(new Intent(referralBannerHolder.activity, ReferralCodeActivity.class));
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Referral program", "Action", "Open");
                return;
            case 26:
                WineClubBannerBand wineClubBannerHolder = (WineClubBannerBand) this.target;
                SmartOrderTracker.SmartOrderEvent.SEE_YOUR_PREVIEW_BUTTON_TAPPED_OR_LEARN_MORE.trigger(HomeCardType.WINE_CLUB_BANNER, wineClubBannerHolder.service);
                // Assumes the banner's first item exists and is a WineClub; its id is passed to
                // the preview screen.
                WineClub wineClub = (WineClub) wineClubBannerHolder.getItem(0);
                Intent intent3 = new Intent(wineClubBannerHolder.activity, WineClubPreviewActivity.class);
                intent3.putExtra("wine_club_id", wineClub.id);
                wineClubBannerHolder.activity.startActivity(intent3);
                return;
            case 27:
                TasteProfileQuestionnairePreferredStyleFragment tasteProfileQuestionnairePreferredStyleFragment = (TasteProfileQuestionnairePreferredStyleFragment) this.target;
                // Passes the clicked view with the sparkling colour so the fragment sets up
                // selection for that choice.
                tasteProfileQuestionnairePreferredStyleFragment.setupSelectionListeners(view, WineColor.SPARKLING);
                return;
            case 28:
                // Here the target is any Context, which is used both to build and to start the
                // intent.
                Context context = (Context) this.target;
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.ORDER_HISTORY_CARTS_OVERVIEW);
                Intent intent4 = new Intent(context, OrderHistoryActivity.class);
                // Adds a fixed flag mask to the intent before starting order history.
                intent4.addFlags(335544320);
                context.startActivity(intent4);
                return;
            default:
                // Every action number not matched above lands here and treats the target as this
                // activity, acting as a back press.
                MerchandizingFlurpActivity merchandizingFlurpActivity = (MerchandizingFlurpActivity) this.target;
                merchandizingFlurpActivity.onBackPressed();
                return;
        }
    }
}
