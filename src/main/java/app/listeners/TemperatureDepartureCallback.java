package app.listeners;

import com.soltator.restmanager.jsonModels.TemperatureControlDeparture;

import app.listeners.VintageDetailsBaseActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The merchant ships temperature controlled when it answers with a departure; the prices section
 * then shows the temperature control line. Failures leave it hidden.
 */
public final class TemperatureDepartureCallback implements Callback<TemperatureControlDeparture> {
    public final VintageDetailsBaseActivity activity;

    public TemperatureDepartureCallback(VintageDetailsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<TemperatureControlDeparture> call, Throwable t) {
    }

    @Override
    public final void onResponse(Call<TemperatureControlDeparture> call, Response<TemperatureControlDeparture> response) {
        if (response.isSuccessful() && response.body() != null) {
            activity.showingTemperatureControl = true;
            activity.refreshSection(activity.vintageDetailsAdapter);
        }
    }
}
