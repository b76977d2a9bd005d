/*
 * Retrofit callback that posts the subtotal and SUCCESSFUL on a 2xx response, or the error body
 * and FAILED on an HTTP error. A network failure posts only FAILED and leaves subtotalError as it
 * was.
 */
package app.countries;

import com.soltator.jsonModels.Subtotal;
import com.soltator.viewModels.QuantityPickerViewModel;

import featured.LoadStatus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SubtotalCallback implements Callback<Subtotal> {

    public final QuantityPickerViewModel viewModel;

    public SubtotalCallback(QuantityPickerViewModel quantityPickerViewModel) {
        this.viewModel = quantityPickerViewModel;
    }

    @Override
    public final void onResponse(Call<Subtotal> call, Response<Subtotal> apiResponse) {
        if (apiResponse.isSuccessful()) {
            this.viewModel.subtotal.postValue(apiResponse.body());
            this.viewModel.subtotalStatus.postValue(LoadStatus.SUCCESSFUL);
            return;
        }
        this.viewModel.subtotalError.postValue(apiResponse.errorBody());
        this.viewModel.subtotalStatus.postValue(LoadStatus.FAILED);
    }

    @Override
    public final void onFailure(Call<Subtotal> call, Throwable th) {
        this.viewModel.subtotalStatus.postValue(LoadStatus.FAILED);
    }
}
