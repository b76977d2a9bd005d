/*
 * Collects the shipping address for a cart checkout or a wine club sign-up, then hands off to the
 * billing step or returns the result to its caller. onCreate reads the cart, club id, carried
 * checkout data and optional prefill from the intent. init then chains three requests: valid
 * shipping locations (only with a cart), the user's prefill, and the country's address format,
 * which goes to DeliveryAddressFormatCallback. Continue runs validateAddress, which updates the
 * cart through CartManager only when state, zip or country changed, and otherwise opens the
 * billing step directly. addressDetails carries the form's values across steps; saveFormState
 * refreshes it before each hand-off, and returnResult sends it back. addressForm is read by
 * validation and saving, so those must run only once the form exists; onActivityResult checks it
 * for null.
 */
package com.soltator.checkout.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.checkout.AddDeliveryInstructionsDialogFragment;
import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.Country;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.PaymentMethod;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.jsonModels.address.ValidShippingLocations;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.OptionBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.views.ViewUtils;

import checkout.DeliveryAddressFormatCallback;
import app.checkout2.CartAnalytics;
import app.util2.CartManager;
import app.util2.CartUtils;
import app.util2.MessageDialogs;
import app.checkout2.AddressFormBuilder;
import app.analytics.AnalyticsTracker;
import app.checkout2.CarrierServiceController;
import app.checkout2.WineClubs;
import checkout3.CheckoutData;
import app.addresses.model.CreditCardProvider;
import app.network3.UserSession;
import app.util.CompatUtils;

