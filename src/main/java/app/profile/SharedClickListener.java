/*
 * Routes clicks from many unrelated screens through one listener: the constructor stores a target
 * object and an action id, and onClick casts the target to the type that id expects and runs that
 * screen's action. Ids 0 to 28 each have their own case; any other id reaches the default branch,
 * which treats the target as the settings fragment. Pairing a correct id with a matching target is
 * up to the caller, since a mismatch fails with ClassCastException at the cast. Nothing is kept
 * between clicks besides the two final fields.
 */
package app.profile;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.soltator.CoreApplication;
import com.soltator.activities.CapturePostPhotoActivity;
import com.soltator.activities.ShowProfileImageActivity;
import com.soltator.camera.CameraPreviewFragment;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.fragments.BubbleGameFragment;
import com.soltator.fragments.DecimalRatingFragment;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.fragments.StoryCaptureCameraFragment;
import com.soltator.fragments.sisu.CreatePasswordFragment;
import com.soltator.fragments.sisu.GuestUserWarningFragment;
import com.soltator.fragments.sisu.UserSignInFragment;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClubBox;
import com.soltator.marketsection.ShoppingCartFragmentBase;
import com.soltator.marketsection.activities.BoxedContentActivity;
import com.soltator.marketsection.activities.EditYourSelectionActivity;
import com.soltator.marketsection.activities.GrapeBrowserActivity;
import com.soltator.marketsection.activities.RegionBrowserActivity;
import com.soltator.marketsection.activities.SignalPriceRangeSelectorActivity;
import com.soltator.marketsection.activities.StyleBrowserActivity;
import com.soltator.marketsection.activities.UpsellingActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.WineClubPresentationActivity;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;
import com.soltator.marketsection.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnaireCompleteFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePreferredStyleFragment;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.settings.LogoPreference;
import com.soltator.settings.SettingsFragment2;
import com.soltator.views.BubblesGameTextureView;
import com.soltator.views.DecimalRatingView;
import com.soltator.views.KenBurnsButton;
import com.soltator.views.PicassoHelper;
import com.soltator.views.R;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.DeleteUserPhotoWorker;

import java.io.Serializable;
import java.util.ArrayList;

import app.adapters.TabPagerAdapter;
import app.analytics.AnalyticsTracker;
import app.base.DeliveryPaymentBand;
import app.base.PreviewBoxBinder;
import app.base.YourBoxBand;
import app.browse.BaseDetailActivity;
import app.browse.CheckoutCallback;
import app.camera.CameraSource;
import app.checkout2.AddressFormBuilder;
import app.feed.HeaderAdapter;
import app.feed.OnboardingAdapter;
import app.market.band.CartTopBinder;
import app.search2.ResultsAdapter;
import app.search2.ShowHideFooterAdapter;
import app.social.friends.FollowerRowBinder;
import app.util.CompatUtils;
import app.util2.AnalyticsSource;
import app.util2.Factorial;
import app.util2.UserUtils;
import app.util2.LoginGate;
import app.util2.MessageDialogs;
import app.util2.VoucherReminderDialog;
import app.wine.attributes.PreferenceLevel;
import app.wine.attributes.WineColor;
import listeners.SalesforceHelper;

/**
 * Shared click listener that runs one of several screen actions on the target object, selected by actionId.
 */
public final class SharedClickListener implements View.OnClickListener {
    /**
     * Cast afresh on each click to the type required by actionId, so its runtime class must match
     * that case.
     */
    public final Object target;
    /**
     * Selects the case in onClick; values outside 0 to 28 run the default settings action.
     */
    public final int actionId;

    public SharedClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int id = actionId;
        Object o = target;

