/*
 * Acts as a single callback object for many listener interfaces, with each call serving one screen
 * or helper held in target. Every method casts target to the host it expects, so an object built
 * with the wrong host throws ClassCastException when that method is called. Methods shared by
 * several hosts pick their branch from type: the debounce, success, activity-result and
 * task-continuation callbacks. The other methods ignore type. Most work goes back to the host: UI
 * updates are queued on the main thread, activities are started, and background jobs or payment
 * flows begin.
 */
package app.callbacks;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.stripe.android.googlepaylauncher.GooglePayLauncher;
import com.stripe.android.link.LinkActivityResult;
import com.stripe.android.payments.paymentlauncher.PaymentLauncher;
import com.stripe.android.payments.paymentlauncher.PaymentResult;
import com.stripe.android.paymentsheet.PaymentOptionResult;
import com.stripe.android.paymentsheet.PaymentSheetViewModel;
import com.stripe.android.paymentsheet.flowcontroller.DefaultFlowController;
import com.soltator.activities.BaseWineListActivity;
import com.soltator.activities.CropPhotoActivity;
import com.soltator.activities.FacebookFriendsActivity;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.MainTabActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.checkout.R;
import com.soltator.checkout.activities.DeliveryIntermediateActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.dialogfragments.CreateNewPasswordDialogFragment;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.fragments.sisu.EnterEmailFragment;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.Location;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.search.SoltatorSearchView2;
import com.soltator.viewModels.SiSuViewModel;
import com.soltator.workers.SendFriendActionWorker;


import app.analytics.AnalyticsTracker;

import app.filter.ui.SwitchBinder;

import checkout.ReviewOrderActivity;

import common.ResultListener;

import app.dispatch3.DispatchRunnable;

import events.EventNotifier;

import app.feed.ActivityFeedAdapter;

import java.io.IOException;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.jobs.UpdateMyWinesJob;

import locationpicker.LocationPickerFragmentBase;

import org.json.JSONException;

import app.checkout2.AddressFormBuilder;
import app.checkout2.GooglePayHelper;
import app.checkout2.LegalTermsHelper;
import app.checkout2.WineClubs;


import app.profile.SearchAllSoltatorFragment2;
import app.profile.WineListFragment2;

import app.reviews.WineryBinder;

import app.runnables.TaskRunnable;

import app.search2.SearchSectionAdapter;

import app.session.SessionManager;

import sync.Guard;

import app.util2.Debouncer;
import app.util2.EngagementCardPicker;
import app.util2.LoginGate;
import app.util2.UserUtils;

// One callback object serving many listener interfaces; type selects the behaviour.
public final class DismissCallback implements Continuation, ActivityResultCallback, ResultListener, Debouncer.Listener, ActivityFeedAdapter.FeedCallbacks, LoginGate.LoginSuccessCallback, EngagementCardPicker.Callback, SwitchBinder.SwitchCallbacks, com.google.android.gms.maps.GoogleMap.OnMapClickListener, AddressFormBuilder.AddressFormListener, LegalTermsHelper.OnSuccessCallback, WineClubs.PositionListener, SwipeRefreshLayout.OnRefreshListener, SearchSectionAdapter.SearchQueryListener, EventNotifier.Listener {

    /**
     * Selects the branch in methods that serve several types. onDebounced uses 11 and 15,
     * onSuccess uses 14 and 22, onActivityResult uses 7, 13 and 25, and then uses 2. Any
     * other value takes each default branch.
     */
    public final int type;

    /**
     * Host object, cast to a concrete class in every method without a prior type check.
     */
    public final Object target;

    /**
     * Any int is accepted; a value with no matching branch falls to that method's default case.
     */
    public DismissCallback(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        WineryBinder wineryBinder = (WineryBinder) this.target;
        Winery winery = wineryBinder.winery;
        // Only a non-null, non-zero longitude opens the map. Latitude is not checked, so a winery
        // at latitude 0 with a real longitude still opens.
        if (winery != null && winery.getLongitude() != null && wineryBinder.winery.getLongitude().doubleValue() != 0.0d) {
            // Builds a geo URI with the winery name as the query. For example, latitude 45.1 and
            // longitude 7.2 give geo:45.1,7.2?q= followed by the encoded name, with spaces encoded
            // as %20.
            Uri parse = Uri.parse("geo:" + wineryBinder.winery.getLatitude() + "," + wineryBinder.winery.getLongitude() + "?q=" + Uri.encode(wineryBinder.winery.getName()));
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            // Setting the package limits the intent to the Google Maps app. resolveActivity
            // returns null if that app is missing, and then nothing is started, which avoids
            // ActivityNotFoundException.
            intent.setPackage("com.google.android.apps.maps");
            if (intent.resolveActivity(wineryBinder.activity.getPackageManager()) != null) {
                wineryBinder.activity.startActivity(intent);
            }
        }
    }

