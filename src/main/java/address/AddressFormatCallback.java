/*
 * Retrofit callback that feeds a fetched address format into LocationPickerViewModel: the body of
 * a successful response is posted to the view model's addressFormat holder, an unsuccessful HTTP
 * status is dropped and a transport failure is only logged.
 */
package address;

import android.util.Log;

import com.soltator.checkout.viewmodels.LocationPickerViewModel;
import com.soltator.jsonModels.address.AddressFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddressFormatCallback  implements Callback<AddressFormat> {

    public final LocationPickerViewModel viewModel;

    public AddressFormatCallback(LocationPickerViewModel viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public final void onResponse(Call<AddressFormat> call, Response<AddressFormat> response) {
        // Non-2xx statuses post nothing, so observers get no update.
        if (response.isSuccessful()) {
            AddressFormat addressFormat = response.body();
            viewModel.addressFormat.postValue(addressFormat);

        }
    }

    @Override
    public final void onFailure(Call<AddressFormat> call, Throwable throwable) {
        Log.e("LocationPickerViewModel", "onFailure", throwable);
    }
}
