/*
 * Collects a billing address and, while card entry is visible, a new card for one checkout.
 * onCreate reads the launch extras, settles on a country, and asks the view model for that
 * country's address format. The country picker and card scanner results both come back through
 * onActivityResult and fillCardDetails. A country change there reloads the format. Continue either
 * returns the updated CheckoutData at once, or builds Stripe CardParams and hands them to the view
 * model, and PaymentResultObserver handles the outcome. addressIntentData is the shared state that
 * every one of these paths reads and changes.
 */
package checkout;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.stripe.android.model.CardParams;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.checkout.R;
import com.soltator.checkout.viewmodels.BillingAddressViewModel;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Customer;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.ViewUtils;

import app.checkout2.CartAnalytics;

import app.addresses.model.CreditCardProvider;
import app.checkout.CardBrandIcons;
import app.checkout2.AddressFormBuilder;
import app.analytics.AnalyticsTracker;
import app.checkout2.CarrierServiceController;
import app.util2.ApiResult;
import app.util2.CartManager;
import app.util2.ViewModelHelper;

import checkout3.CheckoutData;
import checkout3.ScannedCardData;

import app.locale2.LocaleProvider;
import net.ellazo.CardScanLauncher;
import ui.binding.BillingAddressBinding;
import androidx.lifecycle.LiveDataObserver;

