/*
 * Runs the wine-club signup screen. It reads the club, an optional preview case and a starting
 * price tier from the launching intent, then lets the user pick a price option and pay with a
 * typed card, a stored card or Google Pay. selectOption sets wineClubOptions and the adapter's
 * total, and onLoadData, proceedIfValid, onPaymentSelected and onOrderPlaced all read those values
 * later. Card payments confirm a Stripe setup intent with wineClubPayment's client secret. Results
 * come back through onActivityResult. A placed order opens the success screen and closes this one.
 */
package com.soltator.checkout.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.g_2;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.wallet.PaymentData;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.model.Address;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.soltator.CoreApplication;
import com.soltator.checkout.R;
import com.soltator.checkout.jsonModels.google.GooglePaymentMethod;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.jsonModels.WineClubPayment;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.AddressMappingField;
import com.soltator.jsonModels.address.PaymentMethod;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;

import app.callbacks.SurveyFragmentHolder;

import checkout.WineClubMenuClickListener;

import app.addresses.WineClubFaqAdapter;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.checkout2.AddressFormBuilder;
import app.checkout2.CheckoutAddressSection;
import app.checkout2.GooglePayHelper;
import app.checkout2.LegalTermsHelper;
import app.checkout2.StripePaymentHelper;
import app.checkout2.WineClubSummaryBinder;
import app.checkout2.WineClubs;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.addresses.model.GooglePayProvider;
import app.addresses.model.PaymentMethod2;

import events.DrinkingWindowEvent;

import converters.JsonUtil;

import app.analytics.AnalyticsTracker;
import app.analytics.FunnelStep;
import app.analytics.SimpleOption;

import checkout3.CheckoutData;

import faq.FaqItem;

import itemdecor.DividerDecoration;

import app.dispatch3.DispatchRunnable;
import app.dispatch3.IndexedTask;

import app.locale2.LocaleProvider;

import app.network3.UserSession;

import tasks.GooglePayOrderTask;

public class WineClubOrderSummaryActivity extends OrderSummaryBaseActivity {

    private static final String TAG = "WineClubOrderSummaryActivity";

    /**
     * Either Stripe request code stores a returned card. The Google Pay code is parsed as payment
     * data. Any other code goes to Stripe's setup-result handling.
     */
    private static final int STRIPE_UI_REQUEST_CODE = 1003;
    private static final int STRIPE_CARD_REQUEST_CODE = 1004;
    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 4456;

    /**
     * Read from the "wine_club_id" extra. It is 0 when a launch carries only a data URI and no
     * extras.
     */
    public long wineClubId;
    public WineClub wineClub;
    public MixedCaseWithCosts mixedCase;
    /**
     * The price option chosen in selectOption. It is null until then, and onLoadData returns early
     * while it is null.
     */
    public WineClubOptions wineClubOptions;
    /**
     * Supplies the client secret for setup-intent confirmation. When it is null, the typed-card
     * path shows an error and finishes, and the stored-card path does nothing.
     */
    public WineClubPayment wineClubPayment;
    public Group priceAndPaymentGroup;
    public SpannableTextView maximumPriceAverage;
    public RecyclerView faqRecyclerView;
    public View yourFirstBox;
    public View maximumPriceContainer;
    public TextView paymentContainerInfo;
    public TextView maximumPriceContainerDescription;
    /**
     * Index into wineClub.options that init preselects. It defaults to 1, the second option, so
     * the list needs more than priceTier entries or selectOption throws.
     */
    public int priceTier = 1;

    public StripePaymentHelper stripeHelper;
    /**
     * Set only when a Stripe request returns RESULT_OK with a "card" extra. A non-null value makes
     * onPaymentSelected take the typed-card branch.
     */
    public PaymentMethodCreateParams.Card card;

