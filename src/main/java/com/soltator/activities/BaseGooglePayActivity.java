/*
 * Drives adding a vintage to a cart and following the purchase through Google Pay. A quantity
 * picker choice arrives in setCallback, which posts a cart request whose progress is reported
 * through the activity-scoped QuantityPickerViewModel and its observers. EventBus events then
 * carry the flow on: a PurchaseOrderHolder places the order, and a StatusText chooses between
 * order confirmation, cancelled order details or order history. A payment redirect with the
 * "shoppayment2" scheme comes back through onNewIntent. The currentStatus flag decides whether
 * onResume opens order history. The activity stays registered on the default EventBus from onStart
 * until onDestroy.
 */
package com.soltator.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.SmartOrderDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.Status;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.viewModels.QuantityPickerViewModel;
import com.soltator.views.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.AnalyticsTracker;

import net.ellazo.ApiClient;

import app.countries.CartCallback;

import app.cards.HomeCardType;

import checkout3.CheckoutData;

import app.listeners.CheckoutCallbacks;
import app.listeners.DialogCloseListener;

import app.contracts.ViewHost;

import app.core.DatabaseHelper;

import app.events.PurchaseOrderHolder;
import app.events.StatusText;

import app.util2.CartManager;
import app.util2.SmartOrderTracker;
import app.util2.VintageUtils;
import app.util2.ViewModelHelper;
import app.util2.VoucherReminderManager;

import featured.LoadStatus;

import app.checkout2.GooglePayHelper;

import app.util.CompatUtils;

import app.addresses.model.GooglePayProvider;

import util.SqlBuilder;

public abstract class BaseGooglePayActivity extends BaseActivity implements ViewHost {
    /**
     * Last picker choice; trackAddToCart reads it, so setCallback must have run first.
     */
    public QuantityPickerBottomSheetFragment.QuantityPickerArgs pickerResult;
    public QuantityPickerViewModel quantityViewModel;

    public static final int DEFAULT_INDEX;

    public GooglePayProvider paymentManager;
    public PostCartBody cartBody;
    public CartBackend cartBackend;
    public PurchaseOrderBody purchaseBody;
    public PurchaseOrderFull purchaseOrder;
    public CheckoutData checkoutData;
    public AddressFormat addressFormat;
    public VoucherReminderManager voucherReminderManager;
    public AlertDialog errorDialog;
    /**
     * When true at onResume, order history is opened; a payment redirect clears it.
     */
    public AtomicBoolean currentStatus = new AtomicBoolean();

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void setCallback(QuantityPickerBottomSheetFragment.QuantityPickerArgs args) {
        // Loads the picked vintage so its label can stand in for a missing user label.
        pickerResult = args;
        Vintage vintage = DatabaseHelper.getVintageDao().load(args.vintageId);
        String userLabel;
        // A user label wins. Otherwise the vintage's label URI string is used, or null when there
        // is none.
        if (!TextUtils.isEmpty(args.userLabel)) {
            userLabel = args.userLabel;
        } else {
            Uri labelUri = VintageUtils.getLabelUri(vintage);
            userLabel = labelUri != null ? labelUri.toString() : null;
        }
        cartBody = new PostCartBody(args.checkoutPrice.id, userLabel, args.vintageId, args.bottleCount);
        // A picker opened with payWithGooglePay creates a quick cart instead of a regular one.
        if (args.payWithGooglePay) {
            cartBody.setCartType(PostCartBody.CartType.QUICK.value);
        }
        if (CompatUtils.isNetworkConnected()) {
            // A closing screen sends no request.
            if (!isFinishing()) {
                QuantityPickerViewModel quantityViewModel = this.quantityViewModel;
                PostCartBody body = cartBody;
                // RUNNING is posted before the call is enqueued, so observers see progress first.
                // CartCallback reports back through the same view model.
                quantityViewModel.cartStatus.postValue(LoadStatus.RUNNING);
                ApiClient.getInstance();
                ApiClient.getService().addItemToCart(body, args.countryCode, args.stateCode, args.zipCode, args.sourceString).enqueue(new CartCallback(quantityViewModel));
            }
        } else {
            CoreApplication.showToast(R.string.no_internet_connection);
        }
    }

    /**
     * Creates the dialog once and reuses it. While it is showing, a new message is dropped and the
     * one on screen stays.
     */
    public final void showError(String err) {
        if (errorDialog == null) {
            errorDialog = new AlertDialog.Builder(this).setTitle(R.string.error)
                    .setNegativeButton(android.R.string.ok, new DialogCloseListener(0)).create();
        }

        if (!errorDialog.isShowing()) {
            errorDialog.setMessage(err);
            errorDialog.show();
        }
    }

