/*
 * Blocking Runnable that requests a subtotal for an id, quantity and threshold and posts the
 * result to the view model's threshold LiveData, which are separate from the ones SubtotalCallback
 * fills. It stores the Call in viewModel.subtotalCall before executing so other code can cancel
 * it. It reads both option values from the view model at run time, not at construction.
 */
package app.countries;

import com.soltator.jsonModels.Subtotal;
import com.soltator.viewModels.QuantityPickerViewModel;

import app.network3.UserSession;
import featured.LoadStatus;
import retrofit2.Response;

public final class SubtotalTask implements Runnable {

    public final QuantityPickerViewModel viewModel;

    public final long id;

    public final Integer quantity;

    public final Integer threshold;

    public SubtotalTask(QuantityPickerViewModel quantityPickerViewModel, long id, Integer quantity, Integer threshold) {
        this.viewModel = quantityPickerViewModel;
        this.id = id;
        this.quantity = quantity;
        this.threshold = threshold;
    }

    @Override
    public final void run() {
        LoadStatus failed = LoadStatus.FAILED;
        try {
            UserSession.getServiceClient().getClass();
            viewModel.subtotalCall = UserSession.getRestInterface().subtotal(id, quantity, threshold, viewModel.subtotalOption, viewModel.subtotalSecondOption);
            Response response = viewModel.subtotalCall.execute();
            // When the call was cancelled while in flight, the response is dropped and nothing is
            // posted.
            if (!viewModel.subtotalCall.isCanceled()) {
                if (response.isSuccessful()) {
                    viewModel.thresholdSubtotal.postValue((Subtotal) response.body());
                    viewModel.thresholdStatus.postValue(LoadStatus.SUCCESSFUL);
                } else {
                    viewModel.thresholdErrorResponse.postValue(response);
                    viewModel.thresholdStatus.postValue(failed);
                }
            }
        } catch (Exception e) {
            if (!viewModel.callCancelled) {
                viewModel.thresholdStatus.postValue(failed);
            }
        }
    }
}