    /**
     * Non-null only after the Google Pay readiness check succeeds. It is also reported as "Google
     * Pay enabled" in analytics.
     */
    public GooglePayProvider googlePayItem;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_wine_club_order_summary;
    }

    /**
     * Needs a selected option. It falls back to the locale's currency when the option has none;
     * for example, a null option currency with a Germany locale yields "EUR".
     */
    public final String getCurrencyCodeOrDefault() {
        Currency currency = wineClubOptions.currencyCode != null
                ? wineClubOptions.currencyCode
                : Currency.getInstance(LocaleProvider.getInstance().getLocale());
        return currency.getCurrencyCode();
    }

    @Override
    public final String getShippingCountry() {
        return UserSession.getCountryCode();
    }

    /**
     * Google Pay path. It logs the subscribe action, then starts the payment sheet for the
     * selected option's price and currency. A JSONException is only logged, so the sheet simply
     * does not appear.
     */
    @Override
    public final void proceedIfValid() {
        onStart2();
        AnalyticsTracker.getInstance()
                .track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION,
                        "Club ID", wineClubId,
                        "Type", "Price and payment",
                        "Payment method", "Google Pay",
                        "Action", "Subscribe");
        try {
            GooglePayHelper.startPaymentFlow(this, GooglePayHelper.createPaymentDataRequest(wineClubOptions.price, wineClubOptions.currencyCode, "Soltator", getString(R.string.STRIPE_PUBLISHABLE_KEY)));
        } catch (JSONException e) {
            Log.e(TAG, "JSONException", e);
        }
    }

    @Override
    public final void initState(Bundle state) {
        // The fullscreen layout flag lets content draw behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // && binds tighter than ||, so the screen closes when there is no intent, or when the
        // intent has neither the club id extra nor a data URI.
        if (getIntent() == null || !getIntent().hasExtra("wine_club_id") && getIntent().getData() == null) {
            supportFinishAfterTransition();
        } else {
            // A data-URI launch may have no extras. The empty bundle then gives id 0, a null club
            // and null case, and tier 1.
            Bundle arguments = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            wineClubId = arguments.getLong("wine_club_id", 0L);
            wineClub = (WineClub) arguments.getSerializable("wine_club");
            mixedCase = (MixedCaseWithCosts) arguments.getSerializable("mixed_case");
            priceTier = arguments.getInt("price_tier", 1);

            stripeHelper = new StripePaymentHelper(this);

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setElevation(0.0f);
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setTitle(R.string.join_the_club);
            }
            ViewUtils.setActionBarTypeface(this, toolbar);
            priceAndPaymentGroup = findViewById(R.id.price_payment_group);
            maximumPriceAverage = findViewById(R.id.maximum_price_average);
            faqRecyclerView = findViewById(R.id.wine_club_faq_recycler_view);
            yourFirstBox = findViewById(R.id.your_first_box);
            maximumPriceContainer = findViewById(R.id.maximum_price_container);
            paymentContainerInfo = findViewById(R.id.payment_container_info);
            maximumPriceContainerDescription = findViewById(R.id.maximum_price_container_description);

            // The maximum-price container is hidden whenever a club object was passed in. init
            // binds its description only while it stays visible.
            if(wineClub != null) {
                maximumPriceContainer.setVisibility(View.GONE);
            }

            // Runs the g_2 task with this activity off the main thread. shutdown right after
            // submitting still lets the queued task finish.
            ExecutorService initExecutor = Executors.newSingleThreadExecutor();
            initExecutor.execute(new g_2(this,  19));
            initExecutor.shutdown();

            // Removing the sticky DrinkingWindowEvent stops subscribers that register later from
            // receiving a leftover one.
            EventBus.getDefault().removeStickyEvent(DrinkingWindowEvent.class);
        }
    }

    @Override
    public final void onInitialize() {

    }

    @Override
    public final synchronized void onLoadData() {

        if (wineClub == null || wineClubOptions == null || !termsAccepted) {
            return;
        }

        paymentHelper = new CheckoutAddressSection(this, UserSession.getCountryCode(), getCurrencyCodeOrDefault(), null, wineClubId, addressFormat, deliveryPaymentContainer, addressIntentData, "Review order", true, appConfig);
        paymentHelper.updateViews(true);
    }

    @Override
    public final void onPrepareView() {

    }

    /**
     * Opens the main screen by class name with "show_tab" set to 4, so this code needs no
     * compile-time reference to that class. It then closes this screen.
     */
    @Override
    public final void checkOrderStatus() {

        Intent openMainActivity = new Intent();
        openMainActivity.setClassName(this, "com.soltator.activities.MainActivity");
        openMainActivity.putExtra("show_tab", 4);
        startActivity(openMainActivity);

        supportFinishAfterTransition();
    }

    @Override
    public final void onClearData() {
        // Runs the legal-agreement check against the footer views, passing a SurveyFragmentHolder
        // built around this activity as the callback.
        LegalTermsHelper.validateLegalAgreement(footerContainer, new SurveyFragmentHolder(this, 17));
    }

    @Override
    public final void onFinishFlow() {
    }

    @Override
    public final void showPlaceOrderButton() {
    }

    /**
     * Reloads the checkout section, then logs a show event. The "Prefill" value is "None" unless
     * the address prefill is complete and a customer exists. In that case it is "Full" for a
     * stored CARD method and "Partial-Shipping" for any other type.
     */
    @Override
    public final synchronized void refreshPaymentOptions() {
        super.refreshPaymentOptions();
        onLoadData();

        String fullHide = "None";

        if (AddressFormBuilder.isPrefillComplete(addressFormat) && addressIntentData.customer != null) {
            fullHide = PaymentMethod.CARD.equals(addressIntentData.customer.stripePaymentMethodType) ? "Full" : "Partial-Shipping";
        }

        AnalyticsTracker.getInstance()
                .track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_SHOW,
                        "Club ID", wineClubId,
                        "Type", "Price and payment",
                        "Google Pay enabled", googlePayItem != null,
                        "Prefill", fullHide,
                        "Preview present",mixedCase != null);
    }

    @Override
    public final void onOrderReady(PurchaseOrderBody purchaseOrder) {

    }

    @Override
    public final void setupGooglePay() {
        // Points the base class's Google Pay stub at the subscribe-styled button layout before it
        // is inflated.
        googlePayStub.setLayoutResource(R.layout.subscribe_with_googlepay_button);
    }

    /**
     * Adds the order controller as a payment method first. When Google Pay is available in the
     * user's country, the readiness callback may insert it at index 0 so it lists first.
     */
    @Override
    public final void setupPaymentMethods() {
        paymentMethodsAdapter.methods.add(orderController);

        if (GooglePayHelper.isPaymentMethodAvailable(UserSession.getCountryCode())) {
            GooglePayHelper.getInstance().checkReadyToPay(this, new GooglePayHelper.GooglePayCallback() {
                @Override
                public void onSuccess() {
                    googlePayItem = new GooglePayProvider();
                    paymentMethodsAdapter.methods.add(0, googlePayItem);
                    paymentMethodsAdapter.notifyItemInserted(0);
                    refreshPaymentOptions();
                }

                @Override
                public void onFailure() {
                    refreshPaymentOptions();
                }
            });
        }

        // Runs right away, without waiting for the readiness check. When the check runs, the
        // callback refreshes again on either outcome, so the show event can fire twice, first with
        // Google Pay reported as disabled.
        refreshPaymentOptions();
    }

    /**
     * index must be valid in wineClub.options. The adapter total becomes the option price. Coupon,
     * coupon code and cart id are cleared so no earlier discount carries over to the new total.
     */
    public final void selectOption(int index) {
        AnalyticsTracker.getInstance()
                .track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION,
            "Club ID", wineClubId,
            "Type", "Price and payment",
            "Action", "Price tier");

        wineClubOptions = wineClub.options.get(index);
        maximumPriceAverage.setText(getString(R.string.wine_club_maximum_average, android.support.v4.media.a_2.formatAveragePrice(wineClubOptions.averagePrice, wineClubOptions.currencyCode)));

        paymentMethodsAdapter.total = wineClubOptions.price;
        paymentMethodsAdapter.coupon = null;
        paymentMethodsAdapter.couponCode = "";
        paymentMethodsAdapter.cartId = null;
    }

    public final void init() {
        // Builds the price-option lists under the container and routes taps to selectOption. It
        // then preselects priceTier and reveals the price and payment group.
        WineClubs.setupPriceRecyclers((ViewGroup) findViewById(R.id.container), wineClub.options, 1, this::selectOption);
        selectOption(priceTier);
        priceAndPaymentGroup.setVisibility(View.VISIBLE);

        // The FAQ order is fixed. The preview question is added only when a preview case was
        // passed in.
        ArrayList<FaqItem> faqList = new ArrayList<>();
        faqList.add(FaqItem.HOW_DOES_IT_WORK);
        faqList.add(FaqItem.WHAT_IS_MY_TASTE_PROFILE);
        if (mixedCase != null) {
            faqList.add(FaqItem.HOW_DO_I_PREVIEW_THE_REST_OF_MY_BOXES);
        }
        faqList.add(FaqItem.CAN_I_CHOSE_MY_WINES);
        faqList.add(FaqItem.WHAT_IF_I_DONT_LIKE_THE_WINES_I_RECEIVE);
        faqRecyclerView.setAdapter(new WineClubFaqAdapter(wineClubId, faqList));

        final DividerDecoration dividerDecoration = new DividerDecoration(this);
        dividerDecoration.setDivider(ContextCompat.getDrawable(this, R.drawable.divider_smoke_bright));
        faqRecyclerView.addItemDecoration(dividerDecoration);

        if (mixedCase != null) {
            // Binds the first-box summary using the option selected just above.
            WineClubSummaryBinder.bindOfferSummary(mixedCase, yourFirstBox, wineClubOptions);
        }

        // Now that an option is selected, this can build the checkout section, but it still waits
        // for accepted terms.
        onLoadData();

        // The payment info text always uses the first option's send-box interval, whatever tier is
        // selected.
        if (wineClub != null && wineClub.options != null && !wineClub.options.isEmpty()) {
            WineClubOptions options = wineClub.options.get(0);
            if (options.sendBoxInterval != null) {
                String paymentContainerInfoText = getResources().getString(R.string.wine_club_payment_info, options.sendBoxInterval);
                paymentContainerInfo.setText(paymentContainerInfoText);
            }
        }

        if(maximumPriceContainer.getVisibility() == View.VISIBLE) {
            WineClubs.bindSendBoxInterval(maximumPriceContainerDescription, R.string.wine_club_price_description, wineClub);
        }
    }

    /**
     * Requires a selected payment method and option. It logs the success, opens the subscription
     * success screen with the address data and currency, then closes this screen.
     */
    @Override
    public final void onOrderPlaced(String orderId) {
        PaymentMethod2 paymentMethod = paymentMethodsAdapter.getSelectedPaymentMethod();
        AnalyticsTracker
                .getInstance()
                .track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_SHOW,
                        "Club ID", wineClubId,
                        "Payment", getString(paymentMethod.titleRes),
                        "Price", wineClubOptions.price,
                        "Type", "Success subscription");

        Intent intent = new Intent(this, WineClubSubscriptionSuccessActivity.class);
        intent.putExtra("wine_club_id", wineClubId);
        intent.putExtra("ARG_ADDRESS_FORMAT_AUTOCOMPLETE", addressFormat);
        intent.putExtra("ARG_ADDRESS_INTENT_DATA", addressIntentData);

        // Prefers the preview case's currency. Otherwise it falls back to the selected option's
        // currency or the locale's currency.
        String currencyCode;
        if (mixedCase != null && mixedCase.currencyCode != null) {
            currencyCode = mixedCase.currencyCode.getCurrencyCode();
        } else {
            currencyCode = getCurrencyCodeOrDefault();
        }
        intent.putExtra("CurrencyCode", currencyCode);

        // The preview case and the chosen option are passed on only when a preview exists.
        if (this.mixedCase != null) {
            intent.putExtra("mixed_case", this.mixedCase);
            intent.putExtra("ARG_SELECTED_OPTION", this.wineClubOptions);
        }

        startActivity(intent);
        supportFinishAfterTransition();

        // "Club Tier" carries the option price as text, not the tier index.
        CoreApplication.instance.trackSimpleEvent(FunnelStep.WINE_CLUB_SIGN_UP,
                new SimpleOption("Club ID", true, String.valueOf(wineClubId)),
                new SimpleOption("Club Tier", true, String.valueOf(this.wineClubOptions.price)));
    }

    @Override
    public final CartBackend getShoppingCart() {
        // Signup has no cart, so callers in the base class receive null.
        return null;
    }

    @Override
    public final synchronized void onResult(PaymentMethod2 paymentMethod, boolean isValid) {

        // a prefilled billing method that is not a card cannot activate the subscription
        if (addressFormat != null
                && addressFormat.prefill != null
                && addressFormat.prefill.getBilling() != null
                && addressFormat.prefill.getBilling().customer != null
                && addressFormat.prefill.getBilling().customer.stripePaymentMethodType != null
                && !PaymentMethod.CARD.equals(addressFormat.prefill.getBilling().customer.stripePaymentMethodType)) {
            isValid = false;
        }

        // The base class gets the possibly downgraded validity before the total is hidden. The
        // button is relabelled only for a valid method, so a non-card prefill keeps the default
        // label.
        super.onResult(paymentMethod, isValid);

        setTotalVisibility(false);

        if (isValid) {
            continueButton.setText(R.string.activate_subscription);
        }
    }

    @Override
    public final void onPaymentSelected(PaymentMethod2 paymentMethod) {
        AnalyticsTracker
                .getInstance()
                .track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION,
                        "Club ID", wineClubId,
                        "Type", "Price and payment",
                        "Payment method", "Card",
                        "Action", "Subscribe");

        onStart2();

        if (card != null) { //user has typed in a card
            // Stores the option price as the amount, with no coupon or cart, on the chosen method.
            paymentMethod.storeParams(wineClubOptions.price, null, "", null);
            AddressFormat addressFormat = this.addressFormat;
            CheckoutData checkoutData = addressIntentData;
            // Billing details come from the shipping fields. Each key is looked up through the
            // address format's mapping, for example the STATE mapping gives the field key whose
            // value becomes the state.
            com.stripe.android.model.PaymentMethod.BillingDetails billingDetails = (new com.stripe.android.model.PaymentMethod.BillingDetails.Builder()
                    .setAddress(
                            (new Address.Builder())
                                    .setState(checkoutData.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.STATE)))
                                    .setCity(checkoutData.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.CITY)))
                                    .setCountry(checkoutData.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.COUNTRY_CODE)))
                                    .setPostalCode(checkoutData.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.POSTAL_CODE)))
                                    .setLine1(checkoutData.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.STREET)))
                                    .setLine2(checkoutData.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.STREET2)))
                                    .build()))
                    .setEmail(checkoutData.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.EMAIL_ADDRESS)))
                    .setName(checkoutData.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.NAME)))
                    .setPhone(checkoutData.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.PHONE_NUMBER)))
                    .build();

            PaymentMethodCreateParams createParams = PaymentMethodCreateParams.create(this.card, billingDetails);
            // A setup intent cannot be confirmed without the client secret. In that case the user
            // sees a generic error and the screen closes.
            if (wineClubPayment != null) {
                stripeHelper.confirmSetup(createParams, wineClubPayment.clientSecret);
            } else {
                CoreApplication.showToast(R.string.error);
                supportFinishAfterTransition();
            }
        } else { //user has set up stored card
            // Assumes the prefill billing customer is present whenever no card was typed.
            if (PaymentMethod.CARD.equals(this.addressFormat.prefill.getBilling().customer.stripePaymentMethodType)) { //stripe card
                if (wineClubPayment != null) {
                    String stripePaymentMethodId = this.addressFormat.prefill.getBilling().customer.stripePaymentMethodId;
                    String clientSecret = wineClubPayment.clientSecret;
                    ConfirmSetupIntentParams confirmParams = ConfirmSetupIntentParams.create(stripePaymentMethodId, clientSecret);
                    Context context = stripeHelper.activity;
                    // The publishable key is set on PaymentConfiguration before confirming, using
                    // the helper's activity as context.
                    PaymentConfiguration.init(context, context.getString(R.string.STRIPE_PUBLISHABLE_KEY));
                    stripeHelper.stripe.confirmSetupIntent(stripeHelper.activity, confirmParams);
                }
            } else {
                // A stored non-card method starts no payment. onResult has already marked such a
                // prefill invalid.
                Log.w(TAG, "stripePaymentMethodType is not of type CARD - ignoring...");
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A Stripe UI result only stores the card. There is no return here, so it also reaches
        // Stripe's setup handling and the base class.
        if (requestCode == STRIPE_UI_REQUEST_CODE || requestCode == STRIPE_CARD_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null && data.hasExtra("card")) {
                card = data.getParcelableExtra("card");
            }
        } else if (requestCode == LOAD_PAYMENT_DATA_REQUEST_CODE) {
            try {
                // If the result carries no payment data, getFromIntent yields null and the next
                // line throws. The catch turns that into onFinish.
                PaymentData paymentData = PaymentData.getFromIntent(data);
                JSONObject googlePayJSON = new JSONObject(paymentData.toJson());
                PaymentMethodCreateParams params = PaymentMethodCreateParams.createFromGooglePay(googlePayJSON);
                GooglePaymentMethod googlePaymentMethod = JsonUtil.fromJson(googlePayJSON.toString(), GooglePaymentMethod.class);
                GooglePayProvider googlePayProvider = new GooglePayProvider();

                // A new order body with empty shipping and payment address maps replaces any
                // earlier one before the background task uses it.
                purchaseOrder = new PurchaseOrderBody();
                purchaseOrder.shipping.fullAddress = new HashMap<>();
                purchaseOrder.payment.fullAddress = new HashMap<>();

                ExecutorService executor = Executors.newSingleThreadExecutor();
                // GooglePayOrderTask gets the activity, a new provider, the parsed method and the
                // Stripe params, and runs on its own thread. shutdown still lets it finish.
                executor.execute(new GooglePayOrderTask(this, googlePayProvider, googlePaymentMethod, params, 2));
                executor.shutdown();
            } catch (Exception e) {
                Log.e(TAG, "Exception", e);
                onFinish();
            }
            // Google Pay results skip Stripe's setup handling and the base class.
            return;
        }

        // Any other result goes to Stripe's setup handling. Success and error are passed, with
        // this callback, to the UI thread, because views may only change there.
        stripeHelper.stripe.onSetupResult(requestCode, data, new SetupCallback() {
            public void onSuccess(SetupIntentResult result) {
                WineClubOrderSummaryActivity.this.runOnUiThread(new DispatchRunnable(17, this, result));

            }

            public void onError(Exception e) {
                WineClubOrderSummaryActivity.this.runOnUiThread(new IndexedTask(12, this, e));
            }
        });

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The setup-intent result callback; the result handlers reach this screen through outer.
     */
    public abstract class SetupCallback implements ApiResultCallback<SetupIntentResult> {
        public final WineClubOrderSummaryActivity outer = WineClubOrderSummaryActivity.this;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.support, menu);
        menu.findItem(R.id.action_support).setOnMenuItemClickListener(new WineClubMenuClickListener(this));
        return true;
    }
}
