/*
 * Handles the server's reply to an add-to-cart request made from a cart link. On a successful
 * response it stores the returned cart through CartManager and opens the order summary for that
 * cart id. It then reports the add to analytics using the request body it was built with. On a
 * network failure or an unsuccessful response it opens the details screen for the vintage being
 * added instead, so the user lands on that wine either way.
 */
package app.checkout;

import android.content.Context;
import android.content.Intent;

import com.soltator.CoreApplication;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.CartManager;

public final class AddToCartCallback implements Callback<CartBackend> {

    /**
     * The body that was sent; it is read only on success, to report the seen vintage id, bottle
     * count and price id.
     */
    public final PostCartBody body;
    public final VCLinkActivityBase activity;
    /**
     * The vintage being added; its id goes into VINTAGE_ID whenever the code falls back to the
     * details screen.
     */
    public final Vintage vintage;

    public AddToCartCallback(VCLinkActivityBase activity, PostCartBody body, Vintage vintage) {
        this.activity = activity;
        this.body = body;
        this.vintage = vintage;
    }

    @Override
    public final void onFailure(Call<CartBackend> call, Throwable th) {

        Context context = activity;
        long vintageId = vintage.getId();

        // The target is named by a class-name string rather than a class reference, and the
        // no-animation flag keeps the hand-off free of a transition.
        Intent intent = new Intent();
        intent.setClassName(context, "com.soltator.activities.VintageDetailsActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("VINTAGE_ID", vintageId);
        context.startActivity(intent);
    }

    @Override
    public final void onResponse(Call<CartBackend> call, Response<CartBackend> response) {

        if (response.isSuccessful()) {
            final CartBackend cartBackend = response.body();
            CartManager.updateCart(cartBackend);

            // The cart is stored before the summary starts, so the cart with this id is already in
            // CartManager when that screen opens.
            Intent intent = new Intent(activity, OrderSummaryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("ARG_SHOPPING_CART_ID", cartBackend.id);
            activity.startActivity(intent);

            final CoreApplication coreApplication = CoreApplication.instance;
            final PostCartBody postCartBody = body;
            coreApplication.trackAddToCart(postCartBody.seen_vintage_id, postCartBody.bottle_count, postCartBody.price_id);
        } else {

            Context context = activity;
            long vintageId = vintage.getId();

            Intent intent = new Intent();
            intent.setClassName(context, "com.soltator.activities.VintageDetailsActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("VINTAGE_ID", vintageId);
            context.startActivity(intent);
        }
    }
}
