/*
 * Serves many screens with one View.OnClickListener. Each instance holds a target object and an
 * integer action id, and onClick switches on the id, casts the target to the type that branch
 * expects, and calls into it. Only the code that builds the listener ties an id to a target type.
 * A mismatched pair fails with a ClassCastException when the view is clicked, not when the
 * listener is built. The branches dismiss dialogs, start or finish activities, log analytics
 * events and post events.
 */
package app.dialog.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import market.adapters.WineFactsHeaderSection;

import app.analytics.AnalyticsTracker;

import market.bands.LastCard;
import market.bands.WineClubBannerBand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.activities.MainTabActivity;
import com.soltator.activities.MoodImageDetailsActivity;
import com.soltator.activities.MyWishlistActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.WishListedWinesActivity;
import com.soltator.dialogfragments.CreateNewPasswordDialogFragment;
import com.soltator.dialogfragments.SelectCountryAndStateWithSearchDialogFragment;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.fragments.UserScanFragment;
import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.R;
import com.soltator.marketsection.ShoppingCartFragmentBase;
import com.soltator.marketsection.UpsellingFragment;
import com.soltator.marketsection.activities.BaseMixedCaseActivity;
import com.soltator.marketsection.activities.EditYourSelectionActivity;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.marketsection.activities.OrderHistoryParent;
import com.soltator.marketsection.activities.ReferralCodeActivity;
import com.soltator.marketsection.activities.ReportSubmittedActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.StyleDetailActivity;
import com.soltator.marketsection.activities.TasteProfileQuestionnaireActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.WineClubMainActivity;
import com.soltator.marketsection.activities.WineClubPreviewBaseActivity;
import com.soltator.marketsection.fragments.OnboardingMessageFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;

import app.dispatch.DispatchListener;

import events.CellarUpdateEvent;

import app.social.friends.FollowerRowBinder;

import app.util2.LoginGate;
import app.util2.SmartOrderTracker;

import app.cards.HomeCardType;

import app.checkout2.IcePackActions;

import app.auth.ui.MagicLinkSuccessDialog;

import app.checkout.PaymentMethod2;

import app.adapters.TabPagerAdapter;

import app.profile.ProfileFragment2;
import app.profile.ProfileHeaderAdapter;
import app.profile.ProfileOnboardingTracker;
import app.profile.SearchAllSoltatorFragment2;


import app.wine.attributes.PreferenceLevel;

import app.market.band.CartUpsellingBinder;

import app.social.UserUtils;

