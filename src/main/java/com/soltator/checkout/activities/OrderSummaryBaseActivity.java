/*
 * Provides the shared order-summary checkout screen; subclasses supply the layout, cart, shipping
 * country and the steps of the flow. onCreate builds the view model, the error dialog, the Google
 * Pay button and the payment method list, and shows the loading view. It then requests the user
 * prefill for the shipping country, falling back to the session country, and observes the result.
 * Choosing a payment method lands in onResult, which switches between the Google Pay button and
 * the continue button and can turn continue into a place-order action. Google Pay and address
 * screen results return through onActivityResult, and order status arrives over EventBus between
 * onStart and onStop.
 */
package com.soltator.checkout.activities;

import app.util2.AppConfig;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.stripe.android.Stripe;
import com.soltator.activities.BaseActivity;
import com.soltator.checkout.R;
import com.soltator.checkout.viewmodels.OrderSummaryViewModel;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.Status;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.jsonModels.address.PrefillBase;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import app.addresses.PaymentMethodAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.callbacks.DismissCallback;
import app.events.StatusText;
import app.listeners.ActionClickListener;
import app.dialogs.DismissClickListener;
import app.observers.ObserverDispatcher;
import checkout3.CheckoutData;
import app.checkout2.AddressFormBuilder;
import app.checkout2.CheckoutAddressSection;
import app.checkout2.GooglePayHelper;
import app.checkout2.LegalTermsHelper;
import app.contracts.PageHost;
import app.addresses.model.CreditCardProvider;
import app.addresses.model.GooglePayProvider;
import app.addresses.model.PaymentMethod2;
import app.network3.UserSession;
import app.util2.CustomTabsLauncher;
import app.util2.ViewModelHelper;
import app.util2.VoucherReminderManager;
import address.PrefillCallback;
import com.google.android.gms.wallet.AutoResolveHelper;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;

public abstract class OrderSummaryBaseActivity extends BaseActivity implements PaymentMethod2.PaymentCallback, PageHost, PaymentMethod2.OrderListener {

    public static final int DEFAULT_RESULT_CODE = 0;

    /**
     * Filled from the PURCHASE_ORDER extra of an address result and then copied into
     * orderController.
     */
    public PurchaseOrderBody purchaseOrder;

    /**
     * Stays null until something assigns it. While null, refreshPaymentOptions resets the
     * selection instead of restarting orderController, and address results skip the prefill merge.
     */
    public AddressFormat addressFormat;

    // Set once the address format has loaded; onLoadData waits for it.
    public boolean termsAccepted;

    public final AppConfig appConfig = AppConfig.getInstance();

    // Cleared when the payment redirect arrives in onNewIntent
    public AtomicBoolean resultHandled = new AtomicBoolean();

    /**
     * Created in onCreate; onDestroy dismisses its reminder if it was created.
     */
    public VoucherReminderManager disposable;

    /**
     * Built lazily by getCustomTabsLauncher and reused after that.
     */
    public CustomTabsLauncher cachedHelper;

    public OrderSummaryViewModel viewModel;

    public TextView continueButton;

    /**
     * Default continue action. updateContinueButton puts it back after onResult has swapped in the
     * place-order listener.
     */
    public View.OnClickListener continueClickListener;

    public ViewGroup footerContainer;

    /**
     * Shown by onStart2 and hidden by onFinish.
     */
    public View loadingView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, which all read from it.
        setContentView(getLayoutId());

        ViewModelHelper.getInstance();
        viewModel = new ViewModelProvider(this).get(OrderSummaryViewModel.class);
        
        // Runs after viewModel is assigned, so subclasses can already use it while restoring
        // state.
        initState(savedInstanceState);

        new Stripe(this, getString(R.string.STRIPE_PUBLISHABLE_KEY));

