/*
 * Handles a confirming click on a purchase dialog. It fills the order's seen total and pay-confirm
 * URL from the cart, hands the order to the checkout view, and cancels the dialog.
 */
package app.util2;

import android.content.DialogInterface;

import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.addresses.model.PaymentMethod2;

public final class PurchaseConfirmListener implements DialogInterface.OnClickListener {
    public final PurchaseOrderBody order;
    public final CartBackend cart;
    public final CartManager.CheckoutView listener;
    public final long cartId;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        order.seen_total = cart.total_amount;
        // The URL is built from cart.id, while the listener below receives the separately passed
        // cartId.
        order.pay_confirm_url = PaymentMethod2.billingUrl(cart.id);
        listener.onOrderReady(cartId, order);
        // The dialog is cancelled only after onOrderReady returns.
        dialog.cancel();
    }

    public PurchaseConfirmListener(PurchaseOrderBody order, CartBackend cart, CartManager.CheckoutView listener, long cartId) {
        this.order = order;
        this.cart = cart;
        this.listener = listener;
        this.cartId = cartId;
    }
}
