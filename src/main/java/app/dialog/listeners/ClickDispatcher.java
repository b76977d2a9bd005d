/*
 * Routes a click to one of many screen actions, chosen by the integer action code fixed at
 * construction. Codes 0 to 28 each have their own case, and any other code falls to the default
 * case. Each case casts the stored target to the type it expects and then calls that object's own
 * fields and methods, such as sign-in flows, buy and cart screens, wine club signup steps,
 * referral sharing and subscription address forms. The two final fields are the only state. A
 * target whose type does not match its code throws ClassCastException at click time, not at
 * construction.
 */
package app.dialog.listeners;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.text.Html;
import android.util.Patterns;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import app.base.DeliveryPaymentBand;
import app.base.PaymentIssueBinder;
import app.base.ShippingIssueBinder;

import app.tallelia.UserViewHolder;

import com.soltator.CoreApplication;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.dialogfragments.TermsAndConditionsDialogFragment;
import com.soltator.fragments.ContinueAccountBaseSlide;
import com.soltator.fragments.StoryCaptureCameraFragment;
import com.soltator.fragments.VintageBaseFragment;
import com.soltator.fragments.sisu.EnterEmailFragment;
import com.soltator.fragments.sisu.UserLandingFragment;
import com.soltator.fragments.sisu.UserSignInFragment;
import com.soltator.fragments.sisu.UserSignupDetailsFragment;
import com.soltator.fragments.takeover.DealSubscribeFragment;
import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.marketsection.ShoppingCartsOverviewFragment;
import com.soltator.marketsection.activities.BoxedContentActivity;
import com.soltator.marketsection.activities.GrapeDetailActivity;
import com.soltator.marketsection.activities.OrderHistoryActivity;
import com.soltator.marketsection.activities.ReferralCodeActivity;
import com.soltator.marketsection.activities.RegionDetailActivity;
import com.soltator.marketsection.activities.UGCReportTypeWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.WineClubMainActivity;
import com.soltator.marketsection.activities.WineClubPresentationActivity;
import com.soltator.marketsection.activities.WineClubPreviewActivity;
import com.soltator.views.KenBurnsButton;

import java.util.List;

import app.profile.FindFriendsFragment2;
import app.profile.ProfileHeaderAdapter;

import app.util2.AppConfig;
import app.util2.CartManager;
import app.util2.GoogleSignInManager;
import app.util2.LoginGate;
import app.util2.QuantityPickerLauncher;
import app.util2.UserUtils;

import app.ui.FilterChipAdapter;

import app.browse.BaseDetailActivity;
import app.browse.CartOverviewActivity;
import app.browse.ReferralCallback;
import app.browse.RevealAnimatorListener;

import app.analytics.AnalyticsTracker;
import app.analytics.FunnelStep;
import app.handlers.ActionTuple;
import app.adapters.ExploreResultsAdapter;
import app.adapters.FlavorNotesAdapter;
import app.callbacks.ActionHandler;
import app.checkout2.AddressFormBuilder;
import app.databinding.FilterBinding;
import app.feed.OnboardingAdapter;
import app.market.holders.WineCardViewHolder;
import app.network3.UserSession;
import app.tallelia.PriceClickCallback;
import app.search2.FilterItem;
import app.social.friends.FollowerRowBinder;
import app.social.friends.ForwardingCallback;
import app.social2.UserSearchBinder;
import app.util.CompatUtils;

import app.session.SessionManager;