        // Card provider that receives the purchase order from address results and is restarted by
        // refreshPaymentOptions.
        orderController = new CreditCardProvider();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.error);
        builder.setPositiveButton(android.R.string.ok, new DismissClickListener(2));

        // One dialog is built here and reused by showErrorDialog, which only changes its message.
        alertDialog = builder.create();

        continueButton = findViewById(R.id.continue_flow);
        footerContainer = findViewById(R.id.footer_container);
        loadingView = findViewById(R.id.loading);
        paymentMethodsList = findViewById(R.id.payment_methods);
        googlePayStub = findViewById(R.id.google_pay);
        deliveryPaymentContainer = findViewById(R.id.content_delivery_payment_container);

        disposable = new VoucherReminderManager(session, preferences);
        setupGooglePay();

        // Inflating the stub adds the Google Pay button to the hierarchy, so the findViewById
        // below can find it.
        googlePayStub.inflate();

        // The Google Pay button reports its tap through onPrepareView, then takes the Google Pay
        // path of proceedIfValid.
        findViewById(R.id.google_pay_button).setOnClickListener(v -> {
            onPrepareView();
            proceedIfValid();
        });

        // Use the address data passed in the launch extras, if any.
        Bundle extras = getIntent().getExtras();
        // Without the extra, an empty CheckoutData is used, so later steps start from a non-null
        // object.
        if (extras != null && extras.containsKey("ARG_ADDRESS_INTENT_DATA")) {
            addressIntentData = (CheckoutData) extras.getSerializable("ARG_ADDRESS_INTENT_DATA");
        } else {
            addressIntentData = new CheckoutData();
        }

        // Continue goes on through onClearData, the subclass's next step for the chosen method.
        continueClickListener = v -> onClearData();
        continueButton.setOnClickListener(continueClickListener);

        // The adapter is attached before setupPaymentMethods fills it. The selection listener is
        // set afterwards, so selection events reach this activity only once the methods are in
        // place.
        paymentMethodsList.setAdapter(paymentMethodsAdapter);
        setupPaymentMethods();
        paymentMethodsAdapter.selectionListener = this;

        // The loading view stays up until onFinish runs, for example when a Cancelled status
        // arrives.
        onStart2();
        OrderSummaryViewModel model = viewModel;

        String shippingCountry = getShippingCountry();

        if (shippingCountry == null) {
            shippingCountry = UserSession.getCountry4();
        }

        String countryCode = shippingCountry;

        SoltatorGoRestInterface api = model.api;

        // PrefillCallback stores the response in the view model, and it reaches this screen
        // through the getPrefill observer registered next.
        api.getUserPrefill(countryCode).enqueue(new PrefillCallback(model));

        model.getPrefill().observe(this, new ObserverDispatcher(this, 15));

        // Receives getShippingCountry() directly rather than the fallback country computed above,
        // so it can get null.
        GooglePayHelper.requireAgeVerification(this, getShippingCountry(), null);
    }

    public abstract String getShippingCountry();

    public abstract void onPrepareView();

    /**
     * Reads the initial state from the saved instance state.
     */
    public abstract void initState(Bundle savedInstanceState);

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation finishes this screen with its exit transition and returns true to
            // consume the event.
            supportFinishAfterTransition();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public abstract int getLayoutId();

    @Override
    public final void onStart() {
        super.onStart();

        // Registered only while started, so status events posted while the screen is stopped are
        // not received by onEventMainThread.
        EventBus.getDefault().register(this);
    }

    public abstract void onLoadData();

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    @Override
    public final void onDestroy() {
        if (disposable != null) {
            disposable.dismissReminder();
        }
        super.onDestroy();
    }

    public abstract void onClearData();

    public abstract void setupGooglePay();

    public abstract void setupPaymentMethods();

    public abstract void onPaymentSelected(final PaymentMethod2 payment);

    @Override
    public synchronized void onResult(PaymentMethod2 paymentMethod2, boolean isLegalReminded) {

        final CartBackend cart = paymentHelper.cartBackend;
        if (cart != null && cart.show3DSInfo(paymentHelper.appConfig) && !(paymentMethod2 instanceof GooglePayProvider)) {
            paymentHelper.threeDsContainer.setVisibility(View.VISIBLE);
        } else {
            paymentHelper.threeDsContainer.setVisibility(View.GONE);
        }


        if (paymentMethod2 instanceof GooglePayProvider || TextUtils.isEmpty(paymentHelper.addressInfoLayout.getEditText().getText().toString())) {
            paymentHelper.addressInfoLayout.setVisibility(View.GONE);
        } else {
            paymentHelper.addressInfoLayout.setVisibility(View.VISIBLE);
        }

        if (paymentMethod2 instanceof GooglePayProvider) {
            // Show a Google Pay button instead

            continueButton.setVisibility(View.INVISIBLE);
            googlePayStub.setVisibility(View.VISIBLE);

            // With Google Pay, the delivery instruction fields and updateCardInfo apply only when
            // a cart exists and supports delivery instructions.
            if (getShoppingCart() != null && getShoppingCart().supportsDeliveryInstructions()) {
                paymentHelper.headingView.setVisibility(View.VISIBLE);
                paymentHelper.instructionsLayout.setVisibility(View.VISIBLE);
                paymentHelper.updateCardInfo(paymentMethod2);
            }

            LegalTermsHelper.bindLegalSection(footerContainer, getShippingCountry(), getShoppingCart(), this);

        } else {

            continueButton.setVisibility(View.VISIBLE);
            googlePayStub.setVisibility(View.GONE);

            // Other methods hide the legal block unless isLegalReminded binds it again below.
            footerContainer.findViewById(R.id.legal_container).setVisibility(View.GONE);
            paymentHelper.updateCardInfo(paymentMethod2);

            // For a credit card, the agree text and the total are hidden but keep their space; any
            // other method shows them.
            findViewById(R.id.i_agree).setVisibility(paymentMethod2 instanceof CreditCardProvider ? View.INVISIBLE : View.VISIBLE);
            setTotalVisibility(!(paymentMethod2 instanceof CreditCardProvider));

            // When isLegalReminded is true, the button becomes Place order and its click goes to
            // ActionClickListener with the chosen method, which is also stored in
            // addressIntentData. Otherwise the button returns to the continue label and
            // continueClickListener.
            if (isLegalReminded) {
                LegalTermsHelper.bindLegalSection(footerContainer, getShippingCountry(), getShoppingCart(), this);
                findViewById(R.id.i_agree).setVisibility(View.VISIBLE);
                setTotalVisibility(true);
                showPlaceOrderButton();
                continueButton.setText(R.string.place_order);
                continueButton.setOnClickListener(new ActionClickListener(15, this, paymentMethod2));

                addressIntentData.paymentMethod = paymentMethod2;
            } else {
                updateContinueButton();
            }
        }
    }

    public abstract void showPlaceOrderButton();

    public void proceedIfValid() {
        // Returns without feedback when the cart requires delivery instructions and no notes were
        // entered; otherwise the legal agreement check decides through DismissCallback.
        if (getShoppingCart() != null && getShoppingCart().isDeliveryInstructionsRequired() && TextUtils.isEmpty(addressIntentData.notes)) {
            return;
        }

        LegalTermsHelper.validateLegalAgreement(footerContainer, new DismissCallback(this, 23));
    }

    public abstract void onOrderPlaced(String id);

    public abstract void checkOrderStatus();

    public abstract void onFinishFlow();

    public abstract void onInitialize();

    @Override
    public final CustomTabsLauncher getCustomTabsLauncher() {
        if (cachedHelper == null) {
            cachedHelper = new CustomTabsLauncher(this);
        }
        return cachedHelper;
    }

    public void onStart2() {
        // Locks the activity's monitor, the same lock taken by the synchronized onResult and
        // refreshPaymentOptions.
        synchronized (this) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void onFinish() {
        synchronized (this) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onError() {
        Log.e("OrderSummaryBaseActivity", "onError");
    }

    public abstract CartBackend getShoppingCart();

    /**
     * Shown for Google Pay and hidden for other methods by onResult.
     */
    public ViewStub googlePayStub;

    public CreditCardProvider orderController;

    public AlertDialog alertDialog;

    public View deliveryPaymentContainer;

    public RecyclerView paymentMethodsList;

    /**
     * Holds the cart and address views used by onResult; onActivityResult skips its updates when
     * this is null.
     */
    public CheckoutAddressSection paymentHelper;

    /**
     * Checkout data shared with the address screens. It is replaced by their results and written
     * back into this activity's intent.
     */
    public CheckoutData addressIntentData;

    public boolean isProcessing;

    /**
     * Holds the payment methods and the current selection, which onActivityResult,
     * refreshPaymentOptions and updateContinueButton read.
     */
    public final PaymentMethodAdapter paymentMethodsAdapter = new PaymentMethodAdapter();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 4456:
                // On success with data, the loading view is shown, the result is handed to the
                // selected method, and the parsed shipping address and the method are copied into
                // addressIntentData.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        onStart2();
                        paymentMethodsAdapter.getSelectedPaymentMethod().handleIntent(data);

                        addressIntentData.shippingAddress = GooglePayProvider.parseShippingAddress(data);
                        addressIntentData.paymentMethod = paymentMethodsAdapter.getSelectedPaymentMethod();
                    }
                } else if (resultCode == 1) {
                    // Result code 1 reads the wallet status code from the intent and shows it in a
                    // long toast after the unavailable message.
                    int status = AutoResolveHelper.getStatusFromIntent(data).getStatusCode();
                    GooglePayHelper googlePayHelper = GooglePayHelper.instance;
                    Toast.makeText(this, getString(com.soltator.views.R.string.google_wallet_unavailable) + "\n" + getString(com.soltator.views.R.string.error_code, status), Toast.LENGTH_LONG).show();
                }
                break;
            case 1010:
                // Relaunches the delivery address screen with paymentHelper's cart details; the
                // cart id is passed as null when there is no cartBackend.
                if (resultCode == RESULT_OK && paymentHelper != null) {
                    CartBackend cart = paymentHelper.cartBackend;
                    AddressFormBuilder.launchDeliveryAddressActivity(paymentHelper.activity, paymentHelper.cartToken, paymentHelper.cartLabel, cart != null ? Long.valueOf(cart.id) : null, paymentHelper.shoppingCartId, paymentHelper.addressIntentData, null, paymentHelper.deliveryNote, false);
                }
                break;
            case 1003:
            case 1004:
                // Both request codes share this handler. New checkout data replaces
                // addressIntentData and is put back into the activity's intent, so later
                // getIntent() reads here see it.
                if (resultCode == RESULT_OK && data != null) {
                    if (data.hasExtra("ARG_ADDRESS_INTENT_DATA")) {
                        addressIntentData = (CheckoutData) data.getSerializableExtra("ARG_ADDRESS_INTENT_DATA");

                        Intent intent = getIntent();

                        if (intent == null) {
                            intent = new Intent();
                        }

                        intent.putExtra("ARG_ADDRESS_INTENT_DATA", addressIntentData);

                        setIntent(intent);

                        if (paymentHelper != null) {
                            paymentHelper.addressIntentData = addressIntentData;
                            paymentHelper.updateViews(true);
                        }

                        // Missing prefill, billing and shipping parts are created first so the
                        // assignments below cannot hit null. Non-empty shippingFields become the
                        // billing address, the customer is copied to billing, and non-empty
                        // fieldErrors become the shipping address.
                        if (addressFormat != null) {
                            if (addressIntentData != null) {
                                if (addressFormat.prefill == null) {
                                    addressFormat.prefill = new Prefill();
                                }

                                if (addressFormat.prefill.getBilling() == null) {
                                    addressFormat.prefill.setBilling(new PrefillBase());
                                }

                                if (addressFormat.prefill.getShipping() == null) {
                                    addressFormat.prefill.setShipping(new PrefillBase());
                                }

                                if (addressIntentData.shippingFields != null && !addressIntentData.shippingFields.isEmpty()) {
                                    addressFormat.prefill.getBilling().address = addressIntentData.shippingFields;
                                }

                                if (addressFormat.prefill.getBilling() != null) {
                                    addressFormat.prefill.getBilling().customer = addressIntentData.customer;
                                }

                                if (addressIntentData.fieldErrors != null && !addressIntentData.fieldErrors.isEmpty()) {
                                    addressFormat.prefill.getShipping().address = addressIntentData.fieldErrors;
                                }
                            }

                            // Restarts the selected method with the merged format; this happens
                            // only when addressFormat is non-null.
                            paymentMethodsAdapter.getSelectedPaymentMethod().start(getShoppingCart(), addressFormat, this);
                        }
                    }

                    // Checked on its own, so one result can carry both address data and a purchase
                    // order.
                    if (data.hasExtra("PURCHASE_ORDER")) {
                        purchaseOrder = (PurchaseOrderBody) data.getSerializableExtra("PURCHASE_ORDER");

                        if (purchaseOrder != null) {
                            orderController.purchaseOrder = purchaseOrder;
                        }
                    }
                }
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void updateContinueButton() {
        // The selected method's titleRes string fills the placeholder of continue_with_, and the
        // default continue listener is restored.
        continueButton.setText(getString(R.string.continue_with_, getString(paymentMethodsAdapter.getSelectedPaymentMethod().titleRes)));
        continueButton.setOnClickListener(continueClickListener);
    }

    /*
     * Event bus callbacks
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusText statusText) {
        // Main screen intent with flags that clear the existing task; it is used only in the
        // Cancelled branch.
        final Intent mainActivity = new Intent();
        mainActivity.setClassName(OrderSummaryBaseActivity.this, "com.soltator.activities.MainActivity");
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // New or Confirmed passes the status text on as the order id. Cancelled opens the main
        // screen with the order details on top, passing the text as purchase_id. Any other status
        // checks again through checkOrderStatus.
        if (Status.New.equals(statusText.status) || Status.Confirmed.equals(statusText.status)) {
            onOrderPlaced(statusText.text);
        } else if (Status.Cancelled.equals(statusText.status)) {
            onFinish();
            final Intent orderDetails = new Intent();
            orderDetails.setClassName(OrderSummaryBaseActivity.this, "com.soltator.marketsection.activities.OrderHistoryDetailsActivity");
            orderDetails.putExtra("purchase_id", statusText.text);
            startActivities(new Intent[]{mainActivity, orderDetails});
            supportFinishAfterTransition();
        } else {
            checkOrderStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (resultHandled.get()) {
            checkOrderStatus();
        }
    }

    public synchronized void refreshPaymentOptions() {
        // With a loaded address format, orderController is restarted with it and its result goes
        // to a CallbackDispatcher.
        if (addressFormat != null) {
            /*
             * address format is initialized, so we can refresh.
             */
            orderController.start(getShoppingCart(), addressFormat, new com.facebook.appevents.ml.CallbackDispatcher(this, 23));
        } else {
            /*
             * Reset the selection to the first payment method.
             */
            for (PaymentMethod2 paymentMethod : paymentMethodsAdapter.methods) {
                // Without a format, every method is unmarked and only the first is marked pending.
                // An empty list throws there and is ignored, and the list is redrawn either way.
                paymentMethod.pending = false;
            }

            try{
                paymentMethodsAdapter.methods.get(0).pending = true;
            }catch (Exception ignored){}

            paymentMethodsAdapter.notifyDataSetChanged();
        }

        // Restart the selected payment method
        try{
            // The selected method is then restarted in both cases, with addressFormat possibly
            // null; any exception is swallowed.
            paymentMethodsAdapter.getSelectedPaymentMethod().start(getShoppingCart(), addressFormat, this);
        }catch (Exception ignored){}
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only redirects with the shoppayment2 scheme change the flag; any other new intent
        // leaves it as it is.
        if (intent != null && intent.getData() != null && "shoppayment2".equals(intent.getData().getScheme())) {
            // Checked in onResume; while still set, the order status is checked again.
            resultHandled.set(false);
        }
    }

    public final void setTotalVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the space of the total row, so the layout does not
        // shift.
        findViewById(R.id.lbl_order_total).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.order_total).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     *
     * @param title response title
     */
    public final void showErrorDialog(final String title) {
        // While the dialog is already showing, the new message is dropped rather than replacing
        // the current one.
        if (!alertDialog.isShowing()) {
            alertDialog.setMessage(title);

            // The message view can be null before the dialog's first show; then setMessage alone
            // supplies the text.
            TextView messageTextView = alertDialog.findViewById(android.R.id.message);

            if (messageTextView != null) {
                messageTextView.setText(title);
            }

            alertDialog.show();
        }
    }
}
