/*
 * Drives the promo code part of the checkout order summary. The constructor looks up the promo
 * views, wires click and editor-action handlers that call back into this controller, builds one
 * non-cancelable dialog for invalid codes, binds a reduced cart summary and creates the voucher
 * reminder store. applyCoupon sends the code with the cart's delivery fields as a cart update. On
 * reply it replaces the cart field, shows the invalid-code dialog or the remove button, and
 * notifies the listener. updateCouponViews switches the add and remove buttons to match a cart's
 * coupon.
 */
package app.checkout2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import app.analytics.AnalyticsTracker;
import app.checkout.ui.ActionClickListener;
import app.dialogs.DismissClickListener;
import app.errors.ErrorParser;
import app.listeners.ClickActionHandler;
import app.listeners.EditorActionHandler;
import app.reviews.DispatchClickListener;
import app.util2.CartManager;
import app.util2.CartUtils;
import app.util2.SettingsStore;
import app.util2.VoucherReminderManager;

import checkout.ReviewOrderActivity;

import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import retrofit2.Response;
import app.network3.UserSession;

public final class PromoCodeController
{
    // Read by the click handlers before they use the controller (class initialization only).
    public static final int DEFAULT_LEVEL = 0;
    public Context context;
    public CartUtils.CartUpdateListener listener;
    public CartUtils.CartSummaryViewHolder summaryView;
    /**
     * Replaced by the body of each successful apply; the next apply reads its id and delivery
     * fields.
     */
    public CartBackend cart;
    public EditText promoCodeInput;
    public View promoFrame;
    public View addPromoCodeButton;
    public View applyPromoButton;
    public ViewGroup enterPromoFrame;
    public View removeCouponButton;
    /**
     * Built once and reused; each invalid result sets a new message on it before showing it.
     */
    public AlertDialog invalidCodeDialog;
    public CouponHost callback;
    /**
     * Its preferences hold active_voucher_code, which a voucher apply removes once any reply
     * arrives.
     */
    public VoucherReminderManager voucherPrefs;

