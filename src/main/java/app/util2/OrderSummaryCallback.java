/*
 * Handles the response that reloads all carts before the order summary opens. A successful body
 * with content replaces the stored carts and items in one database transaction and then the
 * in-memory cart list. Both outcomes then route the user the same way: to the order summary when
 * the cart for the listener's order id is valid, and otherwise to the main tab. An unsuccessful
 * response or a null body does nothing.
 */
package app.util2;

import com.soltator.checkout.activities.OrderSummaryIntermediateActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import checkout.OrderSummaryListener;

import java.util.ArrayList;
import java.util.List;

import app.checkout2.IcePackActions;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.core.DatabaseHelper;

public final class OrderSummaryCallback implements Callback<ArrayList<CartBackend>> {
    public final CartManager.CartListener listener;

    public OrderSummaryCallback(OrderSummaryListener orderSummaryListener) {
        // Typed as CartListener, but both handlers cast it to OrderSummaryListener to read its
        // activity and order id.
        this.listener = orderSummaryListener;
    }

    @Override
    public final void onFailure(Call<ArrayList<CartBackend>> apiCall, Throwable th) {
        CartManager.CartListener cartListener = this.listener;
        if (cartListener != null) {
            OrderSummaryListener orderSummaryListener = (OrderSummaryListener) cartListener;
            OrderSummaryIntermediateActivity activity = orderSummaryListener.activity;
            long orderId = orderSummaryListener.orderId;
            // On a network failure, the existing local carts decide where to go.
            if (CartManager.findCartById(orderId).valid) {
                IcePackActions.openOrderSummary(activity, orderId, null);
            } else {
                CartManager.openMainTab(activity);
            }
        }
    }

    @Override
    public final void onResponse(Call<ArrayList<CartBackend>> apiCall, Response<ArrayList<CartBackend>> apiResponse) {
        if (apiResponse.isSuccessful() && apiResponse.body() != null) {
            List<CartBackend> list = (List) apiResponse.body();
            try {
                // setTransactionSuccessful is reached only when every delete and save returns
                // normally. endTransaction runs in finally on either path.
                DatabaseHelper.beginTransaction();
                DatabaseHelper.getDaoSession().getCartItemDao().deleteAll();
                DatabaseHelper.getDaoSession().getCartDao().deleteAll();
                for (CartBackend cart : list) {
                    CartManager.saveCartToDb(cart);
                }
                DatabaseHelper.setTransactionSuccessful();
            } finally {
                DatabaseHelper.endTransaction();
            }
            // Runs only after the transaction block, so an exception while saving skips both this
            // update and the navigation.
            CartManager.setCarts(apiResponse.body());
            CartManager.CartListener cartListener = this.listener;
            if (cartListener != null) {
                OrderSummaryListener orderSummaryListener = (OrderSummaryListener) cartListener;
                OrderSummaryIntermediateActivity activity = orderSummaryListener.activity;
                long orderId = orderSummaryListener.orderId;
                if (CartManager.findCartById(orderId).valid) {
                    IcePackActions.openOrderSummary(activity, orderId, null);
                } else {
                    CartManager.openMainTab(activity);
                }
            }
        }
    }
}
