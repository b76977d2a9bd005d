package app.market.clicks;

import com.soltator.CoreApplication;
import com.soltator.marketsection.R;
import com.soltator.marketsection.fragments.WineClubMaximumPricePickerBottomSheetDialogFragment;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of the subscription update sent from the maximum price picker: once it went through the
 * sheet closes, and its detach makes the management screen load the subscription again; a failure
 * shows an error and keeps the sheet open.
 */
public final class MaximumPriceUpdateCallback implements Callback<ResponseBody> {
    public final WineClubMaximumPricePickerBottomSheetDialogFragment fragment;

    public MaximumPriceUpdateCallback(WineClubMaximumPricePickerBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            CoreApplication.showToast(R.string.error);
            return;
        }
        // The answer can come after the sheet was closed by hand.
        if (fragment.isAdded()) {
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        CoreApplication.showToast(R.string.error);
    }
}
