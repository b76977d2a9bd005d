package address;

import android.util.Log;

import com.soltator.checkout.viewmodels.LocationPickerViewModel;
import com.soltator.jsonModels.address.AddressFormat;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;

public final class AddressFormatCallback  implements ApiCallback<AddressFormat> {

    public final LocationPickerViewModel viewModel;

    public AddressFormatCallback(LocationPickerViewModel viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public final void onResponse(ApiCall<AddressFormat> call, ApiResponse<AddressFormat> response) {
        // Unsuccessful responses are dropped silently, so observers of addressFormat keep whatever
        // value they had.
        if (response.isSuccessful()) {
            AddressFormat addressFormat = response.body;
            viewModel.addressFormat.postValue(addressFormat);

        }
    }

    /**
     * Failures are only logged under the view model's tag; addressFormat is not updated.
     */
    @Override
    public final void onFailure(ApiCall<AddressFormat> call, Throwable throwable) {
        Log.e("LocationPickerViewModel", "onFailure", throwable);
    }
}
