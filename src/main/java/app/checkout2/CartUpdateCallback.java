/*
 * Retrofit callback for a cart update. A successful reply with a body is passed to the update
 * listener and then to PromoCodeController.updateCouponViews, and other outcomes are logged.
 * listener.onFinish runs last on both the failure path and the response path, so a progress state
 * started before the call is ended either way.
 */
package app.checkout2;

import android.util.Log;

import app.util2.CartUtils;

import com.soltator.restmanager.vivinomodels.CartBackend;

import retrofit2.Response;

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
        // On a network failure no cart is passed on, so the screen keeps showing the previous
        // cart.
        this.listener.onFinish();
    }

    @Override
    public final void onResponse(final retrofit2.Call<CartBackend> apiCall, final Response<CartBackend> apiResponse) {
        // An unsuccessful response leaves the body null, so the listener and the coupon views
        // are only updated when a body is present.
        final CartBackend cart = apiResponse.body();
        if (apiResponse.isSuccessful() && cart != null) {
            this.listener.onCartUpdated(cart);
            this.controller.updateCouponViews(cart);
        } else {
            // Only the HTTP status is logged, for example "onResponse 404"; the listener and
            // coupon views are left as they were.
            Log.e("p", "onResponse " + apiResponse.code());
        }
        this.listener.onFinish();
    }
}
