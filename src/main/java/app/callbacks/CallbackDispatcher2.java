/*
 * Routes callbacks from many Android, Stripe, Play services, paging and UI interfaces to one
 * stored target object, whose type depends on how the instance was built. Each callback method
 * casts `target` to the type it expects and forwards the event, or does a small amount of work on
 * that object's fields. `onSuccess(Object)`, `onActivityResult` and `onRefresh` switch on `tag` to
 * choose the target type. The other callbacks ignore `tag` and assume one fixed type. The only
 * shared state is the immutable pair of `tag` and `target`. An instance built with a tag and
 * target that do not match the callback it is registered for fails with a ClassCastException when
 * that callback fires.
 */
package app.callbacks;

import app.tallelia.UserViewHolder;

import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import com.google.android.material.chip.ChipGroup;
import com.stripe.android.googlepaylauncher.GooglePayLauncher;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;
import com.stripe.android.payments.PaymentFlowResult;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherViewModel;
import com.stripe.android.paymentsheet.flowcontroller.DefaultFlowController;
import com.soltator.CoreApplication;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.marketsection.ShoppingCartFragmentBase;
import com.soltator.marketsection.activities.SignalPriceRangeSelectorActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.WineClubPreviewActivity;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.settings.SettingsFragment2;
import com.soltator.viewModels.EditorialArticleViewModel;
import com.soltator.views.PaginatedRecyclerView;

import checkout.AddressFinderBinding;
import app.checkout2.WineClubs;
import net.ellazo.ApiClient;
import net.ellazo.EventTracker;
import featured.FeaturedUsersDataSource;
import featured.LoadStatus;
import app.locale2.LocaleProvider;
import app.navigation.ScreenNavigator;
import app.pricing.SessionManager2;
import app.profile.HomeFeedFragment2;
import app.social2.UserSearchBinder;
import app.ui.FindFriendsAdapter;
import app.util.CompatUtils;
import app.util2.CartUtils;
import app.util2.FacebookInviteHelper;
import app.util2.ImageTextRecognizer;
import app.util2.LoginGate;
import app.util2.MentionHelper;
import app.util2.MessageDialogs;
import app.util2.PendingAction;
import app.util2.UserUtils;
import app.listeners.CommentPostCallback;
import app.listeners.CommentUpdateCallback;
import app.checkout2.AddressLocator;
import app.analytics.AnalyticsTracker;
import app.network3.UserSession;

import okhttp3.Request;
import okhttp3.HttpUrl;

import io.apptik.widget.MultiSlider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import soltator.web.app.R;

public final class CallbackDispatcher2 implements ActivityResultCallback, LoginGate.LoginSuccessCallback, FacebookInviteHelper.SubscribeActionHandler, UserViewHolder.RefreshListener, com.google.android.gms.tasks.OnSuccessListener, ScreenNavigator.Callback, PaginatedRecyclerView.OnLoadMoreListener, PendingAction.Callback, CartUtils.ItemIdCallback, MultiSlider.OnThumbValueChangeListener, ChipGroup.OnCheckedChangeListener, WineClubs.PositionListener, FeaturedUsersDataSource.LoadCallback, Preference.OnPreferenceClickListener, EditorialArticleViewModel.FailureCallback, com.tinder.scarlet.websocket.okhttp.request.RequestFactory {
    /**
     * Selects the branch in the methods that switch on it; methods without a switch never read it.
     */
    public final int tag;
    /**
     * Its runtime type must match the cast in whichever callback fires, so one instance serves
     * only the interfaces its target fits.
     */
    public final Object target;

