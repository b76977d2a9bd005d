/*
 * Receives the order built by a payment method started in ReviewOrderActivity.onPaymentSelected,
 * stores it on the activity and submits it through the price check with the Google Pay flag off;
 * errors are only logged.
 */
package checkout;

import android.util.Log;

import app.addresses.model.PaymentMethod2;
import com.soltator.jsonModels.PurchaseOrderBody;

public final class CartCallback implements PaymentMethod2.OrderListener {
  public final ReviewOrderActivity activity;
  
  public CartCallback(ReviewOrderActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onOrderReady(PurchaseOrderBody purchaseOrder) {
    ReviewOrderActivity reviewActivity = this.activity;
    reviewActivity.purchaseOrder = purchaseOrder;
    reviewActivity.submitOrderWithPriceCheck(reviewActivity.cart.id, purchaseOrder, false);
  }
  
  @Override
  public final void onError() {
    Log.e("OrderSummaryActivity", "onError");
  }
}