    /**
     * Opens a transaction on the target database and returns null. The caller must later call
     * endTransaction, after setTransactionSuccessful if the changes are to be kept, as
     * SQLiteDatabase requires.
     */
    public final Object beginTransaction() {
        SQLiteDatabase database = (SQLiteDatabase) this.target;
        database.beginTransaction();
        return null;
    }

    /**
     * Passes both strings unchanged to the fragment's host as the chosen suggestion.
     */
    @Override
    public final void search(String str, String str2) {
        ((SearchAllSoltatorFragment2) this.target).host.onSuggestionSelected(str, str2);
    }

    @Override
    public final void onDebounced(String str) {
        // Each branch hands the debounced text to its host on the UI thread. Types 11 and 15 use
        // runOnUiThread, which runs at once when already on that thread. The default posts to the
        // view pager, which always queues the work.
        switch (this.type) {
            case 11:
                BaseWineListActivity baseWineListActivity = (BaseWineListActivity) this.target;
                baseWineListActivity.runOnUiThread(new TaskRunnable(6, baseWineListActivity, str));
                return;
            case 15:
                FindFriendsActivity findFriendsActivity = (FindFriendsActivity) this.target;
                findFriendsActivity.runOnUiThread(new DispatchRunnable(12, findFriendsActivity, str));
                return;
            default:
                SearchWineActivity searchWineActivity = (SearchWineActivity) this.target;
                searchWineActivity.viewPager.post(new TaskRunnable(10, searchWineActivity, str));
                return;
        }
    }

