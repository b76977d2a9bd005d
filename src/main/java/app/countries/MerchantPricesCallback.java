package app.countries;

import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.viewmodels.QuantityPickerViewModel;

import featured.LoadStatus;
import w20.b_2;
import w20.d_2;
import w20.y_2;

/**
 * Publishes merchant prices; an error response and a transport failure both set only the FAILED
 * status, with no error body posted.
 */
public final class MerchantPricesCallback implements d_2<MerchantCheckoutPricesAndAvailability> {

    public final QuantityPickerViewModel viewModel;

    public MerchantPricesCallback(QuantityPickerViewModel quantityPickerViewModel) {
        this.viewModel = quantityPickerViewModel;
    }

    @Override
    public final void w(b_2<MerchantCheckoutPricesAndAvailability> call, y_2<MerchantCheckoutPricesAndAvailability> apiResponse) {
        if (apiResponse.a()) {
            this.viewModel.merchantPrices.postValue(apiResponse.b);
            this.viewModel.merchantPricesStatus.postValue(LoadStatus.SUCCESSFUL);
            return;
        }
        // No error payload is kept for this request.
        this.viewModel.merchantPricesStatus.postValue(LoadStatus.FAILED);
    }

    @Override
    public final void l(b_2<MerchantCheckoutPricesAndAvailability> call, Throwable th) {
        this.viewModel.merchantPricesStatus.postValue(LoadStatus.FAILED);
    }
}
