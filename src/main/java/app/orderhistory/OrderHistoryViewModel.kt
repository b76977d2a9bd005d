/*
 * Holds the order-history screen's observable state (load status, a navigation target name and the
 * id of an order whose shipments changed), plus the fetched orders and a per-order map cache.
 */
package app.orderhistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.jsonModels.PurchaseOrder
import featured.LoadStatus

class OrderHistoryViewModel : ViewModel() {
    val orderStatus: MutableLiveData<LoadStatus> = MutableLiveData()
    val navigationTarget: MutableLiveData<String> = MutableLiveData()
    val shipmentsUpdated: MutableLiveData<String> = MutableLiveData()
    var orders: ArrayList<PurchaseOrder> = ArrayList()
    var shipmentsCache: HashMap<String, HashMap<Int, Long>> = HashMap()

}
