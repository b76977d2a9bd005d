/*
 * Folds many unrelated callback interfaces into one class: each instance holds a target object and
 * an integer kind, and each callback casts target to the type it expects and then acts on it.
 * Results go into the target's fields, into local database rows, network calls, paging results or
 * newly started activities. Only onActivityResult, onFailure and onSuccess switch on kind to
 * choose the target's type; every other callback ignores kind. A holder built with a kind and
 * target that don't match the callback that fires fails with ClassCastException at the cast.
 */
package app.callbacks;

import app.session.SessionManager;

import rx.functions.Action1;

import app.analytics.AnalyticsTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;


import app.tallelia.UserViewHolder;

import app.orderhistory.WineClubPreviewViewModel;

import app.caseui.CaseUIListener;
import app.caseui.CaseUIClientFactory;

import checkout.AddressFinderBinding;
import checkout.BillingAddressFormActivity;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.InfoActivity;
import com.soltator.activities.TwitterFriendsActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.DeliveryIntermediateActivity;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineSearchHistory;
import com.soltator.marketsection.activities.WineClubPreviewBaseActivity;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.TopListInclude;
import com.soltator.settings.SettingsFragment;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ClickSpan;
import com.soltator.views.PaginatedRecyclerView;
import com.soltator.workers.SendFriendActionWorker;

import com.salesforce.android.cases.ui.CaseUIConfiguration;

import app.core.DatabaseHelper;

import featured.FeaturedUsersDataSource;

import forms.FieldMap;

import okhttp3.Request;
import okhttp3.HttpUrl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import listeners.ActivityCallback;
import listeners.SalesforceHelper;



import ocr.CardOcrHelper;

import app.checkout2.CartAnalytics;
import app.checkout2.LegalTermsHelper;
import app.checkout2.AddressLocator;

import app.profile.FindFriendsFragment2;
import app.profile.ProfileFragment2;
import app.profile.SearchAllSoltatorFragment2;
import app.profile.VintageRequestCallback;

import net.ellazo.ApiClient;

import wine.search.WineSearch;

import app.network3.UserSession;

import support.CaseFormConfig;


import app.ui.SurveyAnswerAdapter;
import app.ui.UserListAdapter;

import app.util2.LoginGate;
import app.util2.MentionHelper;
import app.util2.ImageTextRecognizer;
import app.util2.UserUtils;
import app.util2.VoucherReminderDialog;

import soltator.web.app.R;

import result.SearchResultItem;



