/*
 * Runs the action behind a dialog button, chosen by the kind number given at construction, on a
 * target whose type depends on that kind. Kinds 1 to 6 confirm a web page's JavaScript dialog,
 * remove a price and close the price screen, open the change-password screen, save and apply a
 * changed dark mode setting, re-enable a profile's done button, or open a support case for the
 * shopping cart. Any other kind records the user as age verified, both on the server and in local
 * preferences, and may then add an item to the cart.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.JsResult;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.stripe.android.view.PaymentAuthWebChromeClient;
import com.soltator.CoreApplication;
import com.soltator.activities.AddPriceActivity;
import com.soltator.activities.ChangePasswordActivity;
import com.soltator.activities.MainTabActivity;
import com.soltator.activities.NewProfileActivity;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.MainViewModel;

import app.analytics.AnalyticsTracker;
import app.callbacks.CallbackDispatcher;
import checkout.ReviewOrderActivity;
import app.checkout2.GooglePayHelper;
import app.checkout2.UserBackendCallback;
import app.jobs.UserVintageSyncJob;
import listeners.SalesforceHelper;
import app.network3.UserSession;
import profile.ProfileActivityState;

import java.util.HashMap;


import soltator.web.app.R;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * The kind must match the runtime type of target, because each branch casts target and a
     * mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DialogActionListener(Object target2, int kind2) {
        this.kind = kind2;
        this.target = target2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only the dark mode branch reads this; it stays 0 for any night mode other than 1 or 2.
        int nightModeIndex = 0;
        switch (this.kind) {
            // Confirming the JsResult answers the page's pending JavaScript dialog as accepted.
            case 1:
                ((JsResult) this.target).confirm();
                return;


            case 2:
                AddPriceActivity addPriceActivity = (AddPriceActivity) this.target;
                // The price is cleared locally and a background job syncs the vintage only when
                // provideData is false; in both cases the screen still returns RESULT_OK and
                // closes.
                if (!addPriceActivity.provideData) {
                    addPriceActivity.userVintage.setPrice_id(null);
                    addPriceActivity.userVintage.update();
                    UserVintageSyncJob userVintageSyncJob = new UserVintageSyncJob(addPriceActivity.userVintage);
                    addPriceActivity.jobManager.addJobInBackground(userVintageSyncJob);
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.DELETE");
                addPriceActivity.setResult(Activity.RESULT_OK, intent);
                addPriceActivity.supportFinishAfterTransition();
                return;


            case 3:
                ProfileActivityState profileActivityState = (ProfileActivityState) this.target;
                int requestCode = ProfileActivityState.REQUEST_CODE;
                // The "Yes" answer on the welcome-back banner is tracked before the
                // change-password screen opens with the stored email, after which this screen
                // finishes.
                profileActivityState.analytics.track(AnalyticsTracker.AnalyticsEvent.App_Banner_Action, "Action", "Yes", "Banner", "Welcome back");
                Intent intent2 = new Intent(profileActivityState, ChangePasswordActivity.class);
                intent2.putExtra("user email", profileActivityState.email);
                profileActivityState.startActivity(intent2);
                profileActivityState.supportFinishAfterTransition();
                return;


            case 4:
                MainTabActivity mainTabActivity = (MainTabActivity) this.target;
                MainViewModel mainViewModel = mainTabActivity.mainViewModel;
                // The index the user picked in the view model, compared below with the index of
                // the mode currently in effect.
                int pageNumber = mainViewModel.darkModeIndex;
                int nightMode = AppCompatDelegate.getDefaultNightMode();
                // Map the current night mode to its index in the dark mode entries.
                if (nightMode != 1) {
                    if (nightMode == 2) {
                        nightModeIndex = 1;
                    }
                } else {
                    nightModeIndex = 2;
                }
                // For example, with default night mode 2 the current index is 1; if the picked
                // index is 0, entry 0 of the values array is saved, dark mode is reapplied and the
                // activity is recreated so the new theme shows. Equal indexes change nothing.
                if (pageNumber != nightModeIndex) {
                    mainViewModel.preferences.edit()
                            .putString("pref_key_dark_mode",
                            mainTabActivity.getResources().getStringArray(R.array.pref_dark_mode_entries_values)[mainViewModel.darkModeIndex]).apply();
                    CoreApplication.applyDarkMode();
                    mainTabActivity.recreate();
                }
                return;


            case 5:
                ((NewProfileActivity) this.target).doneMenuItem.setEnabled(true);
                return;


            case 6:
                // Opens a support case form tied to this order's shopping cart id.
                ReviewOrderActivity reviewOrderActivity = (ReviewOrderActivity) this.target;
                int noValue = ReviewOrderActivity.NO_VALUE;
                new HashMap().put("Cart ID", reviewOrderActivity.shoppingCartId);
                SalesforceHelper.startCaseForm(null, reviewOrderActivity, reviewOrderActivity.shoppingCartId);
                return;


            default:
                // Every kind not matched above ends here, so target must be a GooglePayMarker or
                // null.
                GooglePayHelper.GooglePayMarker googlePayMarker = (GooglePayHelper.GooglePayMarker) this.target;
                GooglePayHelper googlePayHelper = GooglePayHelper.instance;
                JsonObject jsonObject = new JsonObject();
                Boolean verified = Boolean.TRUE;
                jsonObject.add("is_age_verified", verified == null ? JsonNull.INSTANCE : new JsonPrimitive(verified));
                // The local preference is written at once, before the server update below is even
                // sent.
                CoreApplication.instance.getWineListPreferences().edit().putBoolean("pref_key_is_age_verified", true).apply();
                UserSession.getServiceClient();
                SoltatorGoRestInterface restInterface = UserSession.getRestInterface();
                UserSession.getServiceClient();
                // The settings update is enqueued asynchronously, so the add-to-cart step below
                // runs without waiting for the server's answer.
                restInterface.updateUserSettings(UserSession.getUserId(), jsonObject).enqueue(new UserBackendCallback());
                // A null marker only saves the verification; otherwise the marker is a
                // CallbackDispatcher whose first and second hold the picker fragment and the
                // Boolean passed on to addToCart.
                if (googlePayMarker != null) {
                    CallbackDispatcher callbackDispatcher = (CallbackDispatcher) googlePayMarker;
                    QuantityPickerBottomSheetFragment fragment = (QuantityPickerBottomSheetFragment) callbackDispatcher.first;
                    Boolean payload = (Boolean) callbackDispatcher.second;
                    QuantityPickerBottomSheetFragment.addToCart(fragment, payload);
                }
                return;


        }
    }
}