    @Override
    public final void onSuccess() {
        switch (this.type) {
            case 14:
                FacebookFriendsActivity facebookFriendsActivity = (FacebookFriendsActivity) this.target;
                // An invalid session stops the method before any friend is touched, and the
                // session handler takes over.
                if (!SessionManager.isSessionValid()) {
                    SessionManager.handleInvalidSession();
                    return;
                }
                // Each friend is converted afresh. Friends already followed, or with a pending or
                // ignored request, are skipped without sending anything.
                for (UserBackend userBackend : facebookFriendsActivity.friendList) {
                    UsersFbFriends usersFbFriendsUserToFbFriend = UserUtils.userToFbFriend(userBackend, null, null);
                    if (!usersFbFriendsUserToFbFriend.getIs_following().booleanValue()) {
                        if (RequestStatusType.pending.equals(usersFbFriendsUserToFbFriend.getRequest_status()) || RequestStatusType.ignored.equals(usersFbFriendsUserToFbFriend.getRequest_status())) {
                            continue;
                        }
                        SendFriendActionWorker.FriendAction friendAction = SendFriendActionWorker.FriendAction.NONE;
                        // Profiles with authorized visibility get a follow request and are marked
                        // pending. Profiles visible to all are followed at once, and their id is
                        // added to followedIds only if absent, so the list gets no duplicates.
                        if (UserVisibility.authorized.equals(usersFbFriendsUserToFbFriend.getVisibility())) {
                            usersFbFriendsUserToFbFriend.setRequest_status(RequestStatusType.pending);
                            friendAction = SendFriendActionWorker.FriendAction.REQUESTED;
                            userBackend.relationship.setFollow_requested(true);
                        } else if (UserVisibility.all.equals(usersFbFriendsUserToFbFriend.getVisibility())) {
                            if (!facebookFriendsActivity.followedIds.contains(usersFbFriendsUserToFbFriend.getFriend_soltatorId())) {
                                facebookFriendsActivity.followedIds.add(usersFbFriendsUserToFbFriend.getFriend_soltatorId());
                            }
                            usersFbFriendsUserToFbFriend.setIs_following(Boolean.TRUE);
                            friendAction = SendFriendActionWorker.FriendAction.FOLLOWING;
                            userBackend.relationship.setIs_followed_by_me(true);
                            userBackend.relationship.setFollow_requested(false);
                        }
                        // Sent for every friend that passes the skip checks, including NONE when
                        // the visibility matched neither case.
                        SendFriendActionWorker.sendFriendAction(usersFbFriendsUserToFbFriend.getFriend_soltatorId(), friendAction);
                    }
                }
                return;
            case 22:
                ReviewOrderActivity reviewOrderActivity = (ReviewOrderActivity) this.target;
                // The address is copied from the payment helper into the intent data before the
                // intent is built, so the delivery screen receives it.
                reviewOrderActivity.addressIntentData.address = reviewOrderActivity.paymentHelper.getAddress();
                Intent intent = new Intent(reviewOrderActivity, (Class<?>) DeliveryIntermediateActivity.class);
                intent.putExtra("countryCode", reviewOrderActivity.getShippingCountry());
                CartBackend cartBackend = reviewOrderActivity.cart;
                // Uses the cart's currency when both cart and currency exist, otherwise the
                // currency of the device's default locale; for example, an en_US locale gives USD.
                String currencyCode = (cartBackend == null || cartBackend.currency == null) ? Currency.getInstance(Locale.getDefault()).getCurrencyCode() : cartBackend.currency.getCurrencyCode();
                intent.putExtra("CurrencyCode", currencyCode);
                intent.putExtra("ARG_SHOPPING_CART_ID", reviewOrderActivity.cart.id);
                intent.putExtra("ARG_ADDRESS_INTENT_DATA", reviewOrderActivity.addressIntentData);
                intent.putExtra("ARG_LAUNCHED_FROM", "Review order");
                // Request code 1003 identifies this launch when the result comes back to the
                // review screen.
                reviewOrderActivity.startActivityForResult(intent, 1003);
                return;
            default:
                OrderSummaryBaseActivity orderSummaryBaseActivity = (OrderSummaryBaseActivity) this.target;
                try {
                    // Builds the Google Pay request from the cart total, currency and merchant
                    // name, plus the publishable key from resources, then starts the flow.
                    CartBackend shoppingCart = orderSummaryBaseActivity.getShoppingCart();
                    String string = orderSummaryBaseActivity.getString(R.string.STRIPE_PUBLISHABLE_KEY);
                    GooglePayHelper.startPaymentFlow(orderSummaryBaseActivity, GooglePayHelper.createPaymentDataRequest(shoppingCart.total_amount, shoppingCart.currency, shoppingCart.merchant.getName(), string));
                    return;
                } catch (JSONException e2) {
                    Log.e("OrderSummaryBaseActivity", "JSONException", e2);
                    return;
                }
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            // Type 7 hands the result unchanged to the payment library's own handler.
            case 7:
                ((PaymentLauncher.PaymentResultCallback) this.target).onPaymentResult((PaymentResult) obj);
                return;
            case 13:
                CropPhotoActivity cropPhotoActivity = (CropPhotoActivity) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                // Result code -1 is RESULT_OK: the crop is accepted and passed on. Code 0 is
                // RESULT_CANCELED: the activity is recreated. Any other code is ignored.
                int i3 = activityResult.getResultCode();
                if (i3 == -1) {
                    cropPhotoActivity.setResult(-1);
                    // supportFinishAfterTransition lets a shared-element return transition play
                    // before the activity closes.
                    cropPhotoActivity.supportFinishAfterTransition();
                    return;
                } else {
                    if (i3 == 0) {
                        cropPhotoActivity.recreate();
                        return;
                    }
                    return;
                }
            case 25:
                LocationPickerFragmentBase locationPickerFragmentBase = (LocationPickerFragmentBase) this.target;
                ActivityResult pickerResult = (ActivityResult) obj;
                // Only RESULT_OK is handled; any other result leaves the search box and camera as
                // they were.
                if (-1 == pickerResult.getResultCode()) {
                    String string = pickerResult.getData().getExtras().getString("address");
                    ((SoltatorSearchView2) locationPickerFragmentBase.binding.searchView).setQuery(string, true);
                    try {
                        // An empty address still fills the search box but skips geocoding.
                        if (!TextUtils.isEmpty(string)) {
                            // Asks for at most one match and may block on the network. An empty
                            // list leaves the camera where it is.
                            List<Address> fromLocationName = locationPickerFragmentBase.geocoder.getFromLocationName(string, 1);
                            if (!fromLocationName.isEmpty()) {
                                Address address = fromLocationName.get(0);
                                // The flag is set before the camera moves, marking that a location
                                // has been chosen.
                                locationPickerFragmentBase.hasInitialLocation = true;
                                locationPickerFragmentBase.moveCameraTo(new Location(address.getLatitude(), address.getLongitude()));
                            }
                        }
                        return;
                    } catch (IOException e2) {
                        // Geocoder failures are logged and dropped, and the query text stays set.
                        Log.e("LocationPickerFragment", "IOException", e2);
                        return;
                    }
                }
                return;
            default:
                EnterEmailFragment enterEmailFragment = (EnterEmailFragment) this.target;
                ActivityResult credentialResult = (ActivityResult) obj;
                // Only RESULT_OK posts a value. postValue delivers on the main thread later, so
                // observers see the email after this method returns.
                if (credentialResult.getResultCode() == -1) {
                    Intent intent = credentialResult.getData();
                    Credential credential = intent != null ? (Credential) intent.getParcelableExtra("com.google.android.gms.credentials.Credential") : null;
                    SiSuViewModel viewModel = enterEmailFragment.getViewModel();
                    String str = credential == null ? null : credential.getId();
                    viewModel.getEmailLiveData().postValue(String.valueOf(str));
                    return;
                }
                return;
        }
    }