public class BillingAddressFormActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    public CartBackend cart;
    /**
     * Country whose address format is loaded. onCreate may set it to null, and loadAddressFormat
     * then falls back to the device locale's country.
     */
    public String selectedCountry = "";
    /**
     * Set equal to selectedCountry at start and again on each save.
     */
    public String initialCountry;
    public String currencyCode;
    public CheckoutData addressIntentData;
    /**
     * When true, a saved card shown read-only is marked invalid by showSavedCard.
     */
    public boolean paymentIssue;

    /**
     * Launches card scanning and turns a returned Intent into ScannedCardData for fillCardDetails.
     */
    public CardScanLauncher cardScanner;
    /**
     * saveBillingAddress reads its values and format; onActivityResult skips field updates while
     * it is null.
     */
    public AddressFormBuilder addressForm;

    public BillingAddressBinding binding;
    public BillingAddressViewModel viewModel;

    /**
     * Scan results go straight to fillCardDetails; they never reach the field-picker handling.
     */
    public ActivityResultLauncher<Intent> scanCardLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> fillCardDetails(cardScanner.createResult(result.getData())));

    /**
     * Forwards every picker result as request code 1001, so picks share onActivityResult's path,
     * including its fillCardDetails call on the same data.
     */
    public ActivityResultLauncher<Intent> countryPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> onActivityResult(1001, result.getResultCode(), result.getData()));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = BillingAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        ViewUtils.setActionBarTypeface(this);
        // With no extras there is nothing to edit, so the else branch finishes the screen at once.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            paymentIssue = bundle.getBoolean("payment_issue");
            String countryCode = bundle.getString("countryCode");
            currencyCode = bundle.getString("CurrencyCode");

            // Without this key cart stays null, and analytics, carrier lookup and the card source
            // request all receive null.
            if (bundle.containsKey("ARG_SHOPPING_CART_ID")) {
                cart = CartManager.findCartById(bundle.getLong("ARG_SHOPPING_CART_ID", 0L));
            }

            if (bundle.containsKey("ARG_ADDRESS_INTENT_DATA")) {
                addressIntentData = (CheckoutData) bundle.getSerializable("ARG_ADDRESS_INTENT_DATA");
            } else {
                // Fallback object keeps later code that dereferences addressIntentData working
                // when no data was passed.
                addressIntentData = new CheckoutData();
            }

            // Country precedence is the shipping field "country", then the cart's shipping
            // country, then the "countryCode" extra. Example: extra "X" plus a shipping field
            // country "Y" gives "Y".
            if (addressIntentData != null && addressIntentData.shippingFields != null && addressIntentData.shippingFields.containsKey("country")) {
                countryCode = addressIntentData.shippingFields.get("country");
            } else if (cart != null) {
                countryCode = cart.shipping_country;
            }
            selectedCountry = countryCode;
            initialCountry = selectedCountry;

            // Tracking
            AddressFormBuilder.saveActivityStartTime();
            // Logs the payment method's title when one is set, otherwise an empty label.
            CartAnalytics.logCartEvent(cart, AnalyticsTracker.AnalyticsEvent.CHECKOUT_FLOW_SHOW_BILLING_DETAILS_SCREEN, "Billing option", addressIntentData.paymentMethod != null ? getString(addressIntentData.paymentMethod.titleRes) : "");

            // Relay carrier services use recipient-address wording for the same-as switch.
            if (CarrierServiceController.CarrierServiceType.RELAY.equals(CarrierServiceController.getServiceType(cart))) {
                binding.sameAsDeliveryHeading.setText(R.string.same_as_recipient_address);
            } else {
                binding.sameAsDeliveryHeading.setText(R.string.same_as_delivery_address);
            }
            if (binding.cardNumberLayout.getCardNumberEditText() != null) {
                binding.cardNumberLayout.getCardNumberEditText().setAfterTextChangedListener(new CardNumberTextWatcher(this));
            }
            binding.continueView.setOnClickListener(v -> saveBillingAddress("Continue"));
            binding.scanYourCreditCard.setOnClickListener(v -> scanCard());
            // Dropping the saved customer makes showSavedCard switch back to the editable card
            // inputs.
            binding.useDifferentCreditCard.setOnClickListener(v -> {
                addressIntentData.customer = null;
                showSavedCard();
            });

            CoreApplication.getInstance();
            // A null key listener keeps the saved-card text from being edited.
            if (binding.readOnlyCreditCardInfo.getEditText() != null) {
                binding.readOnlyCreditCardInfo.getEditText().setKeyListener(null);
            }

            // Non-card payment methods hide the whole card section, which sends saveBillingAddress
            // down its no-card branch.
            if (addressIntentData.paymentMethod != null && !(addressIntentData.paymentMethod instanceof CreditCardProvider)) {
                binding.creditCardContainer.setVisibility(View.GONE);
            }

            showSavedCard();

            ViewModelHelper.getInstance();
            viewModel = new ViewModelProvider(this).get(BillingAddressViewModel.class);
            // Each loaded format rebuilds the billing form (LiveDataObserver 16): a failure only
            // shows its message; either way the loading overlay is hidden.
            viewModel.getAddressFormatResult().observe(this, new LiveDataObserver(this, 16));

            loadAddressFormat();
            cardScanner.initialize(this);
        } else {
            supportFinishAfterTransition();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back presses are tracked with the screen that launched this one before the default
        // handling.
        String launchedFrom = getIntent().getStringExtra("ARG_LAUNCHED_FROM");
        AddressFormBuilder.trackBackButton("Billing info", launchedFrom, cart);

        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation is tracked like back, then finishes with the transition instead of default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            String launchedFrom = getIntent().getStringExtra("ARG_LAUNCHED_FROM");
            AddressFormBuilder.trackBackButton("Billing info", launchedFrom, cart);
            supportFinishAfterTransition();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public final void loadAddressFormat() {
        // The overlay goes up and old fields are cleared before the new format is requested.
        setLoading(true);
        binding.containerBilling.removeAllViews();
        String country = this.selectedCountry;
        if (country == null) {
            country = LocaleProvider.getInstance().getLocale().getCountry();
        }

        viewModel.loadFormat(country);
    }

    public final void saveBillingAddress(String buttonText) {
        initialCountry = selectedCountry;
        // With the switch on, shipping fields come from fieldErrors when present, else
        // billingFields. If both are null, the existing shippingFields are kept.
        if (binding.sameAsDeliverySwitch.isChecked()) {
            // same as delivery, copy the data to shipping fields
            if (addressIntentData != null) {
                if (addressIntentData.fieldErrors != null) {
                    addressIntentData.shippingFields = addressIntentData.fieldErrors;
                } else if (addressIntentData.billingFields != null) {
                    addressIntentData.shippingFields = addressIntentData.billingFields;
                }
            }
        } else {
            // need to take data from form
            addressIntentData.shippingFields = addressForm.collectFormValues();
        }

        // True only when the card section and the card input are both visible. A saved card shown
        // read-only, or a non-card method, goes to the else branch.
        boolean isCardValid = binding.creditCardContainer.getVisibility() == View.VISIBLE && binding.inputCreditCardContainer.getVisibility() == View.VISIBLE;

        if (isCardValid) {
            com.stripe.android.view.CardNumberEditText cardNumberEditText = binding.cardNumberLayout.getCardNumberEditText();
            String cardNumber = null;
            int expMonth = 0;
            int expYear = 0;
            String cvc = null;
            CardParams stripeCardParams = null;
            // All card inputs must be present, and getValidatedDate is non-null only for a usable
            // expiry. Otherwise stripeCardParams stays null, and the method returns without
            // loading or finishing.
            if (cardNumberEditText != null
                    && binding.cardNumberLayout.getCardNumberEditText().getText() != null
                    && binding.expiryLayout.getValidatedDate() != null
                    && binding.cvcLayout.getCvcEditText() != null
                    && binding.cvcLayout.getCvcEditText().getText() != null) {
                cardNumber = binding.cardNumberLayout.getCardNumberEditText().getText().toString();
                expMonth = binding.expiryLayout.getValidatedDate().getMonth();
                expYear = binding.expiryLayout.getValidatedDate().getYear();
                cvc = binding.cvcLayout.getCvcEditText().getText().toString();
                stripeCardParams = new CardParams(cardNumber, expMonth, expYear, cvc);
            }

            CardParams cardParams = stripeCardParams;
            if (cardParams != null) {
                // Only brand, expiry and the last four digits are kept; showSavedCard displays
                // these later.
                Customer customer = new Customer();
                customer.brand = cardParams.getBrand().getDisplayName();
                customer.expMonth = binding.expiryLayout.getValidatedDate().getMonth();
                customer.expYear = binding.expiryLayout.getValidatedDate().getYear();
                customer.last4 = cardParams.getLast4();
                addressIntentData.customer = customer;

                setLoading(true);
                // The observer receives the button text and card params so it can complete the
                // flow once the purchase result arrives.
                viewModel.getPurchaseOrderResult().observe(this, new PaymentResultObserver(this, buttonText, cardParams));
                viewModel.createCreditCardSource(cart, currencyCode, addressIntentData, addressForm.addressFormat, cardParams);
            }
        } else {
            // No card entry to submit, so the screen returns the updated data with RESULT_OK right
            // away.
            AddressFormBuilder.trackNextButton(buttonText, "Review order", cart);

            Intent intent = new Intent();
            intent.putExtra("ARG_ADDRESS_INTENT_DATA", addressIntentData);
            setResult(Activity.RESULT_OK, intent);
            supportFinishAfterTransition();
        }
    }

    public final void fillCardDetails(ScannedCardData data) {
        // A null scan is ignored. The card number is set only when present, but the expiry is
        // always written from the scan.
        if (data != null) {
            if (data.cardNumber != null && binding.cardNumberLayout.getEditText() != null) {
                binding.cardNumberLayout.getEditText().setText(data.cardNumber);
            }
            binding.expiryLayout.setExpiryDate(data.expiryMonth, data.expiryYear);
        }
    }

    public final void scanCard() {
        // Tracking needs the cart, but scanning launches either way.
        if (cart != null) {
            AddressFormBuilder.saveActivityStartTime();
            AddressFormBuilder.trackNextButton("Billing info", "Scanning Card", cart);
            CartAnalytics.logCartEvent(cart, AnalyticsTracker.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_SCAN_YOUR_CARD);
        }

        cardScanner.launch(this, scanCardLauncher);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, including country-picker results, first goes through the scanner's
        // conversion.
        fillCardDetails(cardScanner.createResult(data));

        AddressFormBuilder addressFormBuilder = this.addressForm;
        if (addressFormBuilder != null) {
            // 1001: a value was picked for one of the form's fields
            if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    addressFormBuilder.setFieldValueByKey(data.getStringExtra("ARG_FIELD_KEY"),
                            data.getStringExtra("ARG_SELECTED_KEY"));
                }
            }
            // Same condition as above, checked again to detect a country pick.
            if ((1001 == requestCode) && (resultCode == Activity.RESULT_OK)
                    && (data != null)) {
                String key = data.getStringExtra("ARG_FIELD_KEY");
                String valueKey = data.getStringExtra("ARG_SELECTED_KEY");

                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(valueKey)) {
                    // A country change that differs only in letter case does not trigger a reload.
                    // Reloading clears the form views and rebuilds addressForm for the new format.
                    if ("country".equals(key) && !valueKey.equalsIgnoreCase(this.selectedCountry)) {
                        this.selectedCountry = valueKey;
                        loadAddressFormat();
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1: if any permission was granted, scanning is retried once.
        if (requestCode == 1) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    scanCard();
                    break;
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            binding.loadingContainer.setVisibility(View.VISIBLE);
        } else {
            binding.loadingContainer.setVisibility(View.GONE);
        }
    }

    public final void showSavedCard() {
        // A saved card with a non-empty last4 replaces the inputs with read-only text showing the
        // brand icon and its last four digits.
        if (addressIntentData.customer != null && !TextUtils.isEmpty(addressIntentData.customer.last4)) {
            binding.inputCreditCardContainer.setVisibility(View.GONE);
            binding.readOnlyCreditCardContainer.setVisibility(View.VISIBLE);
            binding.readOnlyCreditCardInfo.setCompoundDrawableLeft(CardBrandIcons.getCardIconByName(addressIntentData.customer.brand));
            if (binding.readOnlyCreditCardInfo.getEditText() != null) {
                binding.readOnlyCreditCardInfo.getEditText().setText(getString(R.string.ending_in, addressIntentData.customer.last4));
            }
            if (paymentIssue) {
                AddressFormBuilder.showError(this, binding.readOnlyCreditCardInfo, getString(R.string.invalid));
            }
        } else {
            binding.inputCreditCardContainer.setVisibility(View.VISIBLE);
            binding.readOnlyCreditCardContainer.setVisibility(View.GONE);
        }
    }
}
