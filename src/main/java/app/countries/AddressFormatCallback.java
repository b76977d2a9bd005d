/*
 * Retrofit callback that posts true to the view model's googlePayPrefillAvailable when every
 * required field of the address format has a non-empty google_pay prefill list. Otherwise it posts
 * nothing: an unsuccessful response, a null body, a null field map or a request failure all leave
 * the flag unchanged. Optional fields are ignored, and an empty field map posts true.
 */
package app.countries;

import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.AddressMappingField;
import com.soltator.jsonModels.address.ExternalPrefills;
import com.soltator.jsonModels.address.Field;
import com.soltator.viewModels.QuantityPickerViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddressFormatCallback implements Callback<AddressFormat> {

    public final QuantityPickerViewModel viewModel;

    public AddressFormatCallback(QuantityPickerViewModel quantityPickerViewModel) {
        this.viewModel = quantityPickerViewModel;
    }

    /** Flags Google Pay prefill as usable only when every required field can be filled from it. */
    @Override
    public final void onResponse(Call<AddressFormat> call, Response<AddressFormat> apiResponse) {
        if (apiResponse.isSuccessful()) {
            AddressFormat addressFormat = apiResponse.body();
            if (addressFormat != null) {
                HashMap<String, Field> hashMap = addressFormat.fields;
                if (hashMap != null) {
                    for (Field field : hashMap.values()) {
                        if (field.required) {
                            ExternalPrefills externalPrefills = field.external_prefills;
                            if (externalPrefills != null) {
                                ArrayList<AddressMappingField> googlePay = externalPrefills.google_pay;
                                if (googlePay != null && !googlePay.isEmpty()) {
                                    continue;
                                }
                            }
                            // A required field with no google_pay mappings ends the check at once,
                            // so nothing is posted.
                            return;
                        }
                    }
                    this.viewModel.googlePayPrefillAvailable.postValue(Boolean.TRUE);
                }
            }
        }
    }

    /**
     * A failed request posts nothing, so the flag keeps whatever value it had.
     */
    @Override
    public final void onFailure(Call<AddressFormat> call, Throwable th) {
    }
}
