/*
 * Retrofit callback that hands fetched pickup locations to LocationPickerViewModel: the body of a
 * successful response is posted to the view model's pickupLocations holder, an unsuccessful status
 * is ignored and a network or conversion failure is only logged.
 */
package address;

import android.util.Log;

import com.soltator.checkout.viewmodels.LocationPickerViewModel;
import com.soltator.restmanager.vivinomodels.PickupLocations;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PickupLocationsCallback implements Callback<PickupLocations> {

    public final LocationPickerViewModel viewModel;

    public PickupLocationsCallback(LocationPickerViewModel viewModel) {
        this.viewModel = viewModel;
    }



    @Override
    public final void onResponse(Call<PickupLocations> call, Response<PickupLocations> response) {
        if (response.isSuccessful()) {
            PickupLocations pickupLocations = response.body();
            viewModel.pickupLocations.postValue(pickupLocations);

        }
    }

    @Override
    public final void onFailure(Call<PickupLocations> call, Throwable throwable) {
        // Logged under the view model's tag; no value is posted, so observers are not told of the
        // failure.
        Log.e("LocationPickerViewModel", "onFailure", throwable);

    }
}