    public PromoCodeController(final Context context, final CartUtils.CartUpdateListener listener, final CouponHost callback, final CartBackend cart, final View view, final NestedScrollView nestedScrollView, final SettingsStore settingsStore, final SharedPreferences sharedPreferences) {
        this.context = context;
        this.cart = cart;
        this.summaryView = new CartUtils.CartSummaryViewHolder(context, view);
        this.listener = listener;
        this.callback = callback;
        ((TextView)view.findViewById(R.id.order_summary_heading)).setText(R.string.your_order);
        this.promoFrame = view.findViewById(R.id.promo_frame);
        this.addPromoCodeButton = view.findViewById(R.id.add_promo_code);
        this.applyPromoButton = view.findViewById(R.id.apply_promo_code);
        this.promoCodeInput = (EditText)view.findViewById(R.id.promo_code);
        this.enterPromoFrame = (ViewGroup)view.findViewById(R.id.enter_promo_code_frame);
        this.removeCouponButton = view.findViewById(R.id.remove_coupon_code);
        this.addPromoCodeButton.setOnClickListener(new ClickActionHandler(2, this, nestedScrollView, context));
        this.promoCodeInput.setOnEditorActionListener(new EditorActionHandler(this, 3));
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Non-cancelable, so the invalid-code dialog closes only through its OK button.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DismissClickListener(4));
        this.invalidCodeDialog = builder.create();
        this.removeCouponButton.setOnClickListener(new DispatchClickListener(3, this, listener, cart));
        this.applyPromoButton.setOnClickListener(new ActionClickListener(this, 3));
        // Subtotal, ship-to, unavailable and shipping-message rows are switched off and shipping
        // made unclickable on the holder before the first bind with the cart.
        final CartUtils.CartSummaryViewHolder summaryView = this.summaryView;
        summaryView.showSubtotal = false;
        summaryView.showMerchantShipsTo = false;
        summaryView.showUnavailableWarning = false;
        summaryView.showShippingMessage = false;
        summaryView.clickableShipping = false;
        summaryView.bind(cart, false);
        this.voucherPrefs = new VoucherReminderManager(settingsStore, sharedPreferences);
    }

    public final void applyCoupon(final String promoCode, final boolean voucher) {
        // TextUtils.isEmpty also covers null, so an empty or null code returns before onStart2; no
        // progress state starts and no request is sent.
        if (TextUtils.isEmpty(promoCode)) {
            return;
        }
        this.listener.onStart2();
        // Besides the code, the body carries the cart's current shipping country, state, ice pack,
        // zip, carrier and pickup location, so the request repeats the present delivery choices.
        final PutCartBody putCartBody = new PutCartBody(promoCode, this.cart.shipping_country, this.cart.shipping_state, this.cart.ice_pack, this.cart.shipping_zip, this.cart.carrier_service_system_id, this.cart.pickup_location_id);
        // The call is enqueued, so the keyboard hiding after it runs at once, before any reply
        // arrives.
        UserSession.getRestInterface().updateCart(this.cart.id, putCartBody, CartManager.getCartContext(), null).enqueue(new retrofit2.Callback<CartBackend>() {
            @Override
            public final void onFailure(final retrofit2.Call<CartBackend> call, final Throwable t) {
                // A network failure ends progress and shows the generic error through the host,
                // which is cast to ReviewOrderActivity.
                PromoCodeController.this.listener.onFinish();
                ((ReviewOrderActivity)PromoCodeController.this.callback).showErrorDialog(PromoCodeController.this.context.getString(R.string.oops_error));
            }

            @Override
            public final void onResponse(final retrofit2.Call<CartBackend> apiCall, final Response<CartBackend> apiResponse) {
                // The stored voucher code is removed on any reply, successful or not, but not on a
                // network failure.
                if (voucher) {
                    PromoCodeController.this.voucherPrefs.getPreferences().edit().remove("active_voucher_code").apply();
                }
                PromoCodeController.this.listener.onFinish();
                if (apiResponse.isSuccessful()) {
                    // The reply body replaces the cart field before its coupon is read, so later
                    // applies start from the server's cart.
                    final Coupon couponDiscount = (PromoCodeController.this.cart = apiResponse.body()).coupon_discount;
                    if (couponDiscount != null) {
                        // A coupon with an empty code counts as rejected. Example: for "SAVE10", a
                        // reply whose coupon has an empty code and a message shows that message in
                        // the dialog and tracks "Invalid".
                        if (TextUtils.isEmpty(couponDiscount.code)) {
                            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_APPLY_COUPON, "Result", "Invalid", "Message", PromoCodeController.this.cart.coupon_discount.message, "Promo Code", promoCode);
                            final AlertDialog dialog = PromoCodeController.this.invalidCodeDialog;
                            final String message = PromoCodeController.this.cart.coupon_discount.message;
                            // Set the dialog message on its controller and on the message view if it exists
                            // The message is set on the controller and on its view when that view
                            // already exists, so a dialog built earlier shows the new text.
                            dialog.setMessage(message);
                            PromoCodeController.this.invalidCodeDialog.show();
                        }
                        else {
                            // Only the remove button is shown here; the add button and entry frame
                            // are left for updateCouponViews.
                            PromoCodeController.this.removeCouponButton.setVisibility(View.VISIBLE);
                            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_APPLY_COUPON, "Result", "Valid", "Message", PromoCodeController.this.cart.coupon_discount.message, "Promo Code", promoCode);
                        }
                    }
                    // Every successful reply reaches the listener, including rejected codes and
                    // replies with no coupon at all.
                    PromoCodeController.this.listener.onCartUpdated(PromoCodeController.this.cart);
                }
                else if (apiResponse.errorBody() != null) {
                    final ErrorResponse errorResponse = ErrorParser.parseErrorResponse(apiResponse);
                    String message;
                    if (errorResponse != null && errorResponse.getError() != null) {
                        message = errorResponse.getError().getMessage();
                    }
                    else {
                        message = PromoCodeController.this.context.getString(R.string.oops_error);
                    }
                    ((ReviewOrderActivity)PromoCodeController.this.callback).showErrorDialog(message);
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_APPLY_COUPON, "Result", "Invalid", "Message", message, "Promo Code", promoCode);
                }
            }
        });
        ((InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.promoCodeInput.getWindowToken(), 0);
    }

    /**
     * Unlike applyCoupon, this also clears focus from the input and uses the application window
     * token.
     */
    public final void hideKeyboard() {
        ((InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.promoCodeInput.getApplicationWindowToken(), 0);
        this.promoCodeInput.clearFocus();
    }

    /**
     * Example: a coupon with code "SAVE10" shows remove and hides add. A null coupon or an empty
     * code does the reverse. The entry frame is hidden in both cases.
     */
    public final void updateCouponViews(final CartBackend cartBackend) {
        final Coupon couponDiscount = cartBackend.coupon_discount;
        if (couponDiscount != null && !TextUtils.isEmpty(couponDiscount.code)) {
            this.removeCouponButton.setVisibility(View.VISIBLE);
            this.addPromoCodeButton.setVisibility(View.GONE);
        }
        else {
            this.removeCouponButton.setVisibility(View.GONE);
            this.addPromoCodeButton.setVisibility(View.VISIBLE);
        }
        this.enterPromoFrame.setVisibility(View.GONE);
    }

    public interface CouponHost
    {
    }
}
