/*
 * Retrofit callback that posts the merchant prices and SUCCESSFUL on a 2xx response. Unlike the
 * cart callback, it keeps no error body: an HTTP error and a network failure both post only
 * FAILED, and merchantPrices keeps its earlier value.
 */
package app.countries;

import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.viewModels.QuantityPickerViewModel;

import featured.LoadStatus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MerchantPricesCallback implements Callback<MerchantCheckoutPricesAndAvailability> {

    public final QuantityPickerViewModel viewModel;

    public MerchantPricesCallback(QuantityPickerViewModel quantityPickerViewModel) {
        this.viewModel = quantityPickerViewModel;
    }

    @Override
    public final void onResponse(Call<MerchantCheckoutPricesAndAvailability> call, Response<MerchantCheckoutPricesAndAvailability> apiResponse) {
        if (apiResponse.isSuccessful()) {
            this.viewModel.merchantPrices.postValue(apiResponse.body());
            this.viewModel.merchantPricesStatus.postValue(LoadStatus.SUCCESSFUL);
            return;
        }
        this.viewModel.merchantPricesStatus.postValue(LoadStatus.FAILED);
    }

    @Override
    public final void onFailure(Call<MerchantCheckoutPricesAndAvailability> call, Throwable th) {
        this.viewModel.merchantPricesStatus.postValue(LoadStatus.FAILED);
    }
}