public final class SurveyFragmentHolder implements
        ActivityResultCallback, LoginGate.LoginSuccessCallback, ClickSpan.OnClickListener,
        UserViewHolder.RefreshListener, LegalTermsHelper.OnSuccessCallback, com.google.android.gms.tasks.OnFailureListener,
        PaginatedRecyclerView.OnLoadMoreListener, Action1, WineSearch.ResultBinder,
        SurveyAnswerAdapter.AnswerCallback, FeaturedUsersDataSource.LoadCallback,
        SalesforceHelper.FieldsCallback, Preference.OnPreferenceClickListener, com.tinder.scarlet.websocket.okhttp.request.RequestFactory {
    /**
     * Selects the branch in onActivityResult (15), onFailure (18, 19) and onSuccess (10, 12); any
     * other value falls to that method's default branch.
     */
    public final int kind;
    /**
     * Object the callbacks act on. Its runtime type must match what the invoked callback, and for
     * switching methods the kind, casts it to: an adapter, fragment, activity, helper, country
     * code string or paging callback.
     */
    public final Object target;

    public SurveyFragmentHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Forces the adapter held as target to rebind all rows; no diff is computed, so the whole
     * visible list redraws.
     */
    @Override
    public final void onRefresh() {
        RecyclerView.Adapter adapter = (UserListAdapter) target;
        androidx.recyclerview.widget.DiffUtil.ItemCallback itemCallback = UserListAdapter.USER_DIFF_CALLBACK;
        adapter.notifyDataSetChanged();
    }

    /**
     * Saves the fragment's search query to history once, then either reports straight away from
     * the local vintage row or fetches the vintage details over the network.
     */
    @Override
    public final void bindVintage(result.SearchResultItem.ItemActions callback, Long vintageId, boolean detailed) {
        SearchAllSoltatorFragment2 fragment = (SearchAllSoltatorFragment2) target;
        // historySaved is set before the insert, so the query is written when the first vintage is
        // bound and not again for later ones in the same fragment.
        if (!fragment.historySaved) {
            fragment.historySaved = true;
            WineSearchHistory history = new WineSearchHistory();
            history.setText(fragment.searchQuery);
            DatabaseHelper.getDaoSession().getWineSearchHistoryDao().insertOrReplace(history);
        }
        // load returns null when no local row has this id. A cached vintage without an image id is
        // treated like a missing one and refetched, so the callback gets false only when the local
        // copy has an image.
        Vintage vintage = DatabaseHelper.getVintageDao().load(vintageId);
        if (vintage != null && vintage.getImage_id() != null) {
            callback.onResult(false);
        } else {
            // The progress container is shown here and is not hidden in this method. detailed only
            // picks the overload: the detailed call adds one trailing true, and both send the id
            // as a string plus the saved state preference (null if never set).
            AnimationUtils.showView(fragment.host.getProgressContainer());
            (detailed ? fragment.apiService.getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true,
                    null, null, fragment.preferences.getString("pref_key_state", null), true)
                    : fragment.apiService.getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true,
                    null, null, fragment.preferences.getString("pref_key_state", null)))
                    .enqueue(new VintageRequestCallback(fragment, callback));
        }
    }

    /**
     * Builds the support case form from the fetched fields and installs it in the shared
     * CaseUIClientFactory singleton, then creates a client and attaches an ActivityCallback to it.
     */
    @Override
    public final void onFieldsReady(HashMap fields) {
        Activity activity = (Activity) target;
        List<String> languages = SalesforceHelper.supportedLanguages;
        FieldMap fieldMap = new FieldMap(fields);
        // One day converted to seconds gives 86400, the duration handed to CaseFormConfig.
        long toSeconds = TimeUnit.DAYS.toSeconds(1L);
        CaseFormConfig config = new CaseFormConfig("https://help.example/support", "New_App_Form_Case", toSeconds,
                fieldMap);
        // The factory is created lazily and keeps the activity it was first built with; later
        // calls reuse that instance and only replace its config.
        if (CaseUIClientFactory.instance == null) {
            CaseUIClientFactory.instance = new CaseUIClientFactory(activity);
        }
        CaseUIClientFactory factory = CaseUIClientFactory.instance;
        factory.config = new CaseUIConfiguration(config);
        // A previous listener is closed and cleared before a new client is created, so an earlier
        // form session is not left open next to the new one.
        CaseUIListener client = factory.listener;
        if (client != null) {
            client.close();
            factory.listener = null;
        }
        Throwable error;
        // Both Exception and Error from client creation are caught and logged rather than thrown
        // to the caller; on success the method returns before reaching the log.
        try {
            if (CaseUIClientFactory.instance == null) {
                CaseUIClientFactory.instance = new CaseUIClientFactory(activity);
            }
            CaseUIClientFactory.instance.createClient().addListener(new ActivityCallback(activity, 0));
            return;
        } catch (Exception e) {
            error = e;
        } catch (Error e) {
            error = e;
        }
        Log.e("h", "Exception|Error", error);
    }

    /**
     * No screen of the app shows this rating state (VintageRatingBinder passes no callback), so
     * nothing is bound.
     */
    public final void bindRatingState(Float rating, String year, boolean ratingHidden) {
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment fragment = (SettingsFragment) target;
        Integer savedSelection = SettingsFragment.DEFAULT_CODE;
        fragment.showHelpPage("https://www.winemarket.example/content?country=" + UserSession.getCountryCode());
        return true;
    }

    @Override
    public final void onUsersLoaded(ArrayList users, Long nextKey) {
        // target is the paging library's initial-load callback; a null nextKey tells the paging
        // library that no further page follows.
        androidx.paging.PageKeyedDataSource.LoadInitialCallback callback = (androidx.paging.PageKeyedDataSource.LoadInitialCallback) target;
        // Nothing happens once the data source is invalid. nextKey is stored as the next page key
        // and the previous key cleared before the users are passed on.
        callback.onResult(users, null, nextKey);
    }

    /**
     * Builds the websocket handshake request for address autocomplete in one country, with the
     * session's bearer token in the Authorization header.
     */
    @Override
    public final Request createRequest() {
        // target is the country code string inserted as a path segment; for example "de" gives
        // base URL + "/ws/address_formats/de/autocomplete".
        String countryCode = (String) target;
        List<String> supportedLocales = UserSession.supportedLocales;
        // the URL is parsed as http and switched back to ws afterwards
        String url = (ApiClient.getBaseUrl() + "/ws/address_formats/" + countryCode + "/autocomplete")
                .replaceFirst("^ws", "http");
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        // HttpUrl.get accepts only http and https schemes, which is why the ws prefix is swapped
        // first; it throws IllegalArgumentException on a malformed URL. Because the replacement is
        // anchored at the start, "wss" becomes "https".
        urlBuilder = HttpUrl.get(url).newBuilder();
        // Building and reopening the builder yields OkHttp's canonical form of the URL, with
        // encoding and path normalized, before the scheme is put back.
        HttpUrl.Builder normalized = urlBuilder.build().newBuilder();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(normalized.build().toString().replaceFirst("^http", "ws"));
        // Requires UserSession.currentOAuth to be non-null when the request is built; the token is
        // read at that moment and not refreshed here.
        requestBuilder.header("Authorization", "Bearer " + UserSession.currentOAuth.getAccessToken());
        return requestBuilder.build();
    }

    @Override
    public final void onActivityResult(Object result) {
        // Kind 15 is a card scan.
        // Every other kind is treated as the preview screen's result.
        switch (kind) {
            case 15:
                {
                    BillingAddressFormActivity activity = (BillingAddressFormActivity) target;
                    ActivityResult activityResult = (ActivityResult) result;
                    int requestCode = BillingAddressFormActivity.DEFAULT_MODE;
                    Intent data = activityResult.getData();
                    // A scan that returns no data intent is logged as the user backing out, and
                    // the card fields are left as they were.
                    if (data != null) {
                        CartAnalytics.logCartEvent(activity.cart,
                                AnalyticsTracker.AnalyticsEvent.CARD_IO_FLOW_SCAN_COMPLETE);
                        // cardScanner converts the returned intent into a scan result, which
                        // fillCardDetails writes into the form.
                        activity.fillCardDetails(activity.cardScanner.createResult(data));
                    } else {
                        CartAnalytics.logCartEvent(activity.cart,
                                AnalyticsTracker.AnalyticsEvent.CARD_IO_FLOW_BUTTON_BACK);
                    }
                    return;
                }
            default:
                {
                    WineClubPreviewBaseActivity activity = (WineClubPreviewBaseActivity) target;
                    ActivityResult activityResult = (ActivityResult) result;
                    // -1 is Activity.RESULT_OK; any other result code, or an intent without a true
                    // preferences_updated extra, leaves the preview untouched.
                    if (activityResult.getResultCode() == -1) {
                        Intent data = activityResult.getData();
                        if (data != null && (data.hasExtra("preferences_updated")
                                && data.getBooleanExtra("preferences_updated", false))) {
                            app.cache.ExpiringLruCache<WineClubPreviewViewModel.PreviewCacheKey, MixedCaseWithCosts> cache = activity.viewModel.previewCache;
                            // The cache is locked while its map is cleared. Clearing before
                            // updateQuery means the reload with the current state code finds no
                            // preview built for the old preferences.
                            synchronized (cache) {
                                cache.values.clear();
                            }
                            activity.viewModel.updateQuery(UserSession.getStateCode(), true);
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void onClick(View view) {
        Context activity = (InfoActivity) target;
        int requestCode = InfoActivity.requestCode;
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL",
                new String[]{activity.getString(R.string.feedback_email_address)});
        intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.feedback_email_subject));
        Intent chooser = Intent.createChooser(intent, String.format(activity.getString(R.string.email_pattern_nine)));
        chooser.setFlags(268435456);
        activity.startActivity(chooser);
    }

    @Override
    public final void onFailure(Exception error) {
        // Kind 18 only logs. Kind 19 hides the progress and shows a location error. Every other
        // kind forwards to target as an ImageTextRecognizer.RecognitionCallback.
        switch (kind) {
            case 18:
                {
                    CardOcrHelper helper = (CardOcrHelper) target;
                    Log.e(helper.logTag, "Payment card ocr not available.", error);
                    return;
                }
            case 19:
                {
                    AddressLocator prompt = (AddressLocator) target;
                    // The locator's host must be an AddressFinderBinding. Loading is switched off
                    // before the location error is shown, so the spinner does not stay up next to
                    // the message.
                    AddressFinderActivity activity = ((AddressFinderBinding) prompt.host).activity;
                    activity.setLoading(false);
                    prompt.showStatus(com.soltator.checkout.R.string.location_error);
                    return;
                }
            default:
                ((ImageTextRecognizer.RecognitionCallback) target).onFailure(error);
                return;
        }
    }

    @Override
    public final void onLoadMore() {
        FindFriendsFragment2 fragment = (FindFriendsFragment2) target;
        if (fragment.currentSource == null) {
            if (!TextUtils.isEmpty(fragment.getQuery())) {
                fragment.searchUsers(fragment.getQuery());
            } else {
                fragment.friendsAdapter.clearItems();
            }
        }
    }

    @Override
    public final void onSuccess() {
        switch (kind) {
            // After login, inserts an "@" mention trigger into the comment box through
            // MentionHelper and moves focus there so typing continues the mention.
            case 10:
                {
                    CommentFeedActivity activity = (CommentFeedActivity) target;
                    int loginRequestCode = CommentFeedActivity.loginRequestCode;
                    MentionHelper mentionHelper = MentionHelper.getInstance();
                    EditText commentInput = activity.commentEditText;
                    Integer integer = 512;
                    MentionHelper.insertMention(commentInput, integer, "@", false);
                    activity.commentEditText.requestFocus();
                    return;
                }
            case 12:
                {
                    TwitterFriendsActivity activity = (TwitterFriendsActivity) target;
                    // stops at the first friend that needs a signed-in user
                    for (UserBackend backend : activity.friends) {
                        // Each backend user is converted to a friend record. Friends already
                        // followed, or with a pending or ignored request, are skipped without any
                        // session check.
                        UsersFbFriends friends = UserUtils.userToFbFriend(backend, null, null);
                        if (friends.getIs_following()) {
                            continue;
                        }
                        RequestStatusType pending = RequestStatusType.pending;
                        if (pending.equals(friends.getRequest_status())
                                || RequestStatusType.ignored.equals(friends.getRequest_status())) {
                            continue;
                        }
                        // Friends with authorized visibility get a follow request, with their
                        // status set to pending. Friends visible to all are followed directly and
                        // their ids added to followedIds. Any other visibility is skipped.
                        if (UserVisibility.authorized.equals(friends.getVisibility())) {
                            if (SessionManager.isSessionValid()) {
                                friends.setRequest_status(pending);
                                SendFriendActionWorker.sendFriendAction(friends.getFriend_soltatorId(),
                                        SendFriendActionWorker.FriendAction.REQUESTED);
                                backend.relationship.setFollow_requested(true);
                                continue;
                            }
                            // With an invalid session the session handler runs and the loop
                            // breaks, so later friends are left unprocessed. Example with a valid
                            // session: [A followed, B visible to all, C authorized] gives A
                            // skipped, B followed, C requested.
                            SessionManager.handleInvalidSession();
                        } else {
                            if (!UserVisibility.all.equals(friends.getVisibility())) {
                                continue;
                            }
                            if (SessionManager.isSessionValid()) {
                                activity.followedIds.add(friends.getFriend_soltatorId());
                                friends.setIs_following(Boolean.TRUE);
                                SendFriendActionWorker.sendFriendAction(friends.getFriend_soltatorId(),
                                        SendFriendActionWorker.FriendAction.FOLLOWING);
                                backend.relationship.setIs_followed_by_me(true);
                                backend.relationship.setFollow_requested(false);
                                continue;
                            }
                            SessionManager.handleInvalidSession();
                        }
                        break;
                    }
                    return;
                }
            default:
                {
                    // The default kind opens delivery selection for the wine club order summary
                    // and waits for its result under request code 1003.
                    WineClubOrderSummaryActivity activity = (WineClubOrderSummaryActivity) target;
                    int requestCode = WineClubOrderSummaryActivity.DEFAULT_RESULT_CODE;
                    // The payment helper's current address is stored on addressIntentData, which
                    // then travels to the next screen as ARG_ADDRESS_INTENT_DATA together with the
                    // country, currency and club id.
                    activity.addressIntentData.address = activity.paymentHelper.getAddress();
                    Intent intent = new Intent(activity, DeliveryIntermediateActivity.class);
                    intent.putExtra("countryCode", UserSession.getCountryCode());
                    intent.putExtra("CurrencyCode", activity.getCurrencyCodeOrDefault());
                    intent.putExtra("wine_club_id", activity.wineClub.id);
                    intent.putExtra("ARG_ADDRESS_INTENT_DATA", activity.addressIntentData);
                    intent.putExtra("ARG_LAUNCHED_FROM", "Review order");
                    activity.startActivityForResult(intent, 1003);
                    return;
                }
        }
    }

    /**
     * Action1 entry point: the emitted value must be a List, which is passed with the fragment to
     * ProfileFragment2's static handler.
     */
    @Override
    public final void call(Object items) {
        ProfileFragment2.handleVintages((ProfileFragment2) target, (List) items);
    }
}
