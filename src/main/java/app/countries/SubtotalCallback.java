package app.countries;

import com.soltator.jsonModels.Subtotal;
import com.soltator.viewmodels.QuantityPickerViewModel;

import featured.LoadStatus;
import w20.b_2;
import w20.d_2;
import w20.y_2;

/**
 * Publishes the subtotal result to the view model from a background thread using postValue.
 */
public final class SubtotalCallback implements d_2<Subtotal> {

    public final QuantityPickerViewModel viewModel;

    public SubtotalCallback(QuantityPickerViewModel quantityPickerViewModel) {
        this.viewModel = quantityPickerViewModel;
    }

    @Override
    public final void w(b_2<Subtotal> call, y_2<Subtotal> apiResponse) {
        if (apiResponse.a()) {
            this.viewModel.subtotal.postValue(apiResponse.b);
            this.viewModel.subtotalStatus.postValue(LoadStatus.SUCCESSFUL);
            return;
        }
        // The error body is posted before the status, so observers of the status can read it.
        this.viewModel.subtotalError.postValue(apiResponse.c);
        this.viewModel.subtotalStatus.postValue(LoadStatus.FAILED);
    }

    @Override
    public final void l(b_2<Subtotal> call, Throwable th) {
        this.viewModel.subtotalStatus.postValue(LoadStatus.FAILED);
    }
}