/**
 * One instance serves one view: the constructor pairs a target with a code, and every click on
 * that view replays the same case.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the switch case in onClick: 0 to 28 have their own branches, and every other value
     * reaches the default branch.
     */
    public final int action;
    /**
     * Held as Object and cast inside each case, so the caller must pass the type that the chosen
     * action code's branch casts to.
     */
    public final Object target;

    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case reads the target's fields at click time, not at construction, so it sees their
        // current values.
        switch (action) {
            case 0: {
                TermsAndConditionsDialogFragment fragment = (TermsAndConditionsDialogFragment) target;
                TermsAndConditionsDialogFragment.Callback callback = fragment.mCallback;
                // The accept callback is notified before the dialog is dismissed; a null mCallback
                // throws here and the dismiss never runs.
                callback.onAccept();
                fragment.dismiss();
                break;
            }

            case 1: {
                ContinueAccountBaseSlide fragment = (ContinueAccountBaseSlide) target;
                fragment.callback.openEmailSignup();
                break;
            }
            case 2: {
                FindFriendsFragment2 fragment = (FindFriendsFragment2) target;
                // With no current source the click does nothing at all: the buttons keep their
                // state and no follow requests are made.
                if (fragment.currentSource != null) {
                    // The follow-all and unfollow-all buttons are swapped before any request is
                    // issued, so the UI changes even when the session check below fails.
                    fragment.followAllButton.setVisibility(View.GONE);
                    fragment.unfollowAllButton.setVisibility(View.VISIBLE);
                    UserSearchBinder binder = fragment.friendsAdapter.itemsSection;
                    List<UserSearchBinder.UserItem> users = binder.users;
                    FragmentActivity activity = binder.activity;

                    // With an invalid session, handleInvalidSession runs and no user is followed,
                    // but the binder is still refreshed below.
                    if (!SessionManager.isSessionValid()) {
                        SessionManager.handleInvalidSession();
                    } else if (users != null) {
                        for (UserSearchBinder.UserItem item : users) {
                            // Visibility comes from UserViewHolder.localVisibility, using the
                            // user's id and the server-reported visibility.
                            UserVisibility visibility = UserViewHolder.localVisibility(item.getId(), item.getVisibility());
                            UserRelationship relationship = item.getRelationship();
                            boolean requested = relationship != null && relationship.getFollow_requested();
                            boolean followedByMe = relationship != null && relationship.getIs_followed_by_me();

                            // users already followed or with a pending request are skipped
                            if (!requested && !followedByMe) {
                                // A non-null visibility other than authorized goes through
                                // FollowAllCallback; a null or authorized visibility uses
                                // ActionHandler with code 5. Both paths wait behind
                                // LoginGate.requireLogin on the binder's activity.
                                if (visibility != null && !visibility.equals(UserVisibility.authorized)) {
                                    LoginGate.requireLogin(activity, new FollowAllCallback(relationship, item));
                                } else {
                                    LoginGate.requireLogin(activity, new ActionHandler(5, relationship, item));
                                }
                            }
                        }
                    }
                    // Runs whenever a current source exists, whether zero, some or all users were
                    // queued for following.
                    binder.refresh();
                }
                break;
            }
            case 3: {
                ProfileHeaderAdapter.ProfileViewHolder viewHolder = (ProfileHeaderAdapter.ProfileViewHolder) target;
                // Without a loaded user the click is ignored entirely: no analytics event and no
                // navigation to order history.
                if (viewHolder.adapter.user != null) {
                    // The event carries the user's purchase order count under the label "Number of
                    // wines".
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List", "My orders", "Number of wines", viewHolder.adapter.user.getPurchase_order_count());
                    viewHolder.adapter.fragment.startActivity(new Intent(viewHolder.adapter.fragment.getActivity(), OrderHistoryActivity.class));
                }
                break;
            }
            case 4: {
                StoryCaptureCameraFragment fragment = (StoryCaptureCameraFragment) target;
                fragment.startCamera();
                break;
            }

            case 5: {
                VintageBaseFragment fragment = (VintageBaseFragment) target;
                long vintageId;
                // Prefers the vintage id from price availability and falls back to the image
                // model's own id when either level is null. Example: with
                // priceAvailability.vintage.id 42 and imageModel.vintageId 40, the launcher gets
                // vintageId 42 and requestedVintageId 40. With no price availability, both are 40.
                if (fragment.imageModel.priceAvailability == null || fragment.imageModel.priceAvailability.vintage == null) {
                    vintageId = fragment.imageModel.vintageId;
                } else {
                    vintageId = fragment.imageModel.priceAvailability.vintage.id;
                }
                QuantityPickerLauncher launcher = new QuantityPickerLauncher(fragment.getActivity());
                launcher.checkoutPrice = fragment.imageModel.checkoutPrice;
                launcher.vintageId = vintageId;
                launcher.requestedVintageId = fragment.imageModel.vintageId;
                launcher.merchantId = fragment.imageModel.userId;
                launcher.fromScreen = fragment.imageModel.wineInfo;
                launcher.sourceString = fragment.imageModel.vintageLabel;
                launcher.userLabel = fragment.imageModel.vintageName;
                // The buy event is tracked only after the launcher has been started, so it records
                // the click rather than a finished purchase.
                launcher.launch();
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_BUTTON_BUY);
                break;
            }

            case 6: {
                EnterEmailFragment fragment = (EnterEmailFragment) target;
                ComponentActivity activity = fragment.getActivity();
                // getActivity can return null once the fragment is detached; in that case the back
                // press is skipped.
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }

            case 7: {
                UserLandingFragment fragment = (UserLandingFragment) target;
                // facebook sign in button
                fragment.getTracker().track(AnalyticsTracker.AnalyticsEvent.SISU_START_SCREEN_CLICK_FB);
                // Online, the spinner is shown and TRUE is posted to loginSuccess for observers.
                // Offline, only the "NO_INTERNET" message is posted and the progress state is left
                // unchanged.
                if (CompatUtils.isNetworkConnected()) {
                    fragment.getViewModel().setProgressVisible(true);
                    fragment.getViewModel().loginSuccess.postValue(Boolean.TRUE);
                } else {
                    fragment.getViewModel().getMessages().postValue("NO_INTERNET");
                }
                break;
            }

            case 8: {
                UserSignInFragment fragment = (UserSignInFragment) target;
                // google sign in button
                fragment.getTracker().track(AnalyticsTracker.AnalyticsEvent.SISU_LOGIN_SCREEN_GOOGLE_CLICK);
                // As with the other sign-in buttons, the tap is tracked first and the offline case
                // only posts "NO_INTERNET".
                if (CompatUtils.isNetworkConnected()) {
                    fragment.getViewModel().setProgressVisible(true);
                    FragmentActivity activity = fragment.getActivity();
                    // The Google sign-in flow needs a live activity, and the fragment is passed
                    // along with it to GoogleSignInManager.
                    if (activity != null) {
                        GoogleSignInManager.getInstance().signIn(activity, fragment);
                    }
                } else {
                    fragment.getViewModel().getMessages().postValue("NO_INTERNET");
                }
                break;
            }

            case 9: {
                UserSignupDetailsFragment fragment = (UserSignupDetailsFragment) target;
                FragmentActivity activity = fragment.getActivity();
                FilterBinding filterBinding = fragment.binding;
                // The keyboard is hidden from the country input before navigating back, so it does
                // not stay open over the previous screen.
                UserUtils.hideKeyboardForEditText(activity, filterBinding.countryInput.getBinding().editText);
                ComponentActivity activity2 = fragment.getActivity();
                if (activity2 != null) {
                    activity2.onBackPressed();
                }
                break;
            }

            case 10: {
                DealSubscribeFragment fragment = (DealSubscribeFragment) target;
                fragment.getActivity().supportFinishAfterTransition();
                break;
            }

            case 11: {
                WinePromoFragment fragment = (WinePromoFragment) target;
                // Hands the fragment's own serverBanner to trackAndPerformAction, which handles
                // both the tracking and the action.
                fragment.trackAndPerformAction(fragment.serverBanner);
                break;
            }

            case 12: {
                OnboardingAdapter adapter = (OnboardingAdapter) target;
                // Passes the fixed launch string "LAUNCH_TWITTER_FRIENDS" to the adapter's
                // find-friends opener.
                adapter.openFindFriends("LAUNCH_TWITTER_FRIENDS");
                break;
            }

            case 13: {
                PopupMenu popup = (PopupMenu) target;
                popup.show();
                break;
            }


            case 14: {
                FollowerRowBinder binder = (FollowerRowBinder) target;
                // The follower row's action only runs behind the login gate, through a callback
                // that forwards to the binder.
                LoginGate.requireLogin(binder.context, new ForwardingCallback(binder));
                break;
            }


            case 15: {
                ShoppingCartsOverviewFragment fragment = (ShoppingCartsOverviewFragment) target;
                // The browse-market tap is tracked before the main tab is opened with the
                // fragment's context.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CARTS_OVERVIEW_BUTTON_BROWSE_MARKET);
                CartManager.openMainTab(fragment.getContext());
                break;
            }


            case 16: {
                BoxedContentActivity activity = (BoxedContentActivity) target;
                // This first event uses the activity's own type label and the "Box content" page,
                // for both outcomes below.
                activity.analytics.track(activity.getTrackingAction(), "Club ID", activity.wineClubId, "Type", activity.getTypeLabel(), "Page", "Box content", "Action", "Continue");
                // When opened from the previous-order issue flow, the screen only closes and
                // returns there, without starting the order summary.
                if (activity.getIntent().getBooleanExtra("FROM_WINE_CLUB_PRV_ORDER_ISSUE_FLOW", false)) {
                    activity.supportFinishAfterTransition();
                } else {
                    // Carries the club id, club, mixed case and price tier forward so the summary
                    // screen can rebuild the order.
                    Intent intent = new Intent(activity, WineClubOrderSummaryActivity.class);
                    intent.putExtra("wine_club_id", activity.wineClubId);
                    intent.putExtra("wine_club", activity.wineClub);
                    intent.putExtra("mixed_case", activity.mixedCase);
                    intent.putExtra("price_tier", activity.priceTier);
                    activity.startActivity(intent);
                    // The screen is finished right after the summary is started, so pressing back
                    // from the summary does not return here.
                    activity.supportFinishAfterTransition();
                    // A second event is logged only on this path, with fixed "Signup" and
                    // "Preview" labels.
                    activity.analytics.track(activity.getTrackingAction(), "Club ID", activity.wineClubId, "Type", "Signup", "Page", "Preview", "Action", "Continue");
                }
                break;
            }

            case 17: {
                GrapeDetailActivity activity = (GrapeDetailActivity) target;
                // Grape, base and region detail screens all respond to this click by calling
                // updateState(true).
                activity.updateState(true);
                break;
            }

            case 18: {
                BaseDetailActivity activity = (BaseDetailActivity) target;
                activity.updateState(true);
                break;
            }

            case 19: {
                ReferralCodeActivity activity = (ReferralCodeActivity) target;
                String email;

                // changingEmail decides what the button does: submit a new referral email, or
                // share the existing referral link.
                if (activity.changingEmail) {
                    // get email text from new email edit text
                    email = activity.newEmailLayout.getEditText().getText().toString();

                    // Verify if email is correct
                    if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        // create referral link for the new email
                        activity.progressContainer.setVisibility(View.VISIBLE);
                        // The request is asynchronous; ReferralCallback receives the activity and
                        // email to handle the response and the progress view shown above.
                        UserSession.getServiceClient().getRestInterface().createReferral(email).enqueue(new ReferralCallback(activity, email));
                        // The email is saved to preferences as soon as the request is queued,
                        // before any server reply, so it is stored even if creating the referral
                        // later fails.
                        activity.preferences.edit().putString("referral entered email", email).apply();


                        AnalyticsTracker.getInstance().track(
                                AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND,
                                "Band type", "Referral program", "Action", "Email changed", "New email", email);

                    } else {
                        // An invalid address only shows the checkout module's error string on the
                        // new-email field; no request is sent and no event is tracked.
                        AddressFormBuilder.showError(activity, activity.newEmailLayout, activity.getString(com.soltator.checkout.R.string.error_email));
                    }
                } else {
                    // The server is told about the share before the chooser opens, so it counts a
                    // share even if the user cancels the chooser.
                    UserSession.getRestInterface().shareReferral(activity.referral.short_link_code).enqueue(new PriceClickCallback());

                    AnalyticsTracker.getInstance().track(
                            AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND,
                            "Band type", "Referral program", "Action", "Share button"
                    );

                    CoreApplication.instance.trackSimpleEvent(FunnelStep.REFERRAL_SHARE);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TITLE", activity.getString(com.soltator.marketsection.R.string.refer_a_friend_share_title));
                    // The subject string is formatted with the "referral_percent_friend" value
                    // read as a long from AppConfig.
                    intent.putExtra("android.intent.extra.SUBJECT", activity.getString(com.soltator.marketsection.R.string.refer_a_friend_share_subject, AppConfig.getInstance().getLong("referral_percent_friend")));
                    // The claim link is parsed as HTML with legacy mode, which matches the
                    // text/html type set below.
                    intent.putExtra("android.intent.extra.TEXT", Html.fromHtml(activity.referral.claim_link, Html.FROM_HTML_MODE_LEGACY));
                    intent.setType("text/html");
                    // Wrapping the intent in a chooser lists every app that accepts ACTION_SEND,
                    // titled with the share title string.
                    activity.startActivity(Intent.createChooser(intent, activity.getString(com.soltator.marketsection.R.string.refer_a_friend_share_title)));
                }

                break;
            }

            case 20: {
                RegionDetailActivity activity = (RegionDetailActivity) target;
                activity.updateState(true);
                break;
            }

            case 21: {
                CartOverviewActivity activity = (CartOverviewActivity) target;
                // Passes the activity's own cart and trackCartShow values into its shipping check.
                activity.checkShippingDetails(activity.cart, activity.trackCartShow);
                break;
            }

            case 22: {
                UGCReportTypeWithBottomSheetBehaviour activity = (UGCReportTypeWithBottomSheetBehaviour) target;
                activity.supportFinishAfterTransition();
                break;
            }

            case 23: {
                WineClubMainActivity activity = (WineClubMainActivity) target;
                // The join is tracked first; then the preview screen gets only the club id, and
                // this screen finishes so back skips it.
                activity.analytics.track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", activity.clubId, "Type", "Signup", "Page", "Main page", "Action", "Join");
                Intent intent = new Intent(activity, WineClubPreviewActivity.class);
                intent.putExtra("wine_club_id", activity.clubId);
                activity.startActivity(intent);
                activity.supportFinishAfterTransition();
                break;
            }


            case 24: {
                WineClubPresentationActivity activity = (WineClubPresentationActivity) target;

                // move the clicked view onto the next button and stretch it to the button's width
                float nextCenterX = ((KenBurnsButton) activity.binding.primaryView).getWidth() / 2.0f + ((KenBurnsButton) activity.binding.primaryView).getX();
                float viewCenterX = view.getWidth() / 2.0f + view.getX();
                // Example: a button at x 100 with width 200 has its centre at 200, and a clicked
                // view at x 40 with width 80 has its centre at 80, so translationX runs from 0 to
                // 120.
                PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", 0.0f, nextCenterX - viewCenterX);
                // The vertical move lines up top edges (y values), not centres.
                PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", 0.0f, ((KenBurnsButton) activity.binding.primaryView).getY() - view.getY());
                // scaleX is the width ratio, 200 / 80 = 2.5 in the example. With the default
                // centre pivot, the stretched view lines up with the button's full width.
                PropertyValuesHolder pvhScale = PropertyValuesHolder.ofFloat("scaleX", 1f, (float) ((KenBurnsButton) activity.binding.primaryView).getWidth() / view.getWidth());
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhScale);
                animator.setDuration(250L);
                animator.start();
                // RevealAnimatorListener gets the activity and the moving view to react to the 250
                // ms animation.
                animator.addListener(new RevealAnimatorListener(activity, view));

                AnalyticsTracker.getInstance().track(
                        AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION,
                        "Club ID", activity.wineClubId, "Type", "Signup", "Page", "Get to know the basics",
                        "Action", "Next USP"
                );
                break;
            }

            case 25: {
                // The cast is made on ExploreResultsAdapter; a null chip adapter or item list
                // makes the click a no-op.
                FilterChipAdapter chipAdapter = ((ExploreResultsAdapter) target).filterPickerAdapter;
                if (chipAdapter != null) {
                    List<FilterItem> list2 = chipAdapter.items;
                    if (list2 != null) {
                        for (FilterItem item2 : list2) {
                            // Only selected chips are changed; after the loop no item in the list
                            // is selected.
                            if (item2.isSelected) {
                                item2.isSelected = false;
                            }
                        }
                        // The same list is passed back with false, and a full notify follows so
                        // every chip redraws unselected.
                        chipAdapter.updateItems(chipAdapter.items, false);
                        chipAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 26: {
                FlavorNotesAdapter listener = (FlavorNotesAdapter) target;
                // The tuple is unpacked into adapter, vintage and card, each cast to its expected
                // type, and then the click is forwarded as a vintage click.
                ActionTuple actionTuple = (ActionTuple) listener.tuple;
                ExploreResultsAdapter adapter = (ExploreResultsAdapter) actionTuple.adapter;
                Vintage vintage = (Vintage) actionTuple.vintage;
                WineCardViewHolder card = (WineCardViewHolder) actionTuple.card;
                adapter.onVintageClicked(vintage, card);
                break;
            }

            case 27: {
                DeliveryPaymentBand binder = (DeliveryPaymentBand) target;
                // Opens the subscription delivery-address form for this club's id and subscription
                // info.
                AddressFormBuilder.launchDeliveryAddressForSubscription(binder.activity, binder.wineClub.id, binder.subscriptionInfo);
                break;
            }

            case 28: {
                PaymentIssueBinder binder = (PaymentIssueBinder) target;
                // Each status label falls back to null when the subscription status, the previous
                // or next box, or that box's status is missing, so a missing box does not throw
                // here.
                AnalyticsTracker.getInstance().track(
                        AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION,
                        "Club ID", binder.wineClub.id,
                        "Subscription status", binder.subscriptionInfo.status != null ? binder.subscriptionInfo.status.getTrackingName() : null,
                        "Previous box status", (binder.subscriptionInfo.boxPrevious == null || binder.subscriptionInfo.boxPrevious.status == null ? null : binder.subscriptionInfo.boxPrevious.status.getTrackingName()),
                        "Next box status", (binder.subscriptionInfo.boxNext == null || binder.subscriptionInfo.boxNext.status == null ? null : binder.subscriptionInfo.boxNext.status.getTrackingName()),
                        "Type", "Subscription management",
                        "Action", "Payment option"
                );
                // The billing-address form is opened with true, after the event above has been
                // tracked.
                AddressFormBuilder.launchBillingAddressForSubscription(binder.activity, binder.subscriptionInfo, true);
                break;
            }

            default: {
                // Every action code above 28, and every negative code, lands here and needs a
                // ShippingIssueBinder target; the call itself matches case 27.
                ShippingIssueBinder binder = (ShippingIssueBinder) target;
                AddressFormBuilder.launchDeliveryAddressForSubscription(binder.activity, binder.wineClub.id, binder.subscriptionInfo);
                break;
            }
        }
    }

}
