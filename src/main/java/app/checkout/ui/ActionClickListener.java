/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. Each listener holds
 * an untyped target and an integer action type. onClick switches on the type, casts the target to
 * the class that case expects, and then starts an activity, tracks an analytics event, updates an
 * adapter or delegates to a method of the target. No state is shared between instances, and every
 * value is read from the target only when the click happens. The caller must pair each type with a
 * target of the right class, or the cast in onClick throws ClassCastException.
 */
package app.checkout.ui;


import app.social.friends.FollowerRowBinder;

import app.adapters.TabPagerAdapter;
import app.adapters.WineClubSubscriptionSection;

import app.analytics.AnalyticsTracker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.ActionHandler;
import app.callbacks.SurveyFragmentHolder;

import app.checkout2.AddressFormBuilder;
import app.checkout2.CheckoutAddressSection;
import app.checkout2.PromoCodeController;
import app.checkout2.WineClubs;

import checkout.ReviewOrderActivity;

import com.google.android.material.chip.Chip;
import com.soltator.activities.RatedWinesActivity;
import com.soltator.activities.RatingListActivity;
import com.soltator.checkout.ShippingOptionsActivity;
import com.soltator.checkout.activities.DeliveryInstructionsActivityWithBottomSheetBehaviour;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.fragments.StoryCaptureCameraFragment;
import com.soltator.fragments.SoltatorLogoGameFragment;
import com.soltator.fragments.sisu.MagicLinkFragment;
import com.soltator.fragments.sisu.UserSignInFragment;
import com.soltator.fragments.takeover.SurveyFragment;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubBox;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.ShoppingCartFragmentBase;
import com.soltator.marketsection.activities.ReasonActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.ReferralCodeActivity;
import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.WineClubManagementPreviewActivity;
import com.soltator.marketsection.activities.WineClubPreviewBaseActivity;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;
import com.soltator.marketsection.fragments.OnboardingMessageFragment;
import com.soltator.models.VoucherCode;


import app.feed.HeaderAdapter;
import app.feed.RegisterNowAdapter;

import java.io.Serializable;
import java.util.ArrayList;


import locationpicker.LocationPickerFragmentBase;

import market.bands.MerchantCartBand;
import market.bands.PreferenceSuggestionsBand;


import androidx.core.app.ActivityCompat;

import app.profile.ProfileFragment2;
import app.profile.ProfileHeaderAdapter;
import app.profile.SearchAllSoltatorFragment2;


import listeners.SalesforceHelper;

import app.util2.CartManager;
import app.util2.LoginGate;
import app.util2.UserUtils;
import app.util2.VoucherReminderDialog;
import app.util2.VoucherReminderManager;

import app.base.DeliveryPaymentBand;
import app.base.YourBoxBand;

