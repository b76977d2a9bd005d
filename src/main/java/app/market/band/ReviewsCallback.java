package app.market.band;

import app.adapters.ExploreResultsAdapter;
import app.dispatch2.TaskRunnable;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.List;

import w20.b_2;
import w20.d_2;
import w20.y_2;

/**
 * Network callback that hands the fetched reviews for one vintage to the supercard adapter on the
 * UI thread.
 */
public final class ReviewsCallback implements d_2<List<ReviewBackend>> {
    public final ExploreResultsAdapter adapter;
    public final SupercardBand band;
    public final Vintage vintage;

    public ReviewsCallback(SupercardBand band, ExploreResultsAdapter adapter, Vintage vintage) {
        this.band = band;
        this.adapter = adapter;
        this.vintage = vintage;
    }

    @Override
    public final void l(b_2<List<ReviewBackend>> call, Throwable error) {
    }

    @Override
    public final void w(b_2<List<ReviewBackend>> call, y_2<List<ReviewBackend>> response) {
        List<ReviewBackend> list;
        // An unsuccessful, null or empty result changes nothing.
        if (!response.a() || (list = response.b) == null || list.isEmpty()) {
            return;
        }
        // Adapter updates must happen on the UI thread, and the callback thread is not guaranteed
        // to be that thread.
        this.band.activity.runOnUiThread(new TaskRunnable(7, this.adapter, this.vintage, list));
    }
}
