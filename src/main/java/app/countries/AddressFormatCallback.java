package app.countries;

import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.AddressMappingField;
import com.soltator.jsonModels.address.ExternalPrefills;
import com.soltator.jsonModels.address.Field;
import com.soltator.viewmodels.QuantityPickerViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import w20.b_2;
import w20.d_2;
import w20.y_2;

/**
 * Checks the address format for Google Pay prefill support.
 */
public final class AddressFormatCallback implements d_2<AddressFormat> {

    public final QuantityPickerViewModel viewModel;

    public AddressFormatCallback(QuantityPickerViewModel quantityPickerViewModel) {
        this.viewModel = quantityPickerViewModel;
    }

    /** Flags Google Pay prefill as usable only when every required field can be filled from it. */
    @Override
    public final void w(b_2<AddressFormat> call, y_2<AddressFormat> apiResponse) {
        if (apiResponse.a()) {
            AddressFormat addressFormat = apiResponse.b;
            if (addressFormat != null) {
                HashMap<String, Field> hashMap = addressFormat.fields;
                if (hashMap != null) {
                    for (Field field : hashMap.values()) {
                        // Optional fields never block the prefill.
                        if (field.required) {
                            ExternalPrefills externalPrefills = field.external_prefills;
                            if (externalPrefills != null) {
                                ArrayList<AddressMappingField> googlePay = externalPrefills.google_pay;
                                if (googlePay != null && !googlePay.isEmpty()) {
                                    continue;
                                }
                            }
                            // One required field without Google Pay mapping leaves the flag unset.
                            return;
                        }
                    }
                    // Only true is ever posted; a failed request or a missing field posts nothing.
                    this.viewModel.googlePayPrefillAvailable.postValue(Boolean.TRUE);
                }
            }
        }
    }

    /**
     * Failures are ignored, so the prefill flag keeps its previous value.
     */
    @Override
    public final void l(b_2<AddressFormat> call, Throwable th) {
    }
}
