/*
 * Handles the order-list response from a Retrofit call. A failed call or unsuccessful response
 * posts FAILED to orderStatus. Otherwise the order count is tracked, and a non-empty list saves
 * the first order's date, starts one shipments request per order and is stored in the view model.
 * The OrderHistoryHelper caching and the ActionHandler's publishSelection then run on a background
 * thread. An empty or missing list instead posts the empty-state fragment name to
 * navigationTarget. Every LiveData update here goes through postValue.
 */
package app.orderhistory

import app.callbacks.ActionHandler
import app.analytics.AnalyticsTracker
import app.feedback.OrderHistoryHelper
import app.network3.UserSession
import com.soltator.jsonModels.PurchaseOrder
import featured.LoadStatus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.Executors

class OrderListCallback(val viewModel: OrderHistoryViewModel) :
    Callback<ArrayList<PurchaseOrder>> {
    override fun onFailure(call: Call<ArrayList<PurchaseOrder>>, t: Throwable) {
        viewModel.orderStatus.postValue(LoadStatus.FAILED)
    }

    override fun onResponse(
        call: Call<ArrayList<PurchaseOrder>>,
        response: Response<ArrayList<PurchaseOrder>>
    ) {
        if (response.isSuccessful) {
            with(response.body()) {
                // A null body is tracked as zero orders and then takes the empty-state branch
                // below.
                AnalyticsTracker.getInstance().track(
                    AnalyticsTracker.AnalyticsEvent.ORDER_HISTORY_ORDERS_SHOW,
                    "Screen",
                    "Orders Overview",
                    "Number of orders",
                    this?.size ?: 0
                )

                if (this != null && this.isNotEmpty()) {
                    OrderHistoryHelper.saveLastOrderDate(this[0])
                    // Each order gets its own ShipmentsCallback, so the shipment replies arrive
                    // independently and in any order, each posting only its own order's id.
                    this.forEach {
                        UserSession.getSoltatorRestInterface()
                            .getPurchaseOrderShipments(it.id)
                            .enqueue(ShipmentsCallback(it, viewModel))
                    }
                    // The list is stored in the view model while the shipment requests may still
                    // be pending, so shipment updates can arrive after the orders are shown.
                    viewModel.orders = this
                    // The handler strips the orders' vintages into the view model's cache and
                    // then asks for the overview screen.
                    val callback = ActionHandler(27, viewModel, this)
                    if (this.isNotEmpty()) {
                        // A fresh single-thread executor per response; it is shut down once its
                        // task is queued and is not reused. The orders' vintages are saved before
                        // the handler runs.
                        val executor = Executors.newSingleThreadExecutor()
                        executor.execute {
                            OrderHistoryHelper.cacheVintages(this)
                            callback.publishSelection()
                        }
                        executor.shutdown()
                    }
                } else {
                    viewModel.navigationTarget.postValue("OrderHistoryEmptyFragment")
                }

                // Posted for non-empty, empty and null bodies alike, so a successful response with
                // no body still ends as SUCCESSFUL rather than FAILED.
                viewModel.orderStatus.postValue(LoadStatus.SUCCESSFUL)
            }
        } else {
            viewModel.orderStatus.postValue(LoadStatus.FAILED)
        }
    }
}