/**
 * Click listener shared by many screens; the action type selects what the target does on click.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the case in onClick. The types handled by name are 0 to 3, 5 to 18, 20 to 25, 27 and
     * 28; every other value, including 4, 19 and 26, falls to the default case.
     */
    public final int actionType;

    /**
     * The object the chosen case casts and acts on, for example an
     * AdditionalShippingOptionsAdapter for type 0 or a Dialog for type 5. It is never checked with
     * instanceof, so a mismatched pairing only fails at click time.
     */
    public final Object target;

    public ActionClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0: {
                // Set by AdditionalShippingOptionsAdapter.createViewHolder. Opens the shipping
                // options screen for the adapter's cart, and the result is delivered to the
                // adapter's activity in onActivityResult with request code 564.
                AdditionalShippingOptionsAdapter adapter = (AdditionalShippingOptionsAdapter) this.target;
                Intent intent = new Intent(adapter.activity, ShippingOptionsActivity.class);
                intent.putExtra("ARG_SHOPPING_CART_ID", adapter.cartId);
                adapter.activity.startActivityForResult(intent, 564);
                return;
            }
            case 1: {
                // Hides the logo chip, records a "Search this area" event and refetches pickup
                // locations for the carrier service already selected on the fragment.
                LocationPickerFragmentBase locationPickerFragmentBase = (LocationPickerFragmentBase) this.target;
                ((Chip) locationPickerFragmentBase.binding.logo).setVisibility(View.GONE);
                locationPickerFragmentBase.pendingRequest.track(AnalyticsTracker.AnalyticsEvent.CHECKOUT_PICKUP_LOCATIONS_ACTION, "Type", "Search this area");
                locationPickerFragmentBase.fetchPickupLocations(locationPickerFragmentBase.carrierServiceSystemId);
                return;
            }
            case 2: {
                CheckoutAddressSection section = (CheckoutAddressSection) this.target;
                // A support value of exactly 1 shows the inline dialog, prefilled with the current
                // instructions text. Any other value opens the bottom-sheet activity with the cart
                // id and current text, and its result returns to the section's activity under
                // request code 1000.
                if (section.cartBackend.merchant.shipping_options.delivery_instructions.support.intValue() == 1) {
                    AddressFormBuilder.showDeliveryInstructionsDialog(section.activity, section.instructionsLayout.getEditText().getText().toString());
                } else {
                    ComponentActivity activity = section.activity;
                    long cartId = section.cartBackend.id;
                    String text = section.instructionsLayout.getText();
                    Intent intent = new Intent(activity, DeliveryInstructionsActivityWithBottomSheetBehaviour.class);
                    intent.putExtra("ARG_SHOPPING_CART_ID", cartId);
                    intent.putExtra("delivery_instructions_text", text);
                    activity.startActivityForResult(intent, 1000);
                }
                return;
            }
            case 3: {
                PromoCodeController controller = (PromoCodeController) this.target;
                // Submits the raw text of the promo field with a trailing false, unlike the true
                // passed on the voucher reminder path in type 14.
                controller.applyCoupon(controller.promoCodeInput.getText().toString(), false);
                return;
            }
            case 5: {
                Dialog dialog = (Dialog) this.target;
                dialog.dismiss();
                return;
            }
            case 6: {
                FilterTypeFragment.FilterAdapter adapter = (FilterTypeFragment.FilterAdapter) this.target;
                FilterTypeFragment fragment = adapter.fragment;
                // Rebuilds the rows for the fragment's current filter type from its callbacks,
                // using the facet fetched with the flag false.
                ArrayList list = fragment.callbacks.buildItems(fragment.filterType, fragment.callbacks.getFacet(fragment.filterType, false));
                // The diff is computed before the items are replaced, because FilterDiffCallback
                // compares the old list with the new one.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(adapter.new FilterDiffCallback(adapter.items, list));
                // Items are swapped before dispatching, so the rebinds triggered by
                // dispatchUpdatesTo read the new list rather than the stale one.
                adapter.items = list;
                diffResult.dispatchUpdatesTo(adapter);
                return;
            }
            case 7: {
                ProfileHeaderAdapter.ProfileViewHolder row = (ProfileHeaderAdapter.ProfileViewHolder) this.target;
                User user = row.adapter.user;
                // With no user loaded, the click does nothing. The current user goes to their own
                // rating list, tracked with the taste count from the host, which must be a
                // ProfileFragment2. Any other user goes to RatedWinesActivity keyed by their id,
                // reporting 0 ratings when statistics are missing.
                if (user != null) {
                    if (app.social.UserUtils.isCurrentUser(user)) {
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List", "My ratings", "Number of wines", ((ProfileFragment2) row.adapter.host).tasteCount);
                        ProfileHeaderAdapter.startWithFabTransition(row.adapter, new Intent(row.adapter.fragment.getActivity(), RatingListActivity.class));
                    } else {
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List", "User reviews", "Number of wines",
                                row.adapter.user.getUserStatistics() != null ? row.adapter.user.getUserStatistics().getRatings_count().intValue() : 0);
                        Intent intent = new Intent(row.adapter.fragment.getActivity(), RatedWinesActivity.class);
                        intent.putExtra("arg_user_id", row.adapter.user.getId());
                        ProfileHeaderAdapter.startWithFabTransition(row.adapter, intent);
                    }
                }
                return;
            }
            case 8: {
                SearchAllSoltatorFragment2 searchFragment = (SearchAllSoltatorFragment2) this.target;
                // Re-runs the search by feeding the stored current query back through the
                // text-change handler.
                searchFragment.onQueryTextChange(searchFragment.currentQuery);
                return;
            }
            case 9: {
                StoryCaptureCameraFragment cameraFragment = (StoryCaptureCameraFragment) this.target;
                if (cameraFragment.getActivity() != null) {
                    // Ask again while the system still allows it, otherwise send the user to the app settings
                    if (cameraFragment.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                        // The request is made on the activity, so the result arrives in the
                        // activity's onRequestPermissionsResult with request code 1, not in the
                        // fragment's.
                        ActivityCompat.requestPermissions(cameraFragment.getActivity(), new String[]{"android.permission.CAMERA"}, 1);
                    } else {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI opens this app's details page in system settings, where
                        // the permission can be granted by hand.
                        intent.setData(Uri.parse("package:" + cameraFragment.getActivity().getPackageName()));
                        cameraFragment.startActivity(intent);
                    }
                }
                return;
            }
            case 10: {
                SoltatorLogoGameFragment logoGameFragment = (SoltatorLogoGameFragment) this.target;
                // Makes the game view visible again and resets its logo.
                logoGameFragment.getBinding().game.setVisibility(View.VISIBLE);
                logoGameFragment.getBinding().game.resetLogo();
                return;
            }
            case 11: {
                MagicLinkFragment magicLinkFragment = (MagicLinkFragment) this.target;
                ComponentActivity activity = magicLinkFragment.getActivity();
                // Going back is skipped when the fragment is no longer attached to an activity.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 12: {
                UserSignInFragment signInFragment = (UserSignInFragment) this.target;
                FragmentActivity requireActivity = signInFragment.getActivity();
                // The keyboard is hidden before the back press so it is not left open over the
                // previous screen.
                UserUtils.hideKeyboardForEditText(requireActivity, signInFragment.binding.passwordInput.getBinding().editText);
                ComponentActivity activity = signInFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            // Finishes the hosting activity, running any shared-element return transition first.
            case 13:
                ((SurveyFragment) this.target).getActivity().supportFinishAfterTransition();
                return;
            case 14: {
                VoucherReminderDialog voucherReminderDialog = (VoucherReminderDialog) this.target;
                // The dialog's action is a SurveyFragmentHolder whose target must be the
                // ReviewOrderActivity that showed the reminder; the voucher is read from that
                // activity.
                ReviewOrderActivity activity = (ReviewOrderActivity) ((SurveyFragmentHolder) voucherReminderDialog.action).target;
                VoucherCode activeVoucherCode = activity.disposable.getActiveVoucherCode();
                // Without an active voucher, nothing is logged or applied, but the popup is still
                // dismissed below.
                if (activeVoucherCode != null) {
                    VoucherReminderManager.logReminderEvent(AnalyticsTracker.AnalyticsEvent.CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_ACTION, activeVoucherCode, "Click CTA");
                    // The voucher code is applied through the summary presenter with true, unlike
                    // the promo field path in type 3.
                    activity.summaryPresenter.applyCoupon(activeVoucherCode.voucherCode, true);
                }
                voucherReminderDialog.popup.dismiss();
                return;
            }
            case 15: {
                HeaderAdapter adapter = (HeaderAdapter) this.target;
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.FRIENDS_STORIES_NEW, "Type", "Rate");
                Intent intent = new Intent();
                // The activity is named by a string, so it is resolved only at run time, and a
                // renamed class breaks this without a compile error.
                intent.setClassName(adapter.activity, "com.soltator.activities.MyWinesActivity");
                adapter.activity.startActivity(intent);
                return;
            }
            case 16: {
                Context context = ((RegisterNowAdapter) this.target).activity;
                Intent intent = new Intent();
                // The same string-based launch as type 15, here for registration, started from the
                // adapter's activity.
                intent.setClassName(context, "com.soltator.activities.RegisterActivity");
                context.startActivity(intent);
                return;
            }
            case 17: {
                FollowerRowBinder binder = (FollowerRowBinder) this.target;
                // The follow action is wrapped in ActionHandler type 7, carrying the binder and
                // the clicked view, and handed to LoginGate.requireLogin with the binder's
                // context.
                LoginGate.requireLogin(binder.context, new ActionHandler(7, binder, view));
                return;
            }
            // Delegates the delete confirmation to the cart fragment.
            case 18:
                ((ShoppingCartFragmentBase) this.target).confirmDeleteCart();
                return;
            case 20:
                ((ReferralCodeActivity) this.target).submitReferralCode();
                return;
            case 21: {
                ViewPager2 viewPager = ((UserPreferenceActivity) this.target).binding.viewPager;
                // Looks up the LIKE tab's index from the pager's adapter, which must be a
                // TabPagerAdapter, rather than assuming a fixed position, then scrolls there with
                // animation.
                viewPager.setCurrentItem(((TabPagerAdapter) viewPager.getAdapter()).indexOfTab(TabPagerAdapter.TabType.LIKE), true);
                return;
            }
            case 22: {
                WineClubManagementPreviewActivity previewActivity = (WineClubManagementPreviewActivity) this.target;
                // Each status is sent as its tracking name, or as null when the subscription
                // status, a box or that box's status is absent. The contact form then opens with a
                // null second argument.
                previewActivity.analytics.track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION, new Serializable[] { "Club ID", previewActivity.wineClub.id, "Subscription status", previewActivity.subscriptionInfo.status != null ? previewActivity.subscriptionInfo.status.getTrackingName() : null, "Previous box status", (previewActivity.subscriptionInfo.boxPrevious == null || previewActivity.subscriptionInfo.boxPrevious.status == null) ? null : previewActivity.subscriptionInfo.boxPrevious.status.getTrackingName(), "Next box status", (previewActivity.subscriptionInfo.boxNext == null || previewActivity.subscriptionInfo.boxNext.status == null) ? null : previewActivity.subscriptionInfo.boxNext.status.getTrackingName(), "Type", "Subscription management", "Action", "Contact Cellarly" });
                SalesforceHelper.showForm(previewActivity, null);
                return;
            }
            // Advancing past the preview is left to the activity's onNextClicked.
            case 23:
                ((WineClubPreviewBaseActivity) this.target).onNextClicked();
                return;
            case 24: {
                // The band's activity must be a WineClubSubscriptionManagementActivity2 for this
                // cast to succeed.
                WineClubSubscriptionManagementActivity2 activity = (WineClubSubscriptionManagementActivity2) ((DeliveryPaymentBand) this.target).activity;
                // Clears the reason, sub-reason and feedback from any earlier pass, so the new
                // cancellation flow starts empty.
                activity.selectedReason = null;
                activity.selectedSubReason = null;
                activity.optionalFeedback = null;
                // Stores CANCEL on the activity and keeps it locally so the same value goes into
                // the intent extra.
                ReasonActivityWithBottomSheetBehaviour.ReasonType reasonType = activity.reasonType = ReasonActivityWithBottomSheetBehaviour.ReasonType.CANCEL;
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_SHOW, new Serializable[] { "Club ID", activity.wineClub.id, "Subscription status", activity.subscriptionInfo.status != null ? activity.subscriptionInfo.status.getTrackingName() : null, "Previous box status", (activity.subscriptionInfo.boxPrevious == null || activity.subscriptionInfo.boxPrevious.status == null) ? null : activity.subscriptionInfo.boxPrevious.status.getTrackingName(), "Next box status", (activity.subscriptionInfo.boxNext == null || activity.subscriptionInfo.boxNext.status == null) ? null : activity.subscriptionInfo.boxNext.status.getTrackingName(), "Type", "Cancellation reasons" });
                Intent intent = new Intent(activity, ReasonActivityWithBottomSheetBehaviour.class);
                intent.putExtra("WINE_CLUB_REASON_TYPE", reasonType);
                // The chosen reason returns to the activity's onActivityResult under request code
                // 9006.
                activity.startActivityForResult(intent, 9006);
                return;
            }
            case 25: {
                YourBoxBand band = (YourBoxBand) this.target;
                WineClubSubscriptionSection.Callback listener = band.listener;
                WineClub wineClub = band.wineClub;
                WineClubSubscriptionInfo subscriptionInfo = band.subscriptionInfo;
                // The band's listener must be the management activity. The analytics payload uses
                // the same null-safe status pattern as types 22 and 24.
                WineClubSubscriptionManagementActivity2 activity = (WineClubSubscriptionManagementActivity2) listener;
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION, new Serializable[] { "Club ID", wineClub.id, "Subscription status", subscriptionInfo.status != null ? subscriptionInfo.status.getTrackingName() : null, "Previous box status", (subscriptionInfo.boxPrevious == null || subscriptionInfo.boxPrevious.status == null) ? null : subscriptionInfo.boxPrevious.status.getTrackingName(), "Next box status", (subscriptionInfo.boxNext == null || subscriptionInfo.boxNext.status == null) ? null : subscriptionInfo.boxNext.status.getTrackingName(), "Type", "Subscription management", "Action", "See your new selection" });
                Intent intent = new Intent(activity, WineClubManagementPreviewActivity.class);
                intent.putExtra("wine_club_id", wineClub.id);
                intent.putExtra("wine_club_subscription_info", subscriptionInfo);
                WineClubBox boxPrevious = subscriptionInfo.boxPrevious;
                // Calling equals on the constant keeps this null-safe. Only a previous box in
                // PREVIEW_ERROR adds the order-issue flag; otherwise the extra is left out.
                if (boxPrevious != null && BoxStatus.PREVIEW_ERROR.equals(boxPrevious.status)) {
                    intent.putExtra("FROM_WINE_CLUB_PRV_ORDER_ISSUE_FLOW", true);
                }
                intent.putExtra("selected_wine_club_option_index", WineClubs.getSelectedOptionIndex(wineClub, subscriptionInfo));
                // The state entry of the subscription's shipping address is passed on as
                // pref_key_state.
                intent.putExtra("pref_key_state", subscriptionInfo.shippingAddress.get("state"));
                // Launched through the activity's result launcher, so the result goes to that
                // launcher's callback rather than to onActivityResult.
                activity.resultLauncher.launch(intent);
                return;
            }
            case 27: {
                MerchantCartBand band = (MerchantCartBand) this.target;
                Intent intent = new Intent(band.activity, ShoppingCartActivity.class);
                // The cart is looked up by the band's merchant id when the click happens, so the
                // merchant's current cart is the one opened.
                intent.putExtra("ARG_SHOPPING_CART_ID", CartManager.findCartByMerchant(band.merchantId).id);
                band.activity.startActivity(intent);
                return;
            }
            case 28: {
                PreferenceSuggestionsBand band = (PreferenceSuggestionsBand) this.target;
                // Records the preference-suggestions band action before opening the taste profile
                // screen.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Preference suggestions", "Action", "Go to taste profile");
                Intent intent = new Intent(band.activity, UserPreferenceActivity.class);
                band.activity.startActivity(intent);
                return;
            }
            // Any type without its own case, including 4, 19 and 26, treats the target as an
            // OnboardingMessageFragment and advances its listener.
            default:
                ((OnboardingMessageFragment) this.target).listener.next();
                return;
        }
    }
}
