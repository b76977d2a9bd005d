/*
 * Handles the response to the address-format request and builds the delivery form from it. On
 * success it attaches the stored prefill and narrows the country and state choices to the
 * non-empty valid-location lists. It then builds and initializes the form on the activity and
 * applies any pending address prefill. Last, it shows the continue area and validates the address
 * when a cart is loaded. A failed call and an unsuccessful response both hide the loading view and
 * show a snackbar.
 */
package checkout;

import android.text.TextUtils;
import android.view.View;

import com.soltator.checkout.activities.DeliveryAddressActivity2;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.AddressMappingField;
import com.soltator.jsonModels.address.ExternalPrefills;
import com.soltator.jsonModels.address.Field;
import com.soltator.jsonModels.address.FieldListEntry;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.jsonModels.address.ValidShippingLocations;
import com.soltator.views.TextInputLayoutWithEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.checkout2.AddressFormBuilder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.MessageDialogs;

public final class DeliveryAddressFormatCallback implements Callback<AddressFormat> {
    public final DeliveryAddressActivity2 activity;
    /**
     * Replaces whatever prefill the server sent, and may itself be null.
     */
    public final Prefill prefill;
    /**
     * When this is null, the server's country and state lists stay as sent.
     */
    public final ValidShippingLocations locations;

    public DeliveryAddressFormatCallback(DeliveryAddressActivity2 activity, Prefill prefill, ValidShippingLocations locations) {
        this.activity = activity;
        this.prefill = prefill;
        this.locations = locations;
    }

    @Override
    public final void onFailure(Call<AddressFormat> call, Throwable t) {
        String message = "Failure! ... in getAddressFormat onFailure";
        // The loading view is hidden on every outcome before any other work.
        activity.loadingView.setVisibility(View.GONE);
        MessageDialogs.showSnackbarMessage(activity, message);
    }

    @Override
    public final void onResponse(Call<AddressFormat> call, Response<AddressFormat> response) {
        String message = "Failure! ... in getAddressFormat onResponse";
        activity.loadingView.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            AddressFormat addressFormat = response.body();
            if (addressFormat != null) {
                // Set before the form is built, so the builder sees this prefill instead of the
                // one in the response.
                addressFormat.prefill = this.prefill;
            }

            // Narrow the country and state choices to the valid shipping locations
            if (this.locations != null && addressFormat != null) {
                HashMap<String, Field> fields = addressFormat.fields;
                if (fields != null) {
                    if (fields.containsKey("country")) {
                        Field field = addressFormat.fields.get("country");
                        if (field != null && field.list != null) {
                            FieldListEntry country = this.locations.country;
                            if (country != null) {
                                ArrayList<LinkedHashMap<String, String>> entries = country.entries;
                                if (entries != null && !entries.isEmpty()) {
                                    // The country list is replaced outright; a missing or empty
                                    // location list leaves the server's list in place.
                                    field.list = this.locations.country;
                                }
                            }
                        }
                    }
                    if (addressFormat.fields.containsKey("state")) {
                        Field field = addressFormat.fields.get("state");
                        if (field != null && field.list != null) {
                            FieldListEntry state = this.locations.state;
                            if (state != null) {
                                ArrayList<LinkedHashMap<String, String>> entries = state.entries;
                                if (entries != null && !entries.isEmpty()) {
                                    // State choices go into availableLocationsList, while
                                    // field.list keeps what the server sent.
                                    field.availableLocationsList = this.locations.state;
                                }
                            }
                        }
                    }
                }
            }

            // Earlier typed details are reused only when the country is unchanged, compared
            // without case: "us" against "US" keeps them, while "CA" starts blank.
            activity.addressForm = new AddressFormBuilder(activity, activity.countryCode, addressFormat, activity.shippingContainer,
                    true, activity.lastCountryCode.equalsIgnoreCase(activity.countryCode) ? activity.addressDetails : null);
            activity.addressForm.initializeForm();
            // Read right after initialization, so these are the values from before the prefill
            // loop below.
            activity.addressFields = activity.addressForm.collectFormValues();
            Map<String, String> addressPrefill = activity.addressPrefill;
            if (addressPrefill != null) {
                AddressFormBuilder form = activity.addressForm;
                boolean locationPrefill = activity.locationPrefill;
                for (Map.Entry<String, String> entry : addressPrefill.entrySet()) {
                    // With location prefill, each key is matched to fields through their GPS
                    // lists; otherwise the key is set directly by name.
                    if (locationPrefill) {
                        // Location values only go into fields that accept GPS fill-in for this key
                        String key = entry.getKey();
                        String value = entry.getValue();
                        if (!TextUtils.isEmpty(key)) {
                            AddressFormat formAddressFormat = form.addressFormat;
                            if (formAddressFormat != null) {
                                HashMap<String, Field> formFields = formAddressFormat.fields;
                                if (formFields != null) {
                                    for (Map.Entry<String, Field> fieldEntry : formFields.entrySet()) {
                                        Field formField = fieldEntry.getValue();
                                        if (formField != null) {
                                            ExternalPrefills externalPrefills = formField.external_prefills;
                                            if (externalPrefills != null) {
                                                ArrayList<AddressMappingField> gpsFillIn = externalPrefills.gps_fill_in;
                                                if (gpsFillIn != null
                                                        && gpsFillIn.contains(mappingFieldFor(key))) {
                                                    form.setFieldValue(formField, value);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Skips the by-key setter, so location values reach only GPS-mapped
                        // fields.
                        continue;
                    }
                    form.setFieldValueByKey(entry.getKey(), entry.getValue());
                }

                AddressFormBuilder filledForm = activity.addressForm;
                // After prefilling, each layout with non-empty text gets setCashColor, so only
                // filled fields are marked.
                for (Field field : filledForm.fieldLayouts.keySet()) {
                    TextInputLayoutWithEditText input = (TextInputLayoutWithEditText) filledForm.fieldLayouts.get(field);
                    if (input != null && input.getEditText() != null && input.getEditText().getText() != null
                            && !TextUtils.isEmpty(input.getEditText().getText().toString())) {
                        input.setCashColor();
                    }
                }
            }

            activity.continueContainer.setVisibility(View.VISIBLE);
            // The instructions input appears only when a cart exists and supports delivery
            // instructions.
            if (activity.cart != null && activity.cart.supportsDeliveryInstructions()) {
                activity.instructionsInput.setVisibility(View.VISIBLE);
                activity.instructionsInput.setOnClickListener(new com.stripe.android.paymentsheet.g_2(activity, 26));
            }

            if (activity.cart != null) {
                // Without a cart the form is shown but not validated.
                activity.validateAddress("Shipping info", false);
            }

        } else {
            MessageDialogs.showSnackbarMessage(this.activity, message);
        }
    }

    /**
     * Locale.ROOT keeps the upper-casing the same whatever the device language; a key with no
     * matching constant returns null instead of throwing.
     */
    private static AddressMappingField mappingFieldFor(String key) {
        try {
            return AddressMappingField.valueOf(key.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
