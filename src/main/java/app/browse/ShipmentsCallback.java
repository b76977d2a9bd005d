/*
 * Loads a wine club's shipments and refreshes the list when any arrive. The response body is
 * stored on the activity, and the adapter is told to redraw only if the activity then reports
 * shipments. Both the success and failure paths hide the progress bar.
 */
package app.browse;

import com.soltator.jsonModels.Shipments;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;

import adapter.DataBinder;

public final class ShipmentsCallback implements retrofit2.Callback<Shipments> {
    public final WineClubSubscriptionManagementActivity2 activity;

    public ShipmentsCallback(WineClubSubscriptionManagementActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(retrofit2.Call<Shipments> call, retrofit2.Response<Shipments> response) {
        // Hidden first, so the bar also goes away for unsuccessful responses, which are otherwise
        // ignored.
        this.activity.progressBar.hide();
        if (response.isSuccessful()) {
            WineClubSubscriptionManagementActivity2 activity = this.activity;
            // Stored before hasShipments is checked, so that check sees the new body.
            activity.shipments = response.body();
            if (activity.hasShipments()) {
                DataBinder binder = this.activity.adapter.state;
                // The adapter's state may not be set yet; in that case the data is stored but no
                // refresh is sent.
                if (binder != null) {
                    binder.notifyAdapterDataSetChanged();
                }
            }
        }
    }

    /**
     * Network failures hide the progress bar; no message is shown.
     */
    @Override
    public final void onFailure(retrofit2.Call<Shipments> call, Throwable t) {
        this.activity.progressBar.hide();
    }
}
