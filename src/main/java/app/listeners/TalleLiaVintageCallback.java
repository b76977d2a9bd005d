/*
 * Loads a vintage for the TalleLia screen. A successful response is saved to the local database
 * and the stored vintage is bound, while a network failure binds null.
 */
package app.listeners;

import com.soltator.activities.TalleLiaActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.Random;

import app.core.DatabaseHelper;
import app.util2.VintageUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TalleLiaVintageCallback implements Callback<VintageBackend> {
    public final TalleLiaActivity activity;

    @Override
    public final void onFailure(Call<VintageBackend> call, Throwable t) {
        TalleLiaActivity talleLiaActivity = this.activity;
        Random random = TalleLiaActivity.random;
        talleLiaActivity.bindVintage(null);
    }

    @Override
    public final void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
        // An unsuccessful HTTP status binds nothing, unlike a network failure.
        if (response.isSuccessful()) {
            VintageBackend vintageBackend = response.body();
            // Saved before the load below, so the DAO returns the record just written under the
            // backend's id.
            VintageUtils.saveVintage(vintageBackend, false);
            TalleLiaActivity talleLiaActivity = this.activity;
            Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageBackend.getId());
            Random random = TalleLiaActivity.random;
            talleLiaActivity.bindVintage(vintage);
        }
    }

    public TalleLiaVintageCallback(TalleLiaActivity talleLiaActivity) {
        this.activity = talleLiaActivity;
    }
}
