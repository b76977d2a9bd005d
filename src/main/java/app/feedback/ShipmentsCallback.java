/*
 * Retrofit callback that saves a non-empty shipment list for one order into
 * OrderHistoryHelper.shipmentsByOrder. It then posts an OrderUpdatedEvent with that order id on
 * the default EventBus. Failed, null or empty responses keep any earlier entry for the order and
 * post nothing.
 */
package app.feedback;

import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.Shipments;

import app.events.OrderUpdatedEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ShipmentsCallback implements Callback<Shipments> {
    public final PurchaseOrder order;

    public ShipmentsCallback(PurchaseOrder order) {
        this.order = order;
    }

    @Override
    public void onResponse(Call<Shipments> call, Response<Shipments> response) {
        if (response.isSuccessful() && response.body() != null && response.body().shipments != null && !response.body().shipments.isEmpty()) {
            OrderHistoryHelper.shipmentsByOrder.put(order.id, response.body().shipments);
            EventBus.getDefault().post(new OrderUpdatedEvent(order.id));
        }
    }

    @Override
    public void onFailure(Call<Shipments> call, Throwable t) {}
}
