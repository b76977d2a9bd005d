/*
 * Turns PaymentMethod2 order callbacks into purchaseOrderResult updates on
 * BillingAddressViewModel. A ready order body is posted as a Success, while an error is logged
 * under tag2 and posted as a Failure carrying the same text but no throwable.
 */
package address

import android.util.Log
import app.addresses.model.PaymentMethod2
import app.util2.ApiResult
import com.soltator.checkout.viewmodels.BillingAddressViewModel
import com.soltator.jsonModels.PurchaseOrderBody

class BillingPaymentListener(private val viewModel: BillingAddressViewModel): PaymentMethod2.OrderListener{
    override fun onOrderReady(purchaseOrderBody: PurchaseOrderBody) {
        viewModel.purchaseOrderResult.postValue(ApiResult.Success(purchaseOrderBody))
    }

    override fun onError() {
        Log.e(viewModel.tag2, "\u203C\uFE0F onError while prepare CreditCardPaymentProvider")
        viewModel.purchaseOrderResult.postValue(ApiResult.Failure("onError while prepare CreditCardPaymentProvider", null))
    }
}
