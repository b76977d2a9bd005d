package app.checkout2;

import android.util.Log;

import app.util2.CartUtils;

import com.soltator.restmanager.vivinomodels.CartBackend;

import retrofit2.Response;

/**
 * Callback for a cart update started elsewhere; it refreshes the listener and the coupon views,
 * then ends loading.
 */
public final class CartUpdateCallback implements retrofit2.Callback<CartBackend>
{
    public final CartUtils.CartUpdateListener listener;
    public final PromoCodeController controller;

    public CartUpdateCallback(final PromoCodeController controller, final CartUtils.CartUpdateListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void onFailure(final retrofit2.Call<CartBackend> apiCall, final Throwable t) {
        Log.e("p", "onFailure");
        this.listener.onFinish();
    }

    @Override
    public final void onResponse(final retrofit2.Call<CartBackend> apiCall, final Response<CartBackend> apiResponse) {
        // Uses the body directly; an unsuccessful response leaves it null, and updateCouponViews
        // would then fail.
        this.listener.onCartUpdated(apiResponse.body());
        this.controller.updateCouponViews(apiResponse.body());
        // onFinish comes last, so loading ends only after the views are updated.
        this.listener.onFinish();
    }
}
