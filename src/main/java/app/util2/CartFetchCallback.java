/*
 * Handles the result of a cart request. On success it passes the returned cart to the listener,
 * queues a background deletion when the cart has no items, and can log an analytics event. On an
 * HTTP error or a network failure it shows an error message instead. The listener's onFinish runs
 * at the end of every path, so callers can rely on it to clear loading state.
 */
package app.util2;

import androidx.fragment.app.FragmentActivity;

import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.RemoveEmptyCartsWorker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;

public final class CartFetchCallback implements Callback<CartBackend> {

    public final FragmentActivity activity;
    public final CartUtils.CartUpdateListener callback;
    public final boolean trackEvent;

    public CartFetchCallback(FragmentActivity activity, CartUtils.CartUpdateListener callback,
                             boolean trackEvent) {
        this.activity = activity;
        this.callback = callback;
        this.trackEvent = trackEvent;
    }

    @Override
    public final void onFailure(Call<CartBackend> call, Throwable t) {
        CartUtils.showErrorSnackbar(activity);
        callback.onFinish();
    }

    @Override
    public final void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
        // When activity is null the response is ignored, but onFinish still runs at the end.
        if (activity != null) {
            if (response.isSuccessful()) {
                CartBackend cart = response.body();
                ArrayList<CartItemBackend> items;
                // A cart counts as empty when its items list is null or empty, and its id is then
                // queued for deletion. A null body skips this step but is still passed to
                // onCartUpdated below.
                if (cart != null && ((items = cart.items) == null || items.isEmpty())) {
                    long cartId = cart.id;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("cart_id", cartId);
                    androidx.work.Data inputData = new androidx.work.Data(map);
                    androidx.work.Data.toByteArrayInternal(inputData);
                    // The worker receives the cart id under the key cart_id and is queued under a
                    // fixed queue name.
                    ConnectedWorker.enqueueAppend(inputData,
                            RemoveEmptyCartsWorker.class, "queue_delete_cart");
                }

                callback.onCartUpdated(cart);
                // The tracking parameters come from the same response body that was passed to the
                // listener.
                if (trackEvent) {
                    CartBackend cartResponse = response.body();
                    AnalyticsTracker.getInstance().track(
                            AnalyticsTracker.AnalyticsEvent.CART_BUTTON_REMOVE_WINE,
                            CartUtils.getCartTrackingParams(cartResponse));
                }
            } else {
                CartUtils.showErrorResponse(activity, response);
            }
        }
        // Runs whether or not activity was null and whether or not the response succeeded.
        callback.onFinish();
    }
}
