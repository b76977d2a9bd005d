/*
 * Receives the helpful-reviews response that SupercardBand.run requests for each shown vintage.
 * When the response holds at least one review, it posts a TaskRunnable on the band activity's UI
 * thread with the adapter, vintage and list. Failures and empty or unsuccessful responses are
 * dropped without notice.
 */
package app.market.band;

import app.adapters.ExploreResultsAdapter;
import app.dispatch2.TaskRunnable;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReviewsCallback implements Callback<List<ReviewBackend>> {
    public final ExploreResultsAdapter adapter;
    public final SupercardBand band;
    public final Vintage vintage;

    public ReviewsCallback(SupercardBand band, ExploreResultsAdapter adapter, Vintage vintage) {
        this.band = band;
        this.adapter = adapter;
        this.vintage = vintage;
    }

    @Override
    public final void onFailure(Call<List<ReviewBackend>> call, Throwable error) {
    }

    @Override
    public final void onResponse(Call<List<ReviewBackend>> call, Response<List<ReviewBackend>> response) {
        List<ReviewBackend> list;
        if (!response.isSuccessful() || (list = response.body()) == null || list.isEmpty()) {
            return;
        }
        this.band.activity.runOnUiThread(new TaskRunnable(7, this.adapter, this.vintage, list));
    }
}
