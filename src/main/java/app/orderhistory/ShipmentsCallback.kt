/*
 * Stores one order's shipment list in OrderHistoryHelper's shared map, keyed by order id, and
 * posts that id to shipmentsUpdated so observers can refresh that order.
 */
package app.orderhistory

import app.feedback.OrderHistoryHelper
import com.soltator.jsonModels.PurchaseOrder
import com.soltator.jsonModels.Shipments
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShipmentsCallback(val order: PurchaseOrder, val viewModel: OrderHistoryViewModel) :
    Callback<Shipments> {
    override fun onFailure(call: Call<Shipments>, t: Throwable) {

    }

    override fun onResponse(call: Call<Shipments>, response: Response<Shipments>) {
        if (response.isSuccessful) {
            response.body()?.shipments?.let {
                // An empty list, a null body or a failed call leaves any earlier map entry in
                // place and posts nothing.
                if (it.isNotEmpty()) {
                    OrderHistoryHelper.shipmentsByOrder[order.id] = response.body()?.shipments
                    viewModel.shipmentsUpdated.postValue(order.id)
                }
            }
        }
    }

}