import app.base.MixedCaseBandAdapter;
import app.base.YourBoxBand;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared click listener that runs one of several actions on {@code target}, chosen by {@code actionId}.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. The ids 1 through 28, except 19, each have their own case.
     * Every other value, including 19 and 0, runs the default branch.
     */
    public final int actionId;
    /**
     * Held as Object and cast inside each case, so its runtime type must be the exact type the
     * case for actionId casts to.
     */
    public final Object target;

    public ClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            // Closes the country and state picker without doing anything else.
            case 1:
                DialogFragment countryDialog = (SelectCountryAndStateWithSearchDialogFragment) target;
                countryDialog.dismiss();
                return;
            case 2:
                // Replaces the magic-link success dialog with the create-password dialog. The
                // callback's target must be a MainTabActivity, and the tap is logged before the
                // new dialog is shown.
                MagicLinkSuccessDialog magicLinkDialog = (MagicLinkSuccessDialog) target;
                magicLinkDialog.dismiss();
                // The activity is read through the callback, which the dialog still holds after
                // dismiss, so the new dialog can be shown from the host's fragment manager.
                MainTabActivity context = (MainTabActivity) magicLinkDialog.getCallback().target;
                context.tracker.track(AnalyticsTracker.AnalyticsEvent.SISU_MAGIC_POST_LOGIN_POPUP_CREATE_PWD);
                new CreateNewPasswordDialogFragment().show(context.getSupportFragmentManager(), CreateNewPasswordDialogFragment.TAG);
                return;
            // Passes the tap to the review fragment's callback as a request to add a review.
            case 3:
                ((DecimalReviewFragment) target).callback.onAddReview();
                return;
            // Empties the search field of the filter list's search row.
            case 4:
                ((FilterTypeFragment.FilterAdapter.SearchViewHolder) target).searchInput.setText("");
                return;
            case 5:
                ProfileHeaderAdapter.ProfileViewHolder profileViewHolder = (ProfileHeaderAdapter.ProfileViewHolder) target;
                // Does nothing while the adapter has no user. For the signed-in user, it logs the
                // tap with the host's entryCount and opens the own-wishlist screen; the host must
                // then be a ProfileFragment2. For any other user, it logs an empty count and opens
                // that user's wishlisted wines, passing the user's id under arg_user_id.
                if (profileViewHolder.adapter.user != null) {
                    if (UserUtils.isCurrentUser(profileViewHolder.adapter.user)) {
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        AnalyticsTracker.AnalyticsEvent event = AnalyticsTracker.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM;
                        tracker.track(event, "List", "My wishlist", "Number of wines", ((ProfileFragment2) profileViewHolder.adapter.host).entryCount);
                        ProfileHeaderAdapter.startWithFabTransition(profileViewHolder.adapter, new Intent(profileViewHolder.adapter.fragment.getActivity(), MyWishlistActivity.class));
                    } else {
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List", "User wishlist", "Number of wines", "");
                        Intent intent = new Intent(profileViewHolder.adapter.fragment.getActivity(), WishListedWinesActivity.class);
                        intent.putExtra("arg_user_id", profileViewHolder.adapter.user.getId());
                        ProfileHeaderAdapter.startWithFabTransition(profileViewHolder.adapter, intent);
                    }
                    return;
                }
                return;
            case 6:
                ProfileFragment2 profileFragment2 = (ProfileFragment2) target;
                BottomSheetBehavior bottomSheetBehavior = profileFragment2.bottomSheet;
                if (bottomSheetBehavior != null) {
                    int state = bottomSheetBehavior.getState();
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED and 4 is STATE_COLLAPSED. Any
                    // other state, such as dragging or settling, and a null sheet, ignore the tap.
                    // When expanded, it calls showOnboardingFragment and runs
                    // ProfileOnboardingTracker with argument 1 in the background. When collapsed,
                    // it calls collapseOnboardingSheet(false) and runs the task built with
                    // argument 22.
                    if (3 == state) {
                        profileFragment2.showOnboardingFragment();
                        // Each tap creates a one-thread executor, hands it a single task and shuts
                        // it down at once. shutdown still lets the queued task run, then the
                        // thread ends, so nothing has to be kept or closed later.
                        ExecutorService onboardingExecutor = Executors.newSingleThreadExecutor();
                        onboardingExecutor.execute(new ProfileOnboardingTracker(profileFragment2, 1));
                        onboardingExecutor.shutdown();
                        return;
                    }
                    if (4 == state) {
                        profileFragment2.collapseOnboardingSheet(false);
                        ExecutorService collapseExecutor = Executors.newSingleThreadExecutor();
                        collapseExecutor.execute(new androidx.activity.g_2(profileFragment2, 22));
                        collapseExecutor.shutdown();
                        return;
                    }
                    return;
                }
                return;
            case 7:
                SearchAllSoltatorFragment2 searchAllFragment = (SearchAllSoltatorFragment2) target;
                // Opens wine search preloaded with the fragment's lastQuery under Initial_query,
                // and records the search activity's own class name under from.
                Intent searchIntent = new Intent(searchAllFragment.getActivity(), SearchWineActivity.class);
                searchIntent.putExtra("from", SearchWineActivity.class.getName());
                searchIntent.putExtra("Initial_query", searchAllFragment.lastQuery);
                searchAllFragment.startActivity(searchIntent);
                return;
            case 8:
                Fragment userScanFragment = (UserScanFragment) target;
                FragmentActivity activity = userScanFragment.getActivity();
                // The result must be set before supportFinishAfterTransition for the caller to
                // receive RESULT_OK with action_request RATE_NOW. The review event is logged after
                // finishing has begun.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("action_request", MoodImageDetailsActivity.ActionRequest.RATE_NOW);
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.supportFinishAfterTransition();
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_BUTTON_REVIEW);
                return;
            case 9:
                final FollowerRowBinder followerRowBinder = (FollowerRowBinder) target;
                // The follower action only goes through LoginGate.requireLogin, with a
                // DispatchListener built on the binder and action 27 as what runs next.
                LoginGate.requireLogin(followerRowBinder.context, new DispatchListener(followerRowBinder, 27));
                return;
            case 10:
                // Starts checkout from the cart fragment with its current cart. Case 25 does the
                // same from the upselling fragment.
                ShoppingCartFragmentBase shoppingCartFragment2 = (ShoppingCartFragmentBase) target;
                IcePackActions.openCheckout(shoppingCartFragment2.getActivity(), shoppingCartFragment2.cart);
                return;
            // Cases 11, 16 and 18 close their activity with supportFinishAfterTransition, which
            // plays any shared-element return transition before finishing.
            case 11:
                ((BaseMixedCaseActivity) target).supportFinishAfterTransition();
                return;
            case 12:
                ((EditYourSelectionActivity) target).saveSelection();
                return;
            case 13:
                ((MixedCaseActivity) target).startCheckoutFlow(PaymentMethod2.CREDIT_CARD, false);
                return;
            case 14:
                OrderHistoryParent orderHistoryParent = (OrderHistoryParent) target;
                // Reloads only when a network is active and the flipper shows child 1. The flip to
                // child 0 comes before loadPurchaseOrder, so later taps do nothing until something
                // shows child 1 again. The lock on the activity keeps the check and the flip
                // together against other code that locks the same object.
                if (orderHistoryParent.networkHelper.connectivityManager.getActiveNetwork() != null) {
                    synchronized (orderHistoryParent) {
                        if (orderHistoryParent.viewFlipper.getDisplayedChild() == 1) {
                            orderHistoryParent.viewFlipper.setDisplayedChild(0);
                            orderHistoryParent.loadPurchaseOrder();
                        }
                    }
                    return;
                }
                return;
            case 15:
                ((ReferralCodeActivity) target).applyReferralCode();
                return;
            case 16:
                ((ReportSubmittedActivityWithBottomSheetBehaviour) target).supportFinishAfterTransition();
                return;
            case 17:
                ((StyleDetailActivity) target).updateState(true);
                return;
            case 18:
                ((TasteProfileQuestionnaireActivity) target).supportFinishAfterTransition();
                return;
            case 20:
                // Scrolls the pager, animated, to the index the adapter reports for the DISLIKE
                // tab rather than to a fixed position. The pager's adapter must be a
                // TabPagerAdapter.
                ViewPager2 viewPager = ((UserPreferenceActivity) target).binding.viewPager;
                viewPager.setCurrentItem(((TabPagerAdapter) viewPager.getAdapter()).indexOfTab(TabPagerAdapter.TabType.DISLIKE), true);
                return;
            case 21:
                WineClubPreviewBaseActivity wineClubPreviewBaseActivity = (WineClubPreviewBaseActivity) target;
                wineClubPreviewBaseActivity.proceed();
                return;
            case 22: {
                MixedCaseBandAdapter mixedCaseBandAdapter = (MixedCaseBandAdapter) target;
                // Each status is logged as null when the subscription, previous box or next box
                // has no status, so missing boxes do not throw. The subscription itself must not
                // be null. After logging, it opens the mixed case screen with the adapter's
                // mixedCase under mixed_case.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION, "Club ID", mixedCaseBandAdapter.subscriptionId, "Subscription status", mixedCaseBandAdapter.subscription.status != null ? mixedCaseBandAdapter.subscription.status.getTrackingName() : null, "Previous box status", mixedCaseBandAdapter.subscription.boxPrevious != null && mixedCaseBandAdapter.subscription.boxPrevious.status != null ? mixedCaseBandAdapter.subscription.boxPrevious.status.getTrackingName() : null, "Next box status", mixedCaseBandAdapter.subscription.boxNext != null && mixedCaseBandAdapter.subscription.boxNext.status != null ? mixedCaseBandAdapter.subscription.boxNext.status.getTrackingName() : null, "Type", "Subscription management", "Action", "Box content");
                Intent intent = new Intent(mixedCaseBandAdapter.activity, MixedCaseActivity.class);
                intent.putExtra("mixed_case", mixedCaseBandAdapter.mixedCase);
                mixedCaseBandAdapter.activity.startActivity(intent);
                return;
            }
            case 23:
                YourBoxBand yourBoxBand = (YourBoxBand) target;
                ((com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2) yourBoxBand.listener).openOrderHistory();
                return;
            case 24:
                WineFactsHeaderSection.WineFactsHolder wineFactsHolder = (WineFactsHeaderSection.WineFactsHolder) target;
                // Expands the description by lifting its line limit, first with setLines(-1) and
                // then with an unbounded setMaxLines. The read-more link is hidden and its
                // listener cleared, so the expansion runs only once.
                wineFactsHolder.description.setLines(-1);
                wineFactsHolder.description.setMaxLines(Integer.MAX_VALUE);
                wineFactsHolder.readMore.setVisibility(View.GONE);
                wineFactsHolder.readMore.setOnClickListener(null);
                return;
            case 25:
                // The target arrives typed as a CartActionListener, but it must actually be an
                // UpsellingFragment for the cast to succeed.
                UpsellingFragment upsellingFragment = (UpsellingFragment) ((CartUpsellingBinder.CartActionListener) target);
                IcePackActions.openCheckout(upsellingFragment.hostActivity, upsellingFragment.cart);
                return;
            case 26:
                RecyclerView.ViewHolder lastCardViewHolder = (LastCard.LastCardViewHolder) target;
                // Posts a CellarUpdateEvent on the default EventBus for whichever subscribers are
                // registered. It then logs the band tap with the holder's adapter position, which
                // is RecyclerView.NO_POSITION (-1) when the holder has no current position.
                org.greenrobot.eventbus.EventBus.getDefault().post(new CellarUpdateEvent());
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "WE search", "Action", "Show me", "Position of the band", Integer.valueOf(lastCardViewHolder.getAdapterPosition()));
                return;
            case 27: {
                WineClubBannerBand wineClubBannerHolder = (WineClubBannerBand) target;
                // The banner's first item must be a WineClub. Both the smart-order event and the
                // analytics event are recorded before the club screen opens. The club screen is
                // started for a result with request code 7653. zoom_enter is passed as both the
                // enter and the exit animation.
                SmartOrderTracker.SmartOrderEvent.SEE_YOUR_PREVIEW_BUTTON_TAPPED_OR_LEARN_MORE.trigger(HomeCardType.WINE_CLUB_BANNER, wineClubBannerHolder.service);
                WineClub wineClub = (WineClub) wineClubBannerHolder.getItem(0);
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                AnalyticsTracker.AnalyticsEvent event = AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND;
                tracker.track(event, "Band type", "Wine club banner", "Club ID", wineClub.id, "Action", "Open");
                Intent intent = new Intent(wineClubBannerHolder.activity, WineClubMainActivity.class);
                intent.putExtra("wine_club_id", wineClub.id);
                intent.putExtra("wine_club", wineClub);
                intent.putExtra("show_usp_campaign", true);
                wineClubBannerHolder.activity.startActivityForResult(intent, 7653);
                Activity activity2 = wineClubBannerHolder.activity;
                int zoomEnter = R.anim.zoom_enter;
                activity2.overridePendingTransition(zoomEnter, zoomEnter);
                return;
            }
            // Hands the tap to the onboarding message fragment's listener as a skip.
            case 28:
                ((OnboardingMessageFragment) target).listener.onSkip();
                return;
            // Every id without its own case ends up here, so the target must be the
            // alternative-style questionnaire fragment. The clicked view is passed along with
            // level NEVER.
            default:
                TasteProfileQuestionnaireAlternativeStyleFragment tasteProfileQuestionnaireAlternativeStyleFragment = (TasteProfileQuestionnaireAlternativeStyleFragment) target;
                tasteProfileQuestionnaireAlternativeStyleFragment.setChoiceListeners(v, PreferenceLevel.NEVER);
                return;
        }
    }
}