    /**
     * The magic link dialog's close button: the dialog has dismissed itself, nothing more is left.
     */
    public final void onCloseButtonClick() {
    }

    /**
     * The magic link dialog's "no": the dialog has dismissed itself, nothing more is left.
     */
    public final void onNegativeButtonClick() {
    }

    /**
     * Told after the magic link dialog's "no", once the negative choice is reported; the code shows
     * no further step for it, so nothing more is done.
     */
    public final void onSwitchClicked() {
    }

    /**
     * The magic link dialog's call to action: the create-password choice is tracked, then the
     * create-password dialog is shown from the host's fragment manager.
     */
    public final void onDismissButtonClick() {
        MainTabActivity mainTabActivity = (MainTabActivity) this.target;
        mainTabActivity.tracker.track(AnalyticsTracker.AnalyticsEvent.SISU_MAGIC_POST_LOGIN_POPUP_CREATE_PWD);
        new CreateNewPasswordDialogFragment().show(mainTabActivity.getSupportFragmentManager(), CreateNewPasswordDialogFragment.TAG);
    }

    @Override
    public final void onPositionSelected(int i2) {
        // Forwards the selected index to the activity unchanged.
        WineClubOrderSummaryActivity wineClubOrderSummaryActivity = (WineClubOrderSummaryActivity) this.target;
        wineClubOrderSummaryActivity.selectOption(i2);
    }

    /**
     * Queues an UpdateMyWinesJob on the job manager in the background and returns at once.
     */
    @Override
    public final void onRefresh() {
        ((WineListFragment2) this.target).jobManager.addJobInBackground(new UpdateMyWinesJob());
    }

    @Override
    public final Object then(Task task) throws Exception {
        // Type 2 copies the finished task into the completion source, as either its result or its
        // exception. The default reads a messaging registration reply bundle.
        switch (this.type) {
            case 2:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
                if (task.isSuccessful()) {
                    taskCompletionSource.setResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    // A failed task must carry an exception; if it has none, this throws
                    // NullPointerException and the source is left incomplete.
                    Objects.requireNonNull(exception);
                    taskCompletionSource.setException(exception);
                }
                return null;
            default:
                // getResult with IOException.class rethrows an IOException failure as it is and
                // wraps other failures in a runtime exception.
                Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Keys are checked in order: a registration id comes first, then an unregistered
                // value, and either one is returned as the result.
                String string = bundle.getString("registration_id");
                if (string != null) {
                    return string;
                }
                String string2 = bundle.getString("unregistered");
                if (string2 != null) {
                    return string2;
                }
                String string3 = bundle.getString("error");
                // An error of RST becomes INSTANCE_ID_RESET. Any other error text becomes the
                // exception message; for example, error TIMEOUT throws IOException("TIMEOUT").
                if ("RST".equals(string3)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (string3 != null) {
                    throw new IOException(string3);
                }
                // A bundle with none of the three keys is logged with a stack trace and treated as
                // service unavailable.
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }
}
