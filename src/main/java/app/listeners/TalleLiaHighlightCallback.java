/*
 * Bridges the highlight request to loadCheckoutPrices, which is called with the same wine and
 * vintage ids whatever the outcome of the request. Checkout prices therefore load even when no
 * highlights arrive.
 */
package app.listeners;

import com.soltator.activities.TalleLiaActivity;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TalleLiaHighlightCallback implements Callback<List<WineHighlightBackend>> {
    public final TalleLiaActivity activity;
    public final long wineId;
    public final long vintageId;

    @Override
    public final void onFailure(Call<List<WineHighlightBackend>> call, Throwable t) {
        TalleLiaActivity.loadCheckoutPrices(this.activity, this.wineId, this.vintageId, null);
    }

    @Override
    public final void onResponse(Call<List<WineHighlightBackend>> call, Response<List<WineHighlightBackend>> response) {
        // An unsuccessful HTTP status is treated like a network failure: null is passed rather
        // than an error body.
        List<WineHighlightBackend> list = response.isSuccessful() ? response.body() : null;
        TalleLiaActivity.loadCheckoutPrices(this.activity, this.wineId, this.vintageId, list);
    }

    public TalleLiaHighlightCallback(TalleLiaActivity talleLiaActivity, long wineId, long vintageId) {
        this.activity = talleLiaActivity;
        this.wineId = wineId;
        this.vintageId = vintageId;
    }
}