    public final void trackAddToCart(CartBackend cart) {
        // Picker choices with payWithGooglePay report the Google Pay checkout event; all others report
        // add-to-cart with an optional smart order weight.
        if (pickerResult.payWithGooglePay) {
            // Six entries alternating key and value: merchant id, merchant name (empty when the
            // cart has no merchant) and cart id.
            Serializable[] args = new Serializable[6];
            args[0] = "Merchant id";
            args[1] = cart.merchant_id;
            args[2] = "Merchant name";
            Merchant merchant = cart.merchant;
            args[3] = merchant != null ? merchant.getName() : "";
            args[4] = "Cart Id";
            args[5] = cart.id;
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_ANDROID_PAY, args);
        } else {
            List<Serializable> analyticsArgs = new ArrayList<>();
            analyticsArgs.add("Merchant id");
            analyticsArgs.add(cart.merchant_id);

            // A smart order score is looked up only when the picker came from a merchandizing
            // band.
            HomeCardType cardType = pickerResult.merchandizingBandViewType;
            if (cardType != null) {
                HashMap scoreCache = SmartOrderTracker.listenersByType;
                Float smartScore = null;
                Cursor cursor = null;
                StringBuilder builder = new StringBuilder("");
                builder.append("SELECT ");
                // Reads the weight of the SMART_ORDER row whose type equals the band's enum name;
                // only the first row is used.
                SqlBuilder.appendAll(builder, SmartOrderDao.Properties.Weight.columnName, " FROM ", "SMART_ORDER", " WHERE ");
                builder.append(SmartOrderDao.Properties.Type.columnName).append(" = \"")
                        .append(cardType.name()).append("\"");
                try {
                    cursor = DatabaseHelper.getDaoSession().getDatabase().rawQuery(builder.toString(), null);
                    if (cursor != null) {
                        if (cursor.moveToNext()) {
                            smartScore = cursor.getFloat(0);
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    // the score is optional; track without it
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // With a score the event gets four values, e.g. "Merchant id", 12,
                // "smart_order_score", 0.8; without one it gets only the first two.
                if (smartScore != null) {
                    analyticsArgs.add("smart_order_score");
                    analyticsArgs.add(smartScore);
                }
            }
            AnalyticsTracker.getInstance().track(
                    AnalyticsTracker.AnalyticsEvent.QUANTITY_PICKER_BUTTON_ADD_TO_CART,
                    analyticsArgs.toArray(new Serializable[0]));
        }
    }

    public final void showLoading() {
        // Both loading toggles act on the ViewHost view and do nothing when it is null.
        if (this.getView() != null) {
            this.getView().setVisibility(View.VISIBLE);
        }
    }

    public final void hideLoading() {
        if (this.getView() != null) {
            this.getView().setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 4456 with an OK result, the payment manager handles the returned data,
        // and the shipping address parsed from it goes into checkoutData, which must already
        // exist. Every result is then passed on to super.
        if (resultCode == RESULT_OK && requestCode == 4456) {
            paymentManager.handleIntent(data);
            checkoutData.shippingAddress = GooglePayProvider.parseShippingAddress(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelHelper.getInstance();

        // Initialize ViewModel
        quantityViewModel = new ViewModelProvider(this).get(QuantityPickerViewModel.class);

        // Built from the session and preferences this activity inherits.
        voucherReminderManager = new VoucherReminderManager(session, preferences);

        com.stripe.android.b_2 snackObserver = new com.stripe.android.b_2(this, 8);
        androidx.lifecycle.LiveDataObserver loadingObserver = new androidx.lifecycle.LiveDataObserver(this, 7);
        com.stripe.android.googlepaylauncher.ScreenObserver pickerObserver = new com.stripe.android.googlepaylauncher.ScreenObserver(this, 7);

        // The observers are bound to this activity's lifecycle, so they stop receiving updates
        // when it is destroyed.
        quantityViewModel.cart.observe(this, pickerObserver);
        quantityViewModel.cartStatus.observe(this, snackObserver);
        quantityViewModel.thresholdErrorResponse.observe(this, loadingObserver);
    }

    @Override
    public final void onDestroy() {
        // Unregisters here rather than in onStop, so events such as payment status still reach a
        // stopped activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PurchaseOrderHolder purchaseOrderHolder) throws Throwable {
        // A holder without an order id is ignored.
        if (purchaseOrderHolder.id == null) {
            CoreApplication application = CoreApplication.instance;
            return;
        }

        this.purchaseBody = purchaseOrderHolder.body;
        // Stores the body first so later status handling can use it, then places the order for the
        // current cartBackend.
        CartManager.placeOrder(this, purchaseOrderHolder.id.longValue(), this.cartBackend, this.purchaseBody, new CheckoutCallbacks(this));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            // Payment redirects use this scheme. The flag is cleared before the redirect is
            // handled because Android calls onNewIntent before onResume, and this stops onResume
            // from opening order history over the redirect result.
            if ("shoppayment2".equals(data.getScheme())) {
                currentStatus.set(false);
                paymentManager.handleRedirect(data, purchaseOrder);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (currentStatus.get()) {
            GooglePayHelper.openOrderHistory(this);
        }
    }

    @Override
    public final void onStart() {
        // The check avoids a second registration when onStart runs again while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusText statusText) {
        Intent mainIntent = new Intent();
        mainIntent.setClassName(this, "com.soltator.activities.MainActivity");
        // Built up front but started only in the cancelled case, as the screen under the order
        // details.
        mainIntent.addFlags(335577088);

        // Equality is tested from the constants, so a null status falls through to order history.
        if (Status.New.equals(statusText.status) || Status.Confirmed.equals(statusText.status)) {
            GooglePayHelper.openOrderConfirmation(
                    this, cartBackend, purchaseBody, purchaseOrder, paymentManager,
                    cartBackend.id, checkoutData, addressFormat,
                    statusText.text, true, true);
            return;
        }

        if (Status.Cancelled.equals(statusText.status)) {
            hideLoading();
            Intent orderIntent = new Intent();
            // The status text is passed on as the purchase id.
            orderIntent.setClassName(this, "com.soltator.marketsection.activities.OrderHistoryDetailsActivity");
            orderIntent.putExtra("purchase_id", statusText.text);
            
            // Starts main then order details as one stack, so back from the details lands on main.
            startActivities(new Intent[]{mainIntent, orderIntent});
            supportFinishAfterTransition();
            return;
        }

        // Any status other than New, Confirmed or Cancelled ends in order history.
        GooglePayHelper.openOrderHistory(this);
    }
}
