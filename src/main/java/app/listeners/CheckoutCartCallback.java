package app.listeners;

import android.content.Intent;
import android.net.Uri;

import com.soltator.activities.BaseGooglePayActivity;
import com.soltator.activities.WebViewActivity;
import com.soltator.checkout.R;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.Status;

import app.checkout2.GooglePayHelper;
import app.errors.ErrorParser;
import app.util4.FeatureFlags;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server reply to the checkout that a Google Pay purchase places: an order awaiting payment
 * authorization opens its confirmation URL (order history opens on return), any other order opens
 * the order confirmation; an error shows the parsed message or a generic one.
 */
public final class CheckoutCartCallback implements Callback<PurchaseOrderFull> {
    public final BaseGooglePayActivity activity;
    public final PurchaseOrderBody body;

    public CheckoutCartCallback(BaseGooglePayActivity activity, PurchaseOrderBody body) {
        this.activity = activity;
        this.body = body;
    }

    @Override
    public final void onFailure(Call<PurchaseOrderFull> call, Throwable t) {
        activity.hideLoading();
        activity.showError(activity.getString(R.string.oops_error));
    }

    @Override
    public final void onResponse(Call<PurchaseOrderFull> call, Response<PurchaseOrderFull> response) {
        activity.hideLoading();
        if (response.isSuccessful()) {
            PurchaseOrderFull order = response.body();
            activity.purchaseOrder = order;
            if (Status.Awaiting_Payment_Auth.equals(order.status)) {
                Intent browserIntent;
                // Flag 1 opens the confirmation URL in the in-app web view, as the review-order
                // checkout does; otherwise an external VIEW intent is used.
                if (FeatureFlags.getLongSetting("android_pay_confirm_url_in_webview") == 1L) {
                    browserIntent = new Intent(activity, WebViewActivity.class);
                    browserIntent.putExtra("web_url", order.pay_confirm_url);
                } else {
                    browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(order.pay_confirm_url));
                    browserIntent.setFlags(268500992);
                }
                activity.startActivity(browserIntent);
                // onResume opens order history unless the payment redirect clears this first.
                activity.currentStatus.set(true);
            } else {
                GooglePayHelper.openOrderConfirmation(activity, activity.cartBackend, body, order, activity.paymentManager,
                        activity.cartBackend.id, activity.checkoutData, activity.addressFormat, order.id, false, false);
            }
        } else {
            ErrorResponse errorResponse = ErrorParser.parseError(response);
            String errorMessage = errorResponse != null && errorResponse.getError() != null ? errorResponse.getError().getMessage() : activity.getString(R.string.oops_error);
            activity.showError(errorMessage);
        }
    }
}
