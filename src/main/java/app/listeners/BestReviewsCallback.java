package app.listeners;

import android.util.Log;

import com.soltator.activities.WineListResultActivity;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Best reviews of the vintages matched on a scanned wine list: kept per vintage id in the result
 * screen's extraParams, where the review panel of the selected match reads them.
 */
public final class BestReviewsCallback implements Callback<Map<Long, List<ReviewBackend>>> {
    public final WineListResultActivity activity;

    public BestReviewsCallback(WineListResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Map<Long, List<ReviewBackend>>> call, Response<Map<Long, List<ReviewBackend>>> response) {
        Map<Long, List<ReviewBackend>> reviews = response.body();
        if (response.isSuccessful() && reviews != null) {
            activity.extraParams.putAll(reviews);
        }
    }

    @Override
    public final void onFailure(Call<Map<Long, List<ReviewBackend>>> call, Throwable t) {
        Log.e("WineListResultActivity", "getBestReviewsForVintages failure", t);
    }
}
