package app.addresses.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.events.StatusText;
import app.network3.UserSession;
import app.jobs.CheckOrderStatusJob;

import checkout.CartCallback;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.Status;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.requestbodies.CartContext;
import com.soltator.restmanager.vivinomodels.CartBackend;

import dagger.hilt.EntryPoints;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

import net.ellazo.PlaceApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Encapsulates a payment method of the checkout.
 * Shared params such as the total, {@link Coupon} and confirm url are stored
 * when calling {@link #start(CartBackend, AddressFormat, PaymentCallback)} after which it's
 * determined if we have the billing address required
 * to let the user start the payment flow by calling {@link #startPayment(CartCallback, Context)}.
 */
public abstract class PaymentMethod2 implements Serializable {
    public final int titleRes;
    public final int iconRes;

    public static final String TAG = PaymentMethod2.class.getSimpleName();

    /**
     * The purchase order is created once per method and filled in step by step: params in
     * storeParams, addresses and payment options by subclasses.
     */
    public boolean pending;
    public BigDecimal total;
    public CartBackend cart;
    public String confirmUrl;
    public Long cartId;
    public Coupon coupon;

    public PurchaseOrderBody purchaseOrder;

    public PaymentMethod2(int titleRes, int iconRes) {
        this.purchaseOrder = new PurchaseOrderBody();
        // Both address maps start empty and non-null; subclasses may replace them, possibly with
        // null.
        this.purchaseOrder.shipping.fullAddress = new HashMap<String, String>();
        this.purchaseOrder.payment.fullAddress = new HashMap<String, String>();
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public static String billingUrl(long cartId) {
        return "shoppayment2://shop.example/billing?cart_id=" + cartId;
    }

    /**
     * Must be called before {@link #startPayment(CartCallback, Context)}.
     * Stores the params of the cart and checks, possibly asynchronously,
     * whether the billing address is available.
     */
    public final void start(CartBackend cart, final AddressFormat addressFormat, final PaymentCallback callback) {
        // The cart argument is not stored in the cart field, which stays as set elsewhere.
        if (cart != null) {
            checkShipping(cart.total_amount, cart.coupon_discount, billingUrl(cart.id), cart.id, addressFormat, callback);
        } else {
            // Without a cart a zero total and null coupon, confirm url and cart id are passed on,
            // so checkShipping must accept nulls.
            checkShipping(BigDecimal.valueOf(0L), null, null, null, addressFormat, callback);
        }
    }

    public interface PaymentCallback {
        void onResult(PaymentMethod2 paymentMethod2, boolean ready);
    }

    public interface OrderListener {
        void onOrderReady(PurchaseOrderBody purchaseOrderBody);

        void onError();
    }

    /**
     * Checks if the user has a (full) billing address required for this payment method.
     * Called from {@link #start(CartBackend, AddressFormat, PaymentCallback)}.
     */
    public abstract void checkShipping(BigDecimal total, Coupon coupon, String confirmUrl, Long cartId, AddressFormat addressFormat, PaymentCallback callback);

    /**
     * Starts the payment flow from this payment method.
     */
    public void startPayment(CartCallback callback, Context context) {
        // By default a method cannot start a payment and reports an error.
        callback.onError();
    }

    /**
     * Also copies the confirm url and total into the purchase order body so the server sees the
     * total the user saw.
     */
    public final void storeParams(BigDecimal total, Coupon coupon, String confirmUrl, Long cartId) {
        this.total = total;
        this.coupon = coupon;
        this.confirmUrl = confirmUrl;
        this.cartId = cartId;

        this.purchaseOrder.pay_confirm_url = confirmUrl;
        this.purchaseOrder.seen_total = total;

    }

    /**
     * Reads the cart field, not the cartId stored by storeParams, so the two can differ.
     */
    public Long getCartId() {
        return cart != null ? cart.id : null;
    }

    /**
     * Reloads the cart and queues a job for its purchase order, or posts a status event on failure.
     */
    public final void refreshCart() {
        // Does nothing when no cart is set.
        if (getCartId() != null) {
            UserSession.getRestInterface().getCart(getCartId(), CartContext.CHECKOUT).enqueue(new Callback<CartBackend>() {
                @Override
                public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                    // An unsuccessful response posts no event.
                    if (response.isSuccessful()) {
                        CartBackend cart = response.body();
                        if (cart != null) {
                            EntryPoints.get(CoreApplication.instance, PlaceApi.class)
                                    .getJobManager()
                                    .addJobInBackground(new CheckOrderStatusJob(String.valueOf(cart.purchase_order_id)));
                        } else {
                            Log.w(TAG, "No valid response from getCart!");
                            // An empty body posts a status with no status value, unlike onFailure
                            // which posts Unknown.
                            EventBus.getDefault().post(new StatusText(null, null));
                        }
                    }
                }

                @Override
                public void onFailure(Call<CartBackend> call, Throwable t) {
                    EventBus.getDefault().post(new StatusText(Status.Unknown, null));
                }
            });
        }
    }

    public void handleRedirect(Uri uri, PurchaseOrderFull purchaseOrderFull) {
    }

    public void handleIntent(Intent intent) {
    }


}