        switch (id) {
            // Restarts the bubble game and swaps the retry button and message text for the game
            // view.
            case 0:
                BubbleGameFragment bubbleGameFragment = (BubbleGameFragment) o;
                BubblesGameTextureView bubblesGameTextureView = (BubblesGameTextureView) bubbleGameFragment.getBinding().game;
                bubblesGameTextureView.restartGame();
                bubblesGameTextureView.setVisibility(View.VISIBLE);
                ((KenBurnsButton) bubbleGameFragment.getBinding().retry).setVisibility(View.GONE);
                ((TextView) bubbleGameFragment.getBinding().messageText).setVisibility(View.GONE);
                return;

            case 1:
                DecimalRatingFragment decimalRatingFragment = (DecimalRatingFragment) o;
                // Only a nonzero rating opens the review; at exactly 0.0 the click does nothing
                // and nothing is tracked.
                if (((DecimalRatingView) decimalRatingFragment.binding.cardView).getRating() != 0.0f) {
                    decimalRatingFragment.callback.onAddReview();
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    AnalyticsTracker.AnalyticsEvent wineRatingAction = AnalyticsTracker.AnalyticsEvent.WINE_RATING_ACTION;
                    // Tracker parameters are alternating name and value entries, here a single
                    // pair.
                    Serializable[] ratingParams = new Serializable[2];
                    ratingParams[0] = "Type";
                    ratingParams[1] = "Add a review";
                    tracker.track(wineRatingAction, ratingParams);
                }
                return;

            case 2:
                // Hides the new-posts indicator and scrolls the feed back to its first item.
                HomeFeedFragment2 homeFeedFragment = (HomeFeedFragment2) o;
                homeFeedFragment.newPostsView.setVisibility(View.GONE);
                homeFeedFragment.feedView.smoothScrollToPosition(0);
                return;

            case 3:
                ProfileHeaderAdapter.ProfileViewHolder profileViewHolder = (ProfileHeaderAdapter.ProfileViewHolder) o;
                // The taste-profile path runs only when the header shows the signed-in user and
                // the stardust view is visible; for example, viewing another user's profile gives
                // a different id and opens the header image instead.
                if (profileViewHolder.adapter.user == null ||
                        CoreApplication.getUserId() != ((long) profileViewHolder.adapter.user.getId()) ||
                        profileViewHolder.stardust.getVisibility() != View.VISIBLE) {
                    // The adapter host must be a ProfileFragment2; an empty or null URL makes the
                    // click a no-op.
                    String headerImageUrl = ((ProfileFragment2) profileViewHolder.adapter.host).getProfileHeaderImageUrl();
                    if (!TextUtils.isEmpty(headerImageUrl)) {
                        // Opens the full-screen image viewer with the header URL passed as
                        // image_url.
                        Intent intent = new Intent(profileViewHolder.adapter.fragment.getActivity(), ShowProfileImageActivity.class);
                        intent.putExtra("image_url", headerImageUrl);
                        // The profile image is shared under the transition name EXTRA_IMAGE, and
                        // the list is turned into the Pair array that makeSceneTransitionAnimation
                        // takes.
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(new androidx.core.util.Pair(profileViewHolder.profileImage, "EXTRA_IMAGE"));
                        androidx.core.content.ContextCompat.startActivity(
                                profileViewHolder.adapter.fragment.getActivity(),
                                intent,
                                androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(
                                        profileViewHolder.adapter.fragment.getActivity(),
                                        (androidx.core.util.Pair[]) arrayList.toArray(new androidx.core.util.Pair[arrayList.size()])
                                ).toBundle()
                        );
                    }
                } else {
                    // Three name and value pairs describe the band, the entry point and the
                    // action.
                    AnalyticsTracker.getInstance().track(
                            AnalyticsTracker.AnalyticsEvent.PROFILE_BAND_ACTION,
                            "Band type", "Taste Profile",
                            "Entry point", "Avatar",
                            "Action", "Open Taste Profile"
                    );
                    Intent preferencesIntent = new Intent(profileViewHolder.adapter.fragment.getActivity(), UserPreferenceActivity.class);
                    // Starts the preference screen with a shared-element transition of the avatar
                    // named shared_profile_image.
                    profileViewHolder.adapter.fragment.startActivity(
                            preferencesIntent,
                            ActivityOptions.makeSceneTransitionAnimation(
                                    profileViewHolder.adapter.fragment.getActivity(),
                                    profileViewHolder.profileImage,
                                    "shared_profile_image"
                            ).toBundle()
                    );
                }
                return;

            case 4:
                QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment = (QuantityPickerBottomSheetFragment) o;
                // The decrement is refused when it would drop below the minimum. Example: count 6,
                // increment 6, minimum 6 gives 0 < 6, so the minus button is dimmed and disabled;
                // count 12 gives 6, so changeBottleCount(-1) runs.
                if (quantityPickerBottomSheetFragment.bottleCount - quantityPickerBottomSheetFragment.bottleIncrement < quantityPickerBottomSheetFragment.minimumBottleCount) {
                    quantityPickerBottomSheetFragment.binding.minus.setAlpha(0.5f);
                    quantityPickerBottomSheetFragment.binding.minus.setEnabled(false);
                    // With a count of 1 or less the minimum-order hint is left untouched;
                    // otherwise it is reset to transparent, colored ruby and faded in.
                    if (quantityPickerBottomSheetFragment.bottleCount <= 1) {
                        return;
                    }
                    quantityPickerBottomSheetFragment.binding.minimumOrder.setAlpha(0.0f);
                    quantityPickerBottomSheetFragment.binding.minimumOrder.setTextColor(
                            androidx.core.content.ContextCompat.getColor(
                                    quantityPickerBottomSheetFragment.binding.minimumOrder.getContext(),
                                    R.color.ruby
                            )
                    );
                    quantityPickerBottomSheetFragment.binding.minimumOrder.animate().alpha(1.0f);
                    return;
                }
                quantityPickerBottomSheetFragment.changeBottleCount(-1);
                return;

            case 5:
                CameraPreviewFragment cameraPreviewFragment = ((StoryCaptureCameraFragment) o).cameraPreview;
                // The toggled flag picks the wanted lens: true searches for the first front-facing
                // camera, false for the first back-facing one. The loop stops at the first match,
                // and if none matches only the flag has changed.
                cameraPreviewFragment.ready = !cameraPreviewFragment.ready;
                // getCameraCount bounds the search, so indexes run from 0 to the count minus 1.
                int cameraCount = cameraPreviewFragment.cameraController.cameraInfo.getCameraCount();
                for (int i = 0; i < cameraCount; i++) {
                    if (cameraPreviewFragment.ready ? cameraPreviewFragment.cameraController.cameraInfo.getFacing(i) == CameraSource.Facing.FACING_FRONT :
                            cameraPreviewFragment.cameraController.cameraInfo.getFacing(i) == CameraSource.Facing.FACING_BACK) {
                        // The presenter's camera id is updated together with the controller's
                        // selection so both refer to the same index.
                        cameraPreviewFragment.cameraPresenter.cameraId = i;
                        cameraPreviewFragment.cameraController.selectCamera(i);
                        return;
                    }
                }
                return;

            case 6:
                CreatePasswordFragment createPasswordFragment = (CreatePasswordFragment) o;
                int createPasswordIndex = CreatePasswordFragment.defaultIndex;
                // The keyboard is hidden before going back so it does not stay open over the
                // previous screen.
                UserUtils.hideKeyboardForEditText(
                        createPasswordFragment.getActivity(),
                        ((CustomTextInputFieldWithError) createPasswordFragment.binding.customViewPassword).getBinding().editText
                );
                ComponentActivity activity = createPasswordFragment.getActivity();
                // getActivity is null when the fragment is detached, in which case the click is
                // ignored.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;

            case 7:
                GuestUserWarningFragment guestUserWarningFragment = (GuestUserWarningFragment) o;
                ComponentActivity activity2 = guestUserWarningFragment.getActivity();
                // Same detached-fragment guard as the password screen.
                if (activity2 != null) {
                    activity2.onBackPressed();
                }
                return;

            case 8:
                UserSignInFragment userSignInFragment = (UserSignInFragment) o;
                int signInIndex = UserSignInFragment.defaultIndex;
                // The tap is tracked before the connectivity check, so it is recorded even when
                // offline.
                userSignInFragment.getTracker().track(AnalyticsTracker.AnalyticsEvent.SISU_LOGIN_SCREEN_FB_CLICK);
                // Online, progress is shown and true is posted to loginSuccess; offline, the
                // NO_INTERNET message is posted instead. postValue hands each value to observers
                // on the main thread later, not during this call.
                if (CompatUtils.isNetworkConnected()) {
                    userSignInFragment.getViewModel().setProgressVisible(true);
                    userSignInFragment.getViewModel().loginSuccess.postValue(Boolean.TRUE);
                    return;
                } else {
                    userSignInFragment.getViewModel().getMessages().postValue("NO_INTERNET");
                    return;
                }

            case 9:
                VoucherReminderDialog voucherReminderDialog = (VoucherReminderDialog) o;
                // The listener is told about the close before the popup is dismissed.
                voucherReminderDialog.listener.onClose();
                PopupWindow popupWindow = voucherReminderDialog.popup;
                popupWindow.dismiss();
                return;

            case 10:
                HeaderAdapter headerAdapter = (HeaderAdapter) o;
                int headerIndex = HeaderAdapter.defaultType;
                LoginGate.requireLogin(headerAdapter.activity, new com.facebook.appevents.ml.CallbackDispatcher(headerAdapter, 28));
                return;

            case 11:
                OnboardingAdapter onboardingAdapter = (OnboardingAdapter) o;
                int onboardingIndex = OnboardingAdapter.defaultType;
                onboardingAdapter.openFindFriends("LAUNCH_GMAIL_CONTACTS");
                return;

            case 12:
                FollowerRowBinder followerRowBinder = (FollowerRowBinder) o;
                // Delegates to the row listener with the friend bound to this row, so the row
                // keeps no click logic of its own.
                followerRowBinder.listener.onFriendClick(followerRowBinder.friend);
                return;

            case 13:
                ShoppingCartFragmentBase shoppingCartFragment2 = (ShoppingCartFragmentBase) o;
                shoppingCartFragment2.analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.CART_BUTTON_BROWSER_MERCHANT);
                Intent merchantIntent = new Intent();
                // The explore screen is addressed by class name in the host's package and receives
                // the cart's merchant id.
                merchantIntent.setClassName(shoppingCartFragment2.hostActivity.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
                merchantIntent.putExtra("merchant_id", shoppingCartFragment2.cart.merchant_id);
                shoppingCartFragment2.startActivity(merchantIntent);
                return;

            case 14:
                BoxedContentActivity boxedContentActivity = (BoxedContentActivity) o;
                int initialIndex = BoxedContentActivity.INITIAL_INDEX;
                // Tracked with the activity's own action and type label plus club, page and button
                // name pairs.
                boxedContentActivity.analytics.track(
                        boxedContentActivity.getTrackingAction(),
                        "Club ID", boxedContentActivity.wineClubId,
                        "Type", boxedContentActivity.getTypeLabel(),
                        "Page", "Box content",
                        "Action", "Why these wines?"
                );
                Intent selectionIntent = new Intent(boxedContentActivity, EditYourSelectionActivity.class);
                selectionIntent.putExtra("wine_club_id", boxedContentActivity.wineClubId);
                selectionIntent.putExtra("mixed_case", boxedContentActivity.mixedCase);
                // Launched through resultLauncher so the edited selection comes back to this
                // activity's registered result callback.
                boxedContentActivity.resultLauncher.launch(selectionIntent);
                return;

            case 15:
                BaseDetailActivity baseDetailActivity = (BaseDetailActivity) o;
                Factorial factorial = BaseDetailActivity.gridSpanConfig;
                baseDetailActivity.updateState(false);
                return;

            case 16:
                SignalPriceRangeSelectorActivity signalPriceRangeSelectorActivity = (SignalPriceRangeSelectorActivity) o;
                signalPriceRangeSelectorActivity.getClass();
                Intent resultIntent = new Intent();
                PriceRange priceRange = signalPriceRangeSelectorActivity.priceRange;
                // Currency is null when no price range is set; the min and max come from the
                // activity's getters.
                resultIntent.putExtra("CurrencyCode", priceRange != null ? priceRange.currency : null);
                resultIntent.putExtra("ARG_MIN_PRICE", signalPriceRangeSelectorActivity.getMinPrice());
                resultIntent.putExtra("ARG_MAX_PRICE", signalPriceRangeSelectorActivity.getMaxPrice());
                // -1 is Activity.RESULT_OK; supportFinishAfterTransition lets a shared-element
                // return transition play before the activity closes.
                signalPriceRangeSelectorActivity.setResult(-1, resultIntent);
                signalPriceRangeSelectorActivity.supportFinishAfterTransition();
                return;

            case 17:
                UserPreferenceActivity.TabBrowseListener tabBrowseListener = (UserPreferenceActivity.TabBrowseListener) o;
                // Nothing opens once the activity is finishing.
                if (!tabBrowseListener.outer.isFinishing()) {
                    Intent browserIntent;
                    // The current tab's adapter type picks the browser: REGION opens the region
                    // browser with no extra, GRAPE opens the grape browser, and every other type
                    // opens the style browser; the last two pass their object type.
                    switch (((TabPagerAdapter) tabBrowseListener.outer.binding.viewPager.getAdapter()).objectTypeId) {
                        case REGION:
                            browserIntent = new Intent(tabBrowseListener.outer, RegionBrowserActivity.class);
                            break;
                        case GRAPE:
                            browserIntent = new Intent(tabBrowseListener.outer, GrapeBrowserActivity.class);
                            browserIntent.putExtra("object_type", ObjectTypeId.GRAPE);
                            break;
                        default:
                            browserIntent = new Intent(tabBrowseListener.outer, StyleBrowserActivity.class);
                            browserIntent.putExtra("object_type", ObjectTypeId.STYLE);
                            break;
                    }
                    tabBrowseListener.outer.startActivity(browserIntent);
                    return;
                }
                return;

            case 18:
                WineClubPresentationActivity wineClubPresentationActivity = (WineClubPresentationActivity) o;
                int mixedCase = WineClubPresentationActivity.MIXED_CASE;
                wineClubPresentationActivity.getClass();
                // Tracked as a signup action before finishing, so the event is sent even though
                // the screen closes right after.
                AnalyticsTracker.getInstance().track(
                        AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION,
                        "Club ID", wineClubPresentationActivity.wineClubId,
                        "Type", "Signup",
                        "Page", "You’re in control",
                        "Action", "Preview"
                );
                // Returns RESULT_OK to the caller and closes the presentation screen.
                wineClubPresentationActivity.setResult(-1);
                wineClubPresentationActivity.finish();
                return;

            case 19:
                DeliveryPaymentBand band = (DeliveryPaymentBand) o;
                // Opens the billing-address form for the band's subscription.
                AddressFormBuilder.launchBillingAddressForSubscription(band.activity, band.subscriptionInfo, false);
                return;

            case 20:
                ((WineClubSubscriptionManagementActivity2) ((PreviewBoxBinder) o).callbacks).openOrderHistory();
                return;

            case 21:
                // The band's listener must be the management activity itself for this cast to
                // succeed.
                WineClubSubscriptionManagementActivity2 managementActivity =
                        (WineClubSubscriptionManagementActivity2) ((YourBoxBand) o).listener;
                managementActivity.getClass();
                // Requires both a network connection and a next box; if either is missing,
                // including being online with no next box, the no-connection snackbar is shown.
                if (CompatUtils.isNetworkConnected() && managementActivity.subscriptionInfo.boxNext != null) {
                    AnalyticsTracker managementTracker = AnalyticsTracker.getInstance();
                    AnalyticsTracker.AnalyticsEvent wineClubManagementAction = AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION;
                    // Twelve slots hold six name and value pairs; missing statuses are recorded as
                    // null rather than left out.
                    Serializable[] managementParams = new Serializable[12];
                    managementParams[0] = "Club ID";
                    managementParams[1] = managementActivity.wineClub.id;
                    managementParams[2] = "Subscription status";
                    SubscriptionStatus subscriptionStatus = managementActivity.subscriptionInfo.status;
                    managementParams[3] = subscriptionStatus != null ? subscriptionStatus.getTrackingName() : null;
                    managementParams[4] = "Previous box status";
                    WineClubBox previousBox = managementActivity.subscriptionInfo.boxPrevious;
                    managementParams[5] = (previousBox != null && previousBox.status != null)
                            ? previousBox.status.getTrackingName() : null;
                    managementParams[6] = "Next box status";
                    managementParams[7] = managementActivity.subscriptionInfo.boxNext.status != null
                            ? managementActivity.subscriptionInfo.boxNext.status.getTrackingName() : null;
                    managementParams[8] = "Type";
                    managementParams[9] = "Subscription management";
                    managementParams[10] = "Action";
                    managementParams[11] = "Revoke skipping";
                    // Tracked before the request is sent, so the event is recorded whatever the
                    // request's outcome.
                    managementTracker.track(wineClubManagementAction, managementParams);
                    // Progress is shown first, then the unskip request for the next box is
                    // enqueued asynchronously and its response goes to a CheckoutCallback holding
                    // the activity.
                    managementActivity.progressBar.show();
                    managementActivity.api
                            .unSkipBox(managementActivity.subscriptionInfo.boxNext.id)
                            .enqueue(new CheckoutCallback(managementActivity));
                    return;
                }
                MessageDialogs.showSnackbarResource(managementActivity, com.soltator.marketsection.R.string.no_internet_connection);
                return;

            case 22:
                CartTopBinder cartTopBinder = (CartTopBinder) o;
                int cartTopViewType = CartTopBinder.CART_TOP_VIEW_TYPE;
                cartTopBinder.getClass();
                Serializable[] cartParams = new Serializable[2];
                cartParams[0] = "Cart ID";
                cartParams[1] = cartTopBinder.cart.id;
                // The event depends on the host: an UpsellingActivity records the upsell variant,
                // any other activity the single-cart one.
                AnalyticsTracker.getInstance().track(
                        cartTopBinder.activity instanceof UpsellingActivity
                                ? AnalyticsTracker.AnalyticsEvent.CART_BUTTON_CONTINUE_SHOPPING_UPSELL
                                : AnalyticsTracker.AnalyticsEvent.CART_BUTTON_CONTINUE_SHOPPING_SINGLE_CART,
                        cartParams
                );
                Intent exploreIntent = new Intent();
                // Built like the cart fragment's merchant link, but with the application's package
                // name instead of the host's.
                exploreIntent.setClassName(CoreApplication.instance.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
                exploreIntent.putExtra("merchant_id", cartTopBinder.cart.merchant_id);
                cartTopBinder.activity.startActivity(exploreIntent);
                return;

            case 23:
                TasteProfileQuestionnaireAlternativeStyleFragment tasteProfileQuestionnaireAlternativeStyleFragment =
                        (TasteProfileQuestionnaireAlternativeStyleFragment) o;
                int defaultStyle = TasteProfileQuestionnaireAlternativeStyleFragment.defaultStyle;
                tasteProfileQuestionnaireAlternativeStyleFragment.setChoiceListeners(view, PreferenceLevel.SOMETIMES);
                return;

            case 24:
                ((TasteProfileQuestionnaireCompleteFragment) o).listener.onSearchSoltatorRequested();
                return;

            case 25:
                TasteProfileQuestionnairePreferredStyleFragment tasteProfileQuestionnairePreferredStyleFragment =
                        (TasteProfileQuestionnairePreferredStyleFragment) o;
                int defaultFlag = TasteProfileQuestionnairePreferredStyleFragment.DEFAULT_FLAG;
                tasteProfileQuestionnairePreferredStyleFragment.getClass();
                // Like the alternative-style screen, hands the clicked view to the fragment's
                // selection setup, here with WineColor.FORTIFIED.
                tasteProfileQuestionnairePreferredStyleFragment.setupSelectionListeners(view, WineColor.FORTIFIED);
                return;

            case 26:
                // The target here is a View whose context must be an Activity; a wrapped context
                // would fail the cast.
                SalesforceHelper.startCaseForm(null, (Activity) ((View) o).getContext(), null);
                return;

            case 27:
                ShowHideFooterAdapter showHideFooterAdapter = (ShowHideFooterAdapter) o;
                // The new state is written back first so updateFilters and later clicks see the
                // same value.
                boolean newExpanded = !showHideFooterAdapter.expanded;
                showHideFooterAdapter.expanded = newExpanded;
                // With no listener the expanded flag still flips, but results are neither
                // refreshed nor tracked.
                ShowHideFooterAdapter.Listener listener = showHideFooterAdapter.listener;
                if (listener != null) {
                    // The listener must be a ResultsAdapter; only the expanded flag changes, while
                    // the query and every filter list are passed back as they are.
                    ResultsAdapter resultsAdapter = (ResultsAdapter) listener;
                    resultsAdapter.updateFilters(
                            newExpanded,
                            resultsAdapter.query,
                            resultsAdapter.wineTypes,
                            resultsAdapter.wineStyles,
                            resultsAdapter.grapes,
                            resultsAdapter.countries,
                            resultsAdapter.regions
                    );
                    resultsAdapter.analytics.track(AnalyticsTracker.AnalyticsEvent.SEARCH_SUGGESTION_ALL_ACTION);
                    return;
                }
                return;

            case 28:
                LogoPreference logoPreference = (LogoPreference) o;
                logoPreference.getClass();
                // Removes the logo in order: the stored preference goes first, then the local
                // user's image is deleted and image_id cleared and saved, and finally a background
                // delete is queued.
                CoreApplication.instance.getWineListPreferences().edit().remove("pref_key_logo").apply();
                User user = app.social.UserUtils.getCurrentUser();
                // Without a current user only the preference removal and the queued deletion run.
                if (user != null) {
                    WineImage wineImage = user.getWineImage();
                    if (wineImage != null) {
                        wineImage.delete();
                    }
                    user.setImage_id(null);
                    user.update();
                }
                // REPLACE means a pending job under the unique name queue_user_photo is replaced,
                // so repeated taps leave one delete job queued.
                ConnectedWorker.enqueueWithoutData("queue_user_photo", DeleteUserPhotoWorker.class, androidx.work.ExistingWorkPolicy.REPLACE);
                // The placeholder is shown at once, without waiting for the worker.
                logoPreference.logoImage.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
                return;

            default:
                // Reached by every id not matched above, so the target must be a
                // SettingsFragment2.
                SettingsFragment2 settingsFragment = (SettingsFragment2) o;
                Integer shortMaxLength = SettingsFragment2.SHORT_MAX_LENGTH;
                settingsFragment.getClass();
                Intent captureIntent = new Intent(settingsFragment.getActivity(), CapturePostPhotoActivity.class);
                captureIntent.putExtra("FROM_SCREEN", AnalyticsSource.SETTINGS);
                // Requests a crop aspect ratio of 3 by 1.
                captureIntent.putExtra("CROP_ASPECT_RATIO_X", 3.0f);
                captureIntent.putExtra("CROP_ASPECT_RATIO_Y", 1.0f);
                // The picked photo comes back in this fragment's onActivityResult under request
                // code 9009.
                settingsFragment.startActivityForResult(captureIntent, 9009);
                return;
        }
    }
}
