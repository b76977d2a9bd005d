/*
 * Handles the reply to a deals request. Each returned deal with a price is stored in the shared
 * deal cache under its price id, and the vintages attached to those deals are saved through
 * VintageUtils. Then every list position given at construction is redrawn. An unsuccessful
 * response changes nothing.
 */
package app.base;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.VintageListAdapter;
import app.util2.VintageUtils;

import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.jsonModels.DealResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DealsCallback implements Callback<List<DealResponse>> {
    /**
     * Adapter positions to redraw once deals arrive. The loop below casts each element to Integer,
     * so the list must hold only Integers.
     */
    public final List positions;
    public final RecyclerView.Adapter adapter;

    public DealsCallback(ArrayList arrayList, VintageListAdapter vintageListAdapter) {
        this.positions = arrayList;
        this.adapter = vintageListAdapter;
    }

    @Override
    public final void onResponse(Call<List<DealResponse>> apiCall, Response<List<DealResponse>> apiResponse) {
        if (apiResponse.isSuccessful()) {
            List body = (List) apiResponse.body();
            ArrayList arrayList = new ArrayList(body.size());
            Iterator it = body.iterator();
            while (it.hasNext()) {
                DealResponse dealResponse = (DealResponse) it.next();
                if (dealResponse != null) {
                    CheckoutPrice checkoutPrice = dealResponse.price;
                    if (checkoutPrice != null) {
                        // A deal is cached even when it carries no vintage, so
                        // loadPriceAvailability, which checks this cache, will not request that
                        // price id again.
                        app.listeners.VintageListAdapter.dealCache.put(checkoutPrice.id, dealResponse);
                        VintageBackend vintageBackend = dealResponse.vintage;
                        if (vintageBackend != null) {
                            arrayList.add(vintageBackend);
                        }
                    }
                }
            }
            VintageUtils.saveVintages(arrayList);
            // Every stored position is redrawn, including positions whose deal was missing from
            // the reply.
            for (Integer num : (List<Integer>) this.positions) {
                this.adapter.notifyItemChanged(num.intValue());
            }
        }
    }

    @Override
    public final void onFailure(Call<List<DealResponse>> apiCall, Throwable throwable) {
    }
}
