package app.listeners;

import com.soltator.activities.AccountActivity;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;

import app.tasks.TaskRunnable;
import app.util2.PriceAvailabilityHelper;
import w20.ApiCall;
import w20.ApiCallback;
import w20.ApiResponse;

import java.util.concurrent.Executors;

/**
 * Shows the style median price only when it clearly beats the vintage's market price; otherwise
 * shows the fallback price.
 */
public final class StyleMedianPriceCallback implements ApiCallback<StyleMedianPriceBackend> {
    public final AccountActivity activity;

    public StyleMedianPriceCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override // w20.ApiCallback
    public final void onFailure(ApiCall<StyleMedianPriceBackend> call, Throwable t) {
        activity.showFallbackPrice();
    }

    @Override // w20.ApiCallback
    public final void onResponse(ApiCall<StyleMedianPriceBackend> call, ApiResponse<StyleMedianPriceBackend> response) {
        // Any exception, such as a null body, is swallowed without showing the fallback.
        try {
            if (response.isSuccessful()) {
                StyleMedianPriceBackend medianPrice = response.body;
                // Stored before the comparison, so even a rejected median stays on the activity.
                activity.medianPrice = medianPrice;
                // style median at least 130% of the vintage's market price
                if ((medianPrice.median >= PriceAvailabilityHelper.getMarketPriceAmount(activity.vintage.getPriceAvailability()) * 130.0F / 100.0F ? true : false)) {
                    // A new single-thread executor is created on each qualifying response.
                    Executors.newSingleThreadExecutor().execute(new TaskRunnable(this, 16));
                } else {
                    this.activity.showFallbackPrice();
                }
            } else {
                this.activity.showFallbackPrice();
            }
        } catch (Exception e) {
        }
    }
}
