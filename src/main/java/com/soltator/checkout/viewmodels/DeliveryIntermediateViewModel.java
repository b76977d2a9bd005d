/*
 * Fetches the address format for the country code held in saved state as soon as the two-argument
 * constructor runs, and publishes it through addressFormat. Null is posted for a failed call, an
 * unsuccessful response, an empty body or a format without autocomplete_finder, so observers see
 * null for every unusable outcome. The no-argument constructor makes no request.
 */
package com.soltator.checkout.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.retrofit.SoltatorGoRestInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryIntermediateViewModel extends ViewModel {
    public MutableLiveData<AddressFormat> addressFormat = new MutableLiveData<>();

    public DeliveryIntermediateViewModel() {
        super();
    }

    public DeliveryIntermediateViewModel(SavedStateHandle savedStateHandle, SoltatorGoRestInterface restInterface) {
        // countryCode is read as a String. The request is queued asynchronously, so addressFormat
        // has no value until one of the callbacks posts one.
        restInterface.getAddressFormat((String) savedStateHandle.get("countryCode")).enqueue(new Callback<AddressFormat>() {
            @Override
            public final void onFailure(Call<AddressFormat> call, Throwable throwable) {
                addressFormat.postValue(null);
            }

            @Override
            public final void onResponse(Call<AddressFormat> call, Response<AddressFormat> response) {
                if (response.isSuccessful()) {
                    AddressFormat format = response.body();
                    if (format != null && format.autocomplete_finder != null) {
                        addressFormat.postValue(format);
                        return;
                    }
                }
                addressFormat.postValue(null);
            }
        });
    }
}
