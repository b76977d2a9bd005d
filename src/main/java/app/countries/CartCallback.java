/*
 * Retrofit callback that writes a cart request's outcome into the view model's LiveData. Success
 * posts the body and SUCCESSFUL. An HTTP error posts its error body and FAILED, and a network
 * failure posts a null error and FAILED, so observers can tell the two failures apart.
 */
package app.countries;

import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.viewModels.QuantityPickerViewModel;

import featured.LoadStatus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CartCallback implements Callback<CartBackend> {

    public final QuantityPickerViewModel viewModel;

    public CartCallback(QuantityPickerViewModel quantityPickerViewModel) {
        this.viewModel = quantityPickerViewModel;
    }

    @Override
    public final void onResponse(Call<CartBackend> call, Response<CartBackend> apiResponse) {
        if (apiResponse.isSuccessful()) {
            this.viewModel.cart.postValue(apiResponse.body());
            this.viewModel.cartStatus.postValue(LoadStatus.SUCCESSFUL);
            return;
        }
        this.viewModel.cartError.postValue(apiResponse.errorBody());
        this.viewModel.cartStatus.postValue(LoadStatus.FAILED);
    }

    @Override
    public final void onFailure(Call<CartBackend> call, Throwable th) {
        // Posting null clears any error left by an earlier HTTP failure.
        this.viewModel.cartError.postValue(null);
        this.viewModel.cartStatus.postValue(LoadStatus.FAILED);
    }
}