import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class DeliveryAddressActivity2 extends BaseActivity implements AddDeliveryInstructionsDialogFragment.InstructionsListener {
    public AddressFormBuilder addressForm;
    public TextInputLayoutWithEditText instructionsInput;
    /**
     * Baseline address values. saveFormState compares the form against these to decide whether
     * payment must be entered again; while null, that comparison is skipped.
     */
    public Map<String, String> addressFields = null;
    public NestedScrollView scrollView;
    public View continueContainer;
    public View loadingView;
    public LinearLayout shippingContainer;
    public boolean locationPrefill;
    public String initialCountryCode;
    public String lastCountryCode;
    public SoltatorGoRestInterface api = UserSession.getRestInterface();
    /**
     * Country used by every address request. A different country picked in the form changes it and
     * reloads the page.
     */
    public String countryCode;
    public CheckoutData addressDetails;

    public PaymentMethodCreateParams.Card card;
    public CartBackend cart;
    public Map<String, String> addressPrefill;
    public PurchaseOrderBody purchaseOrder;
    /**
     * Set only when the intent has the extra. When non-null, wine club checks and payment rules
     * apply.
     */
    public Long wineClubId;
    /**
     * Request codes for the screens this activity starts, matched in onActivityResult.
     */
    private static final int REQ_CHANGE_OPTION = 1000;

    private static final int REQ_CHANGE_FIELD = 1001;

    private static final int REQ_WINE_CLUB = 1002;

    private static final int REQ_SHIPPING_DETAILS = 1004;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address);

        //Add back arrow (up)
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(DeliveryAddressActivity2.this);

        Bundle extras = getIntent().getExtras();
        // Without extras nothing can be shown, so the activity closes before any view is set up.
        if (extras != null) {
            initialCountryCode = extras.getString("countryCode");

            if (extras.containsKey("wine_club_id")) {
                wineClubId = extras.getLong("wine_club_id");
            }

            if (extras.containsKey("ARG_SHOPPING_CART_ID")) {
                // The lookup may give null. A null cart skips the shipping-locations request, and
                // the Continue path then proceeds only when a club id is present.
                cart = CartManager.findCartById(extras.getLong("ARG_SHOPPING_CART_ID", 0));
            }

            if (extras.containsKey("ARG_ADDRESS_INTENT_DATA")) {
                addressDetails = (CheckoutData) extras.getSerializable("ARG_ADDRESS_INTENT_DATA");
            } else {
                // A default instance keeps addressDetails non-null for the notes, save and result
                // code below.
                addressDetails = new CheckoutData();
            }
        } else {
            supportFinishAfterTransition();
            return;
        }

        // The cart's shipping country takes precedence. For example, a cart in "FR" opened with
        // intent country "US" starts on "FR".
        countryCode = lastCountryCode = (cart != null) ? cart.shipping_country : initialCountryCode;

        if (getIntent()!=null && getIntent().hasExtra("ARG_ADDRESS_PREFILL")) {
            try {
                // A subclass token keeps the map's generic types at runtime, which Gson needs to
                // build a Map<String, String>.
                Type type = new AddressPrefillTypeToken().getType();
                addressPrefill = new Gson().fromJson(getIntent().getStringExtra("ARG_ADDRESS_PREFILL"), type);
                locationPrefill = getIntent().getBooleanExtra("ARG_ADDRESS_LOCATION_PREFILL", false);
            }catch (Exception ex) {};
        }

        AddressFormBuilder.saveActivityStartTime();

        CartAnalytics.logCartEvent(cart, AnalyticsTracker.AnalyticsEvent.CHECKOUT_FLOW_SHOW_SHIPPING_DETAILS_SCREEN);

        View legalBlurp = findViewById(R.id.legal_blurp);
        View recipientAddressBlurp = findViewById(R.id.recipient_address_blurp);

        scrollView = findViewById(R.id.nested_scroll_view);
        loadingView = findViewById(R.id.loading_container);
        shippingContainer = findViewById(R.id.container_shipping);
        continueContainer = findViewById(R.id.continue_container);
        instructionsInput = findViewById(R.id.delivery_instructions);

        if (Country.US.countryCode.equals(UserSession.getCountryCode())) {
            legalBlurp.setVisibility(View.VISIBLE);
        }

        if (CarrierServiceController.CarrierServiceType.RELAY.equals(CarrierServiceController.getServiceType(cart))) {
            getSupportActionBar().setTitle(R.string.recipient_address);

            // Re-applied after the title change so the new title uses the same typeface.
            ViewUtils.setActionBarTypeface(this);

            recipientAddressBlurp.setVisibility(View.VISIBLE);
        }

        instructionsInput.setText(addressDetails.notes);
        // With no key listener the notes field is display-only; it starts hidden until init's
        // reset and the form setup decide otherwise.
        instructionsInput.getEditText().setKeyListener(null);
        instructionsInput.setVisibility(View.GONE);

        ((TextView) findViewById(R.id.continue_view)).setOnClickListener(v -> {
            // An empty or malformed required field is marked on the form, which then isn't sent.
            if (!addressForm.validateFields()) {
                // The second argument lets a valid address move on to the next step whenever there
                // is a cart or a club to pay for.
                validateAddress("Shipping info", wineClubId != null || cart != null);
            }
        });

        init();
    }

    public final void checkWineClubs() {
        // The same keys are read again in the response to choose which field gets the error.
        String state = addressForm.getFieldEnumKey("state");
        String country = addressForm.getFieldEnumKey("country");
        api.getWineClubs(country, state, WineClubs.acquisitionSource).enqueue(new retrofit2.Callback<List<WineClub>>() {
            @Override public final void onFailure(retrofit2.Call<List<WineClub>> apiCall, Throwable throwable) {
                Log.e("DeliveryAddressActivity", "onFailure", throwable);
            }

            @Override public final void onResponse(retrofit2.Call<List<WineClub>> apiCall, Response<List<WineClub>> response) {
                // A successful but empty or null list means no club ships to the chosen place. The
                // state is blamed when one is selected, otherwise the country. A non-successful
                // response does nothing, and a failure is only logged.
                if (response.isSuccessful() && (response.body() == null || response.body().isEmpty())) {
                    if (addressForm.getFieldEnumKey("state") != null) {
                        addressForm.showFieldError("state", getString(R.string.error_state));
                    } else {
                        addressForm.showFieldError("country", getString(R.string.error_country));
                    }
                } else if (response.isSuccessful()) {
                    SharedPreferences preferences = CoreApplication.instance.getWineListPreferences();
                    boolean subscribed = preferences.getBoolean("WINE_CLUB_SUBSCRIBED", false);

                    if (subscribed) {
                        // Saving must come first, because it recomputes paymentRequired, which the
                        // next line reads.
                        saveFormState();


                        if (addressDetails.paymentRequired) {
                            // go to Billing activity, the user changed their address
                            launchShippingStep("Shipping info");
                        } else {
                            // Address is unchanged, return.
                            returnResult(true);
                        }
                    } else {
                        launchShippingStep("Shipping info");
                    }
                }
            }
        });
    }

    /**
     * The cart is updated only when CartUtils reports that state, zip or country changed. With
     * attemptToPayWineClub set (Continue, in checkout or a club's sign-up) the next step opens
     * after that update, or directly with no change; the form's own check on loading leaves it
     * unset and stays on the form.
     */
    public final void validateAddress(String trackNext, boolean attemptToPayWineClub) {
        String state = addressForm.getFieldEnumKey("state");
        String zip = addressForm.getFieldEnumKey("zip");
        String country = addressForm.getFieldEnumKey("country");
        // True means the chosen state, zip or country differs from the cart's, so the server cart
        // must be updated first.
        boolean success = CartUtils.shippingDetailsChanged(cart, state, zip, country);

        if (success) {
            if (CompatUtils.isNetworkConnected()) {
                // The overlay stays up until CartUpdateCallback or its response handler hides it.
                loadingView.setVisibility(View.VISIBLE);

                String countryCode = this.countryCode;
                CartManager.executeAsync(this, new CartUpdateCallback(this, state, zip, attemptToPayWineClub, trackNext), countryCode);
            } else {
                // Offline, nothing is sent and the user stays on the form.
                MessageDialogs.showSnackbarMessage(DeliveryAddressActivity2.this, getString(R.string.no_internet_connection));
            }
        } else if (attemptToPayWineClub) {
            launchShippingStep(trackNext);
        }
    }

    public final void launchShippingStep(String trackNext) {
        // Writes the current form into addressDetails so the billing screen receives up-to-date
        // values.
        saveFormState();

        AddressFormBuilder.trackNextButton(trackNext, "Billing info", cart);

        AddressFormat base = addressForm.addressFormat;
        CheckoutData data = addressDetails;

        if (data != null && base != null && base.prefill != null && base.prefill.getShipping() != null) {
            // The billing screen starts from the prefill's shipping address when the format
            // carries one.
            data.billingFields = base.prefill.getShipping().address;
        }

        String initialCountryCode = this.initialCountryCode;
        String currencyCode = getIntent().getStringExtra("CurrencyCode");
        Long cartId = cart != null ? cart.id : null;
        boolean isCountrySpecific = false;
        CheckoutData addressDetails = this.addressDetails;

        AddressFormBuilder.launchBillingAddressActivity(this, initialCountryCode, currencyCode, cartId, addressDetails, "Shipping info", isCountrySpecific);
    }

    public final void loadPrefillAndFormat(final ValidShippingLocations shippingLocations) {
        // A prefill failure still requests the address format, with null prefill, so the form is
        // built whether or not prefill loads.
        api.getUserPrefill(countryCode).enqueue(new retrofit2.Callback<Prefill>() {
            @Override public final void onFailure(retrofit2.Call<Prefill> apiCall, Throwable throwable) {
                loadingView.setVisibility(View.GONE);
                // The overlay is shown again while the address format loads.
                loadingView.setVisibility(View.VISIBLE);
                api.getAddressFormat(countryCode).enqueue(new DeliveryAddressFormatCallback(DeliveryAddressActivity2.this, null, shippingLocations));
            }

            @Override public final void onResponse(retrofit2.Call<Prefill> apiCall, Response<Prefill> response) {
                loadingView.setVisibility(View.GONE);
                Prefill prefill = response.isSuccessful() ? response.body() : null;

                loadingView.setVisibility(View.VISIBLE);
                api.getAddressFormat(countryCode).enqueue(new DeliveryAddressFormatCallback(DeliveryAddressActivity2.this, prefill, shippingLocations));
            }
        });
    }

    /**
     * Reloads the page with new fields and a new country code.
     */
    public final void init() {
        //Reset page
        loadingView.setVisibility(View.VISIBLE);
        continueContainer.setVisibility(View.GONE);
        instructionsInput.setVisibility(View.GONE);
        instructionsInput.setOnClickListener(null);
        shippingContainer.removeAllViews();

        // Only a cart has a merchant whose shipping locations can be checked. A failed or
        // unsuccessful reply passes null and loading continues.
        if (cart != null) {
            api.getValidShippingLocations(cart.merchant_id, countryCode).enqueue(new retrofit2.Callback<ValidShippingLocations>() {
                @Override
                public final void onFailure(retrofit2.Call<ValidShippingLocations> apiCall, Throwable throwable) {
                    loadingView.setVisibility(View.GONE);
                    MessageDialogs.showSnackbarMessage(DeliveryAddressActivity2.this, "Failure! ... in getValidShippingLocations onFailure");
                    loadPrefillAndFormat(null);
                }

                @Override
                public final void onResponse(retrofit2.Call<ValidShippingLocations> apiCall, Response<ValidShippingLocations> response) {
                    loadingView.setVisibility(View.GONE);

                    ValidShippingLocations shippingLocations = response.isSuccessful() ? response.body() : null;

                    loadPrefillAndFormat(shippingLocations);
                }
            });
        } else {
            loadPrefillAndFormat(null);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean countryChange = false;

        if (addressForm != null) {
            // A field picker result writes the chosen key into the form. countryChange then
            // triggers the reload check below.
            if (requestCode == REQ_CHANGE_FIELD && resultCode == RESULT_OK) {
                if (data != null) {
                    final String changed_field = data.getStringExtra("ARG_FIELD_KEY");
                    String selectedKey = data.getStringExtra("ARG_SELECTED_KEY");
                    addressForm.setFieldValueByKey(changed_field, selectedKey);
                }

                countryChange = true;
            }

            if (countryChange && data != null) {
                final String changed_field = data.getStringExtra("ARG_FIELD_KEY");
                String selectedKey = data.getStringExtra("ARG_SELECTED_KEY");

                if (!TextUtils.isEmpty(changed_field) && !TextUtils.isEmpty(selectedKey)) {
                    // Reloads only for a real country change, compared case-insensitively, so "us"
                    // to "US" does not reload. Old prefill belongs to the previous country and is
                    // dropped.
                    if ("country".equals(changed_field) && !countryCode.equalsIgnoreCase(selectedKey)) {
                        addressPrefill = null;
                        locationPrefill = false;
                        countryCode = selectedKey;
                        init();
                    }
                }
            }
        }

        if (requestCode == REQ_CHANGE_OPTION && resultCode == RESULT_OK) {
            if (data != null) {
                if (data.hasExtra("ARG_SELECTED_OPTION")) {
                    OptionBackend option = ((OptionBackend) (data.getSerializableExtra("ARG_SELECTED_OPTION")));
                    if (option != null) {
                        // The chosen option's name becomes the delivery instructions text.
                        instructionsInput.setText(option.name);
                    }
                }
            }
        }

        if (requestCode == REQ_WINE_CLUB && resultCode == RESULT_OK) {
            // With a club id, club availability is checked; otherwise the address is validated
            // with proceeding enabled.
            if (wineClubId != null) {
                checkWineClubs();
            } else {
                validateAddress("Address Confirmation", true);
            }
        }

        if (requestCode == REQ_SHIPPING_DETAILS && resultCode == RESULT_OK) {
            if (data != null) {
                if (data.hasExtra("ARG_ADDRESS_INTENT_DATA")) {
                    // The next screen's results replace the carried data before this screen passes
                    // them up and closes.
                    addressDetails = (CheckoutData) data.getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
                    purchaseOrder = (PurchaseOrderBody) data.getSerializableExtra("PURCHASE_ORDER");
                    card = data.getParcelableExtra("card");
                }
            }

            returnResult(true);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onInstructionsEntered(String instructions) {
        instructionsInput.setText(instructions);
    }

    public final void returnResult(boolean success) {
        // The result is always RESULT_OK. The "CLOSE ACTIVITY" extra tells the caller whether the
        // flow finished. Only success finishes here; the back paths finish themselves.
        Intent data = new Intent();

        data.putExtra("PURCHASE_ORDER", purchaseOrder);
        data.putExtra("ARG_ADDRESS_INTENT_DATA", addressDetails);
        data.putExtra("card", card);
        data.putExtra("CLOSE ACTIVITY", success);

        setResult(RESULT_OK, data);

        if (success) {
            supportFinishAfterTransition();
        }
    }

    public final void saveFormState() {
        // Records the country whose values were last saved.
        lastCountryCode = countryCode;

        addressDetails.fieldErrors = addressForm.collectFormValues();
        addressDetails.shippingAddress = addressForm.buildDisplayAddress();
        addressDetails.notes = instructionsInput.getText();
        try {
            if (addressFields != null) {
                if (wineClubId != null) {
                    // Club sign-ups, and card payments whose billing customer type is CARD, need
                    // payment again when the address differs from addressFields. Any other case,
                    // or an exception here, keeps the previous paymentRequired.
                    addressDetails.paymentRequired = AddressFormBuilder.hasChangedAddress(addressForm.addressFormat, addressFields, addressDetails.fieldErrors);
                } else if (addressDetails.paymentMethod != null && addressDetails.paymentMethod instanceof CreditCardProvider) {
                    if (PaymentMethod.CARD.equals(addressForm.addressFormat.prefill.getBilling().customer.stripePaymentMethodType)) {
                        addressDetails.paymentRequired = AddressFormBuilder.hasChangedAddress(addressForm.addressFormat, addressFields, addressDetails.fieldErrors);
                    }
                }
            }
        }catch (Exception ex) {};

        boolean changed = addressDetails.paymentRequired;
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AddressFormBuilder.trackBackButton("Shipping info", getIntent().getStringExtra("ARG_LAUNCHED_FROM"), cart);

                // returnResult(false) does not finish, so the activity is closed explicitly after
                // the result is set.
                returnResult(false);
                supportFinishAfterTransition();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public final void onBackPressed() {
        AddressFormBuilder.trackBackButton("Shipping info", getIntent().getStringExtra("ARG_LAUNCHED_FROM"), cart);

        // The result is set before super, which finishes the activity and delivers it.
        returnResult(false);
        super.onBackPressed();
    }
}
