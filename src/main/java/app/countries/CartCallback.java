package app.countries;

import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.viewmodels.QuantityPickerViewModel;

import featured.LoadStatus;
import w20.b_2;
import w20.d_2;
import w20.y_2;

/**
 * Publishes the cart result; errors post the response's error data, and transport failures post
 * null.
 */
public final class CartCallback implements d_2<CartBackend> {

    public final QuantityPickerViewModel viewModel;

    public CartCallback(QuantityPickerViewModel quantityPickerViewModel) {
        this.viewModel = quantityPickerViewModel;
    }

    @Override
    public final void w(b_2<CartBackend> call, y_2<CartBackend> apiResponse) {
        if (apiResponse.a()) {
            this.viewModel.cart.postValue(apiResponse.b);
            this.viewModel.cartStatus.postValue(LoadStatus.SUCCESSFUL);
            return;
        }
        this.viewModel.cartError.postValue(apiResponse.c);
        this.viewModel.cartStatus.postValue(LoadStatus.FAILED);
    }

    @Override
    public final void l(b_2<CartBackend> call, Throwable th) {
        // Error is cleared to null so an error from an earlier request is not shown again.
        this.viewModel.cartError.postValue(null);
        this.viewModel.cartStatus.postValue(LoadStatus.FAILED);
    }
}
