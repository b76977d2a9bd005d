/*
 * Passes checkout events from CartManager to a Google Pay activity. Loading and error display go
 * straight to the activity, and the received cart is stored on it. A ready order has its shipping
 * email filled in if needed and is then queued on the checkout endpoint.
 */
package app.listeners;

import com.soltator.activities.BaseGooglePayActivity;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.Shipping;
import com.soltator.requestbodies.CartContext;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.Map;

import app.util2.CartManager;

public final class CheckoutCallbacks implements CartManager.CheckoutView {
    public final BaseGooglePayActivity activity;

    public CheckoutCallbacks(BaseGooglePayActivity baseGooglePayActivity) {
        this.activity = baseGooglePayActivity;
    }

    /**
     * Returns true only when the integer setting under this key equals 1; when the setting is
     * absent the default 0 makes the result false.
     */
    @Override
    public final boolean hasNetwork() {
        int n = this.activity.settings.getIntOr(0, "price_change_gpay_dialog_quantity_picker").intValue();
        boolean bl = true;
        if (n != 1) {
            bl = false;
        }
        return bl;
    }

    @Override
    public final void hideLoading() {
        this.activity.hideLoading();
    }

    @Override
    public final void onOrderReady(long l2, PurchaseOrderBody purchaseOrderBody) {
        BaseGooglePayActivity activity = this.activity;
        activity.showLoading();
        Shipping shipping = purchaseOrderBody.shipping;
        // Shipping must be non-null here. When it has no email, the "email" entry of the payment's
        // full address is copied in, so payment must then be non-null too.
        if (shipping.email == null) {
            Map<String, String> fullAddress = purchaseOrderBody.payment.fullAddress;
            if (fullAddress != null) {
                shipping.email = fullAddress.get("email");
            }
        }
        // The request runs asynchronously and CheckoutCartCallback receives its result together
        // with the same order body; the order id passed in is the first argument.
        androidx.recyclerview.widget.f_2.restInterface().checkoutCart(l2, purchaseOrderBody, CartContext.CHECKOUT).enqueue(new CheckoutCartCallback(activity, purchaseOrderBody));
    }

    @Override
    public final void showCart(CartBackend cartBackend) {
        this.activity.cartBackend = cartBackend;
    }

    @Override
    public final void showError(String string2) {
        this.hideLoading();
        this.activity.showError(string2);
    }

    @Override
    public final void showLoading() {
        this.activity.showLoading();
    }
}
