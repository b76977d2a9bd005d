/*
 * Receives the address format for a cart's shipping country after showCart asks for it. If the
 * activity is finishing the result is ignored. When a ship_to block is present, the loader is
 * shown again and TaskRunnable kind 5 with this callback, the cart and the ship_to runs through
 * TaskRunnable2 mode 12 on a one-element cart list on a background thread. A missing format or
 * ship_to shows a generic error snackbar, and onError only hides the loader.
 */
package app.browse;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dispatch2.TaskRunnable;
import app.dispatch2.TaskRunnable2;
import app.util2.CartManager;

public final class CartShippingCallback implements CartManager.AddressCallback {
    public final CartOverviewActivity cartActivity;
    public final CartBackend cart;

    public CartShippingCallback(CartOverviewActivity cartOverviewActivity, CartBackend cart) {
        this.cartActivity = cartOverviewActivity;
        this.cart = cart;
    }

    @Override
    public final void onError(String errorMessage) {
        this.cartActivity.setLoading(false);
    }

    @Override
    public final void onAddressFormatted(AddressFormat addressFormat) {
        if (!this.cartActivity.isFinishing()) {
            // The loader is hidden and at once shown again when ship_to exists, so it stays
            // visible while the background work runs.
            this.cartActivity.setLoading(false);
            ShipTo shipTo = addressFormat != null ? addressFormat.ship_to : null;
            if (shipTo != null) {
                this.cartActivity.setLoading(true);
                CartOverviewActivity cartOverviewActivity = this.cartActivity;
                CartBackend cartBackend = this.cart;
                TaskRunnable shippingTask = new TaskRunnable(5, this, cartBackend, shipTo);
                // The single cart is wrapped in a list because TaskRunnable2 takes a list of
                // carts.
                ArrayList<CartBackend> arrayList = new ArrayList<>(1);
                arrayList.add(cartBackend);
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new TaskRunnable2(cartOverviewActivity, arrayList, shippingTask, 12));
                // shutdown() lets the executor's thread end once the one submitted task finishes.
                executor.shutdown();
            } else {
                CartOverviewActivity cartOverviewActivity2 = this.cartActivity;
                CoreApplication.showSnackbar(cartOverviewActivity2, cartOverviewActivity2.getString(R.string.something_went_wrong_please_try_again_later));
            }
        }
    }
}