    public CallbackDispatcher2(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // Tag 12 treats the result as a device Location for the address finder; every other tag
        // treats it as ML Kit recognized text.
        switch (this.tag) {
            case 12:
                {
                    AddressLocator addressLocator = (AddressLocator) this.target;
                    Location location = (Location) obj;
                    // A null location (no fix available) skips geocoding and goes straight to the
                    // error path at the end of this case.
                    if (location != null) {
                        try {
                            // Only the single best match is requested; getFromLocation can throw
                            // (for example IOException), which the catch below absorbs.
                            List<Address> fromLocation = new Geocoder(((AddressFinderBinding) addressLocator.host).activity)
                                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            if (fromLocation != null && !fromLocation.isEmpty()) {
                                Address address = fromLocation.get(0);
                                // Collects the names of the address parts the geocoder filled in,
                                // for analytics only; the address itself is passed on unchanged.
                                StringBuilder builder = new StringBuilder(100);
                                if (address.getThoroughfare() != null) {
                                    builder.append("street,");
                                }
                                if (address.getSubLocality() != null || address.getLocality() != null) {
                                    builder.append("city,");
                                }
                                if (address.getAdminArea() != null) {
                                    builder.append("state,");
                                }
                                if (address.getPostalCode() != null) {
                                    builder.append("zip code,");
                                }
                                if (address.getCountryCode() != null) {
                                    builder.append("country,");
                                }
                                // Drops the trailing comma, e.g. "street,zip code," becomes
                                // "street,zip code" and is sent as "[street,zip code]". If no part
                                // was present the length is 0, setLength(-1) throws, and the catch
                                // below sends control to the error path.
                                builder.setLength(builder.length() - 1);
                                // Alternating key/value pairs, as track expects.
                                Serializable[] serializables = {"Fields", "[" + builder.toString() + "]"};
                                AnalyticsTracker.getInstance()
                                        .track(AnalyticsTracker.AnalyticsEvent.CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_FOUND,
                                        serializables);
                                ((AddressFinderBinding) addressLocator.host).activity.runOnUiThread(new androidx.lifecycle.l_2(15, addressLocator, address));
                                // Returning here keeps the success path from reaching the loading
                                // reset and error message below.
                                return;
                            }
                        } catch (Exception e) {
                            // Falls through to the error handling below.
                        }
                    }
                    // Reached when the location was null, the geocoder returned nothing, or an
                    // exception occurred: the spinner is stopped and location_error is shown.
                    AddressFinderActivity activity = ((AddressFinderBinding) addressLocator.host).activity;
                    int finderRequestCode = AddressFinderActivity.ZERO_INDEX;
                    activity.setLoading(false);
                    addressLocator.showStatus(R.string.location_error);
                    return;
                }
            default:
                {
                    ImageTextRecognizer.RecognitionCallback callback = (ImageTextRecognizer.RecognitionCallback) this.target;
                    com.google.mlkit.vision.text.Text recognized = (com.google.mlkit.vision.text.Text) obj;
                    int recognizerRequestCode = ImageTextRecognizer.DEFAULT_CODE;
                    // Only the flat recognized string is passed on, not the block or line
                    // structure.
                    callback.onSuccess(recognized.getText());
                    return;
                }
        }
    }

