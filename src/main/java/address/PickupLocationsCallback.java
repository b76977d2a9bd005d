package address;

import android.util.Log;

import com.soltator.checkout.viewmodels.LocationPickerViewModel;
import com.soltator.restmanager.vivinomodels.PickupLocations;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;

public final class PickupLocationsCallback implements ApiCallback<PickupLocations> {

    public final LocationPickerViewModel viewModel;

    public PickupLocationsCallback(LocationPickerViewModel viewModel) {
        this.viewModel = viewModel;
    }



    @Override
    public final void onResponse(ApiCall<PickupLocations> call, ApiResponse<PickupLocations> response) {
        // Only a successful response is posted; an unsuccessful one leaves the current value of
        // pickupLocations unchanged and logs nothing.
        if (response.isSuccessful()) {
            PickupLocations pickupLocations = response.body;
            viewModel.pickupLocations.postValue(pickupLocations);

        }
    }

    /**
     * A failed call is only logged under the view model's tag; observers get no value and no error
     * signal.
     */
    @Override
    public final void onFailure(ApiCall<PickupLocations> call, Throwable throwable) {
        Log.e("LocationPickerViewModel", "onFailure", throwable);

    }
}
