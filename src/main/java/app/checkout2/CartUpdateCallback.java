package app.checkout2;

import android.util.Log;

import app.util2.CartUtils;

import com.soltator.restmanager.vivinomodels.CartBackend;

import w20.y_2;

/**
 * Callback for a cart update started elsewhere; it refreshes the listener and the coupon views,
 * then ends loading.
 */
public final class CartUpdateCallback implements w20.d_2<CartBackend>
{
    public final CartUtils.CartUpdateListener listener;
    public final PromoCodeController controller;

    public CartUpdateCallback(final PromoCodeController controller, final CartUtils.CartUpdateListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void l(final w20.b_2<CartBackend> apiCall, final Throwable t) {
        Log.e("p", "onFailure");
        this.listener.onFinish();
    }

    @Override
    public final void w(final w20.b_2<CartBackend> apiCall, final y_2<CartBackend> apiResponse) {
        // Uses the body directly; an unsuccessful response leaves it null, and updateCouponViews
        // would then fail.
        this.listener.onCartUpdated(apiResponse.b);
        this.controller.updateCouponViews(apiResponse.b);
        // onFinish comes last, so loading ends only after the views are updated.
        this.listener.onFinish();
    }
}