    /**
     * Tags 6 and 7 forward results to the payment libraries; any other tag is the subscription
     * screen.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.tag) {
            case 6:
                ((PaymentLauncherViewModel) this.target).onPaymentFlowResult$payments_core_release((PaymentFlowResult.Unvalidated) obj);
                return;
            case 7:
                ((DefaultFlowController) this.target).onGooglePayResult$paymentsheet_release((GooglePayPaymentMethodLauncher.Result) obj);
                return;
            default:
                WineClubSubscriptionManagementActivity2 wineClubSubscriptionManagementActivity2 = (WineClubSubscriptionManagementActivity2) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                int none = WineClubSubscriptionManagementActivity2.NONE;
                // -1 is Activity.RESULT_OK; the screen is recreated so it reloads the changed
                // subscription. Cancel and any other code leave it as it is.
                if (activityResult.getResultCode() == -1) {
                    wineClubSubscriptionManagementActivity2.recreate();
                    return;
                }
                return;
        }
    }

    /**
     * Target must be a CommentFeedActivity. Posts a new comment when no comment is pending edit,
     * otherwise submits the edited text for the pending comment.
     */
    @Override
    public final void onSuccess() {
        CommentFeedActivity commentFeedActivity = (CommentFeedActivity) this.target;
        // Focus is cleared and the keyboard hidden before the request goes out, whichever path is
        // taken.
        commentFeedActivity.commentEditText.clearFocus();
        UserUtils.hideKeyboardForEditText(commentFeedActivity, commentFeedActivity.commentEditText);
        CommentBasic commentBasic = commentFeedActivity.pendingComment;
        // A null pendingComment means the box holds a new comment; a non-null one means the user
        // is editing that existing comment.
        if (commentBasic == null) {
            String text = commentFeedActivity.commentEditText.getText().toString().trim();
            // Blank or whitespace-only input is ignored without any message.
            if (!TextUtils.isEmpty(text)) {
                if (CompatUtils.isNetworkConnected()) {
                    commentFeedActivity.tracker.track(AnalyticsTracker.AnalyticsEvent.HOME_ACTIVATIONS_COMMENTS);
                    ActivityItemBase activityItemBase = commentFeedActivity.activityItem;
                    // The first-review flag is only considered when the commented activity is a
                    // review.
                    if (activityItemBase != null && activityItemBase.verb == ActivityVerb.reviewed) {
                        EventTracker eventTracker = commentFeedActivity.tracker;
                        if (!Long.toString(CoreApplication.getUserId()).equals(CoreApplication.getUserId())) {
                            StringBuilder keyBuilder = new StringBuilder();
                            keyBuilder.append(CoreApplication.getUserId());
                            // The key is the user id followed by a string resource, so the
                            // once-only flag is kept separately per user.
                            keyBuilder.append(commentFeedActivity.getString(R.string.has_commented_first_review));
                            String preferenceKey = keyBuilder.toString();
                            // A missing key defaults to true, meaning the event has not been sent
                            // yet. Writing false afterwards makes it fire once per user.
                            if (CoreApplication.instance.getWineListPreferences().getBoolean(preferenceKey, true)) {
                                eventTracker.pushToMixpanel(Boolean.TRUE, commentFeedActivity.getString(R.string.has_commented_first_review));
                                android.support.v4.media.EnumLookup.putPreference(CoreApplication.instance, preferenceKey, false);
                            }
                        }
                    }
                    // Mentions are encoded before sending, and CommentPostCallback receives the
                    // activity so it can update the screen when the response arrives.
                    UserSession.getRestInterface().postActivityComment(commentFeedActivity.activityId, MentionHelper.getInstance().encodeMentions(text)).enqueue(new CommentPostCallback(commentFeedActivity));
                } else {
                    // Offline, nothing is sent and the typed text stays in the box.
                    MessageDialogs.showSnackbarResource(commentFeedActivity, R.string.not_online_message);
                }
            }
        } else {
            final long commentId = commentBasic.id;
            final String editedText = commentFeedActivity.commentEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(editedText)) {
                if (CompatUtils.isNetworkConnected()) {
                    // The edit uses activityItem.id rather than activityId, so activityItem must
                    // be non-null whenever a comment is pending.
                    UserSession.getRestInterface().editActivityComment(commentFeedActivity.activityItem.id, commentId, MentionHelper.getInstance().encodeMentions(editedText)).enqueue(new CommentUpdateCallback(commentFeedActivity));
                } else {
                    MessageDialogs.showSnackbarResource(commentFeedActivity, R.string.not_online_message);
                }
            }
        }
    }

    @Override
    public final Request createRequest() {
        // Target is the list of context user ids. A null or empty list simply omits the query
        // parameter.
        List contextUserIds = (List) this.target;
        List<String> supportedLocales = UserSession.supportedLocales;
        String searchUrl = (ApiClient.getBaseUrl() + "/ws/users/search").replaceFirst("^ws", "http");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchUrl, "<this>");
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder = HttpUrl.get(searchUrl).newBuilder();
        HttpUrl.Builder queryBuilder = urlBuilder.build().newBuilder();
        if (contextUserIds != null && !contextUserIds.isEmpty()) {
            // Ids are comma-joined, e.g. [3, 7] gives context_user_ids=3,7.
            queryBuilder.addQueryParameter("context_user_ids", TextUtils.join(",", contextUserIds));
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(queryBuilder.build().toString().replaceFirst("^http", "ws"));
        // The socket handshake carries the current session's OAuth access token as a bearer
        // header.
        requestBuilder.header("Authorization", "Bearer " + UserSession.currentOAuth.getAccessToken());
        return requestBuilder.build();
    }

    @Override
    public final void accept(Long itemId) {
        ((ShoppingCartFragmentBase) this.target).accept(itemId);
    }

    /**
     * Stores the key as the next or previous page key depending on the load type, then delivers the
     * page; nothing happens once the data source is invalid.
     */
    @Override
    public final void onUsersLoaded(ArrayList list, Long key) {
        androidx.paging.PageKeyedDataSource.LoadCallback loadCallback = (androidx.paging.PageKeyedDataSource.LoadCallback) this.target;
        // Target must be the paging library's PageKeyedDataSource.LoadCallback; the list and key
        // are passed through unchanged.
        loadCallback.onResult(list, key);
    }

    @Override
    public final void onRefresh() {
        int currentTag = this.tag;
        // Tag 10 redraws every row of the find-friends list; any other tag assumes a
        // UserSearchBinder and asks it to refresh.
        if (currentTag == 10) {
            ((FindFriendsAdapter) this.target).notifyDataSetChanged();
        } else {
            ((UserSearchBinder) this.target).refresh();
        }
    }

    @Override // PaginatedRecyclerView.OnLoadMoreListener
    public final void onLoadMore() {
        HomeFeedFragment2 homeFeedFragment2 = (HomeFeedFragment2) this.target;
        // The gate prevents overlapping or unwanted loads. The next page is requested from the id
        // of the last loaded activity.
        if (homeFeedFragment2.loadGate.canLoad()) {
            homeFeedFragment2.loadActivities(homeFeedFragment2.lastActivityId);
        }
    }

    @Override // ChipGroup.OnCheckedChangeListener
    public final void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        UserPreferenceActivity userPreferenceActivity = (UserPreferenceActivity) this.target;
        boolean tipsEnabled = UserPreferenceActivity.tipsEnabled;
        // -1 is what ChipGroup reports when no chip is checked; in that case the indicator stays
        // where it was.
        if (-1 != chipGroup.getCheckedChipId()) {
            userPreferenceActivity.binding.selectionIndicator.moveTo(userPreferenceActivity.findViewById(chipGroup.getCheckedChipId()));
        }
    }

    @Override
    public final void onPositionSelected(int position) {
        WineClubPreviewActivity wineClubPreviewActivity = (WineClubPreviewActivity) this.target;
        int defaultFlag = WineClubPreviewActivity.DEFAULT_FLAG;
        // The chosen tier is stored even before the club has loaded, so it is known when the club
        // arrives.
        wineClubPreviewActivity.priceTier = position;
        WineClub wineClub = wineClubPreviewActivity.wineClub;
        if (wineClub != null) {
            // Position must be a valid index into options, or get throws.
            WineClubOptions wineClubOptions = wineClub.options.get(position);
            // postValue delivers the option to observers asynchronously, so this is usable off the
            // main thread.
            wineClubPreviewActivity.viewModel.optionsLiveData.postValue(wineClubOptions);
        }
        // Key/value pairs for the tracker, ending with the zero-based tier index.
        wineClubPreviewActivity.analytics.track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", wineClubPreviewActivity.wineClubId, "Type", "Signup", "Page", "Preview", "Action", "Price tier", "Tier index", Integer.valueOf(position));
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment2 settingsFragment2 = (SettingsFragment2) this.target;
        Integer shortMaxLength = SettingsFragment2.SHORT_MAX_LENGTH;
        // The privacy page is opened for the user's country, appended as a query parameter.
        settingsFragment2.showHelpPage("https://www.wineapp.example/privacy?country=" + UserSession.getCountryCode());
        // Returning true marks the click as handled, so the preference's default click handling
        // does not also run.
        return true;
    }

    @Override
    public final void onFailure() {
        ((EditorialArticleViewModel) this.target).loadState.postValue(LoadStatus.FAILED);
    }

    @Override // MultiSlider.OnThumbValueChangeListener
    public final void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
        SignalPriceRangeSelectorActivity signalPriceRangeSelectorActivity = (SignalPriceRangeSelectorActivity) this.target;
        PriceRange priceRange = signalPriceRangeSelectorActivity.priceRange;
        // Slider moves are ignored until the price range has loaded.
        if (priceRange != null) {
            // Converts the slider position into a price within the loaded range.
            float price = SessionManager2.priceAt(priceRange, value);
            // Thumb 0 is the lower bound. Its new price is shown with the current maximum, e.g.
            // 12.6 rounds to 13 and is formatted in the range's currency and the current locale.
            if (thumbIndex == 0) {
                signalPriceRangeSelectorActivity.showPriceSummary(SessionManager2.formatPrice(Math.round(price), signalPriceRangeSelectorActivity.priceRange.currency, LocaleProvider.getInstance().getLocale(), signalPriceRangeSelectorActivity.priceRange), SessionManager2.formatPrice(Math.round(signalPriceRangeSelectorActivity.getMaxPrice()), signalPriceRangeSelectorActivity.priceRange.currency, LocaleProvider.getInstance().getLocale(), signalPriceRangeSelectorActivity.priceRange));
            }
            // Thumb 1 is the upper bound, shown alongside the current minimum, rounded the same
            // way.
            if (thumbIndex == 1) {
                signalPriceRangeSelectorActivity.showPriceSummary(SessionManager2.formatPrice(Math.round(signalPriceRangeSelectorActivity.getMinPrice()), signalPriceRangeSelectorActivity.priceRange.currency, LocaleProvider.getInstance().getLocale(), signalPriceRangeSelectorActivity.priceRange), SessionManager2.formatPrice(Math.round(price), signalPriceRangeSelectorActivity.priceRange.currency, LocaleProvider.getInstance().getLocale(), signalPriceRangeSelectorActivity.priceRange));
            }
        }
    }
}
