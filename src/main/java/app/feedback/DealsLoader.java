/*
 * Fetches deals for price ids not yet held in VintageListAdapter.dealCache. The sparse array maps
 * list positions to price ids; only the missing ids are requested, asynchronously, and
 * DealsResponseCallback later refreshes the matching rows.
 */
package app.feedback;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.DealResponse;

import java.util.ArrayList;
import java.util.List;

import app.listeners.VintageListAdapter;

import retrofit2.Call;

public final class DealsLoader {
    public static void loadDeals(final SparseArrayCompat<Long> dealsAdapter, RecyclerView.Adapter listAdapter) {
        String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
        String state = null;

        ArrayList<Long> missingIds = new ArrayList<>();
        // Duplicate uncached ids are added once per position that holds them.
        for (int i = 0; i < dealsAdapter.size(); i++) {
            if (!VintageListAdapter.dealCache.contains(dealsAdapter.valueAt(i))) {
                missingIds.add(dealsAdapter.valueAt(i));
            }
        }

        // No request is made when every id is cached or there is no adapter to refresh.
        if (!missingIds.isEmpty() && listAdapter != null) {
            // The state preference is sent only for country "us"; any other country sends a null
            // state.
            if ("us".equals(country)) {
                state = CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
            }
            Call<List<DealResponse>> dealsCall = androidx.recyclerview.widget.f_2.restInterface().getDeals(country,
                    state, 0, missingIds);
            dealsCall.enqueue(new DealsResponseCallback(dealsAdapter, listAdapter));
        }
    }

}
