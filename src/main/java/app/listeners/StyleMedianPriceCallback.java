/*
 * Retrofit callback for a style median price. On success it stores the median on the activity and
 * starts background work if the median is high enough compared with the vintage's market price.
 * Every other outcome, including request failure, an error response and a thrown exception, calls
 * showFallbackPrice.
 */
package app.listeners;

import app.listeners.VintageDetailsBaseActivity;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;

import app.tasks.TaskRunnable;
import app.util2.PriceAvailabilityHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StyleMedianPriceCallback implements Callback<StyleMedianPriceBackend> {
    public final VintageDetailsBaseActivity activity;

    public StyleMedianPriceCallback(VintageDetailsBaseActivity activity) {
        this.activity = activity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<StyleMedianPriceBackend> call, Throwable t) {
        activity.showFallbackPrice();
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<StyleMedianPriceBackend> call, Response<StyleMedianPriceBackend> response) {
        // Any exception, such as a null body, falls back to showing the fallback price.
        try {
            if (response.isSuccessful()) {
                StyleMedianPriceBackend medianPrice = response.body();
                // Stored before the comparison, so the activity keeps the median even when the
                // fallback price is shown. For example, with a market price of 20.0 the threshold
                // is 20.0 * 130 / 100 = 26.0, so a median of 26.0 starts the task and a median of
                // 25.9 shows the fallback.
                activity.medianPrice = medianPrice;
                // style median at least 130% of the vintage's market price
                if ((medianPrice.median >= PriceAvailabilityHelper.getMarketPriceAmount(activity.vintage.getPriceAvailability()) * 130.0F / 100.0F ? true : false)) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new TaskRunnable(this, 16));
                    // shutdown lets the queued task finish and then ends the executor's single
                    // thread.
                    executor.shutdown();
                } else {
                    this.activity.showFallbackPrice();
                }
            } else {
                this.activity.showFallbackPrice();
            }
        } catch (Exception e) {
            this.activity.showFallbackPrice();
        }
    }
}
