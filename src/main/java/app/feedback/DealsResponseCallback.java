/*
 * Handles the deals response started by DealsLoader. On success, each deal with a price is cached
 * under its price id in VintageListAdapter.dealCache, its vintage is saved, and the list row
 * holding that id is refreshed with a "prices" payload so only the price part rebinds.
 */
package app.feedback;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.DealResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;
import java.util.List;

import app.listeners.VintageListAdapter;
import app.util2.VintageUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DealsResponseCallback implements Callback<List<DealResponse>> {
    public final SparseArrayCompat<Long> dealsAdapter;
    public final RecyclerView.Adapter listAdapter;

    public DealsResponseCallback(SparseArrayCompat<Long> dealsAdapter, RecyclerView.Adapter listAdapter) {
        this.dealsAdapter = dealsAdapter;
        this.listAdapter = listAdapter;
    }

    @Override
    public final void onResponse(Call<List<DealResponse>> call, Response<List<DealResponse>> response) {
        if (response.isSuccessful()) {
            List<DealResponse> body = response.body();

            // The body is used without a null check, so a successful response is expected to carry
            // a list.
            ArrayList<VintageBackend> vintages = new ArrayList<>(body.size());
            ArrayList<Long> updatedPrices = new ArrayList<>();
            for (DealResponse dealResponse : body) {
                // Deals without a price are skipped entirely; a deal with a price but no vintage
                // is still cached.
                if (dealResponse != null && dealResponse.price != null) {
                    VintageListAdapter.dealCache.put(dealResponse.price.id, dealResponse);
                    updatedPrices.add(dealResponse.price.id);
                    if (dealResponse.vintage != null) {
                        vintages.add(dealResponse.vintage);
                    }
                }
            }

            // store vintages from deals
            VintageUtils.saveVintages(vintages);

            // For each updated id the first matching position is notified and the inner loop
            // stops, so with positions {3→42, 7→42} and update 42 only row 3 is refreshed.
            for (Long price : updatedPrices) {
                for (int i = 0; i < dealsAdapter.size(); i++) {
                    if (dealsAdapter.valueAt(i).equals(price)) {
                        listAdapter.notifyItemChanged(dealsAdapter.keyAt(i), "prices");
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(Call<List<DealResponse>> call, Throwable t) {
    }
}
