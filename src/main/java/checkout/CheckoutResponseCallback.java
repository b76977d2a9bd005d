/*
 * Handles the result of the checkout call that ReviewOrderActivity.submitCheckout enqueues, and
 * keeps the cart id and order body for the confirmation screen. Loading is cleared on every
 * outcome. A successful response is stored on the activity. If that response still awaits payment
 * authorisation, its pay_confirm_url opens; otherwise the confirmation screen opens. An
 * unsuccessful response shows an error dialog, and a transport failure only clears loading.
 */
package checkout;

import android.content.Intent;
import android.net.Uri;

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

public final class CheckoutResponseCallback
  implements Callback<PurchaseOrderFull>
{
  public final ReviewOrderActivity activity;
  public final PurchaseOrderBody body;
  public final long cartId;
  
  public CheckoutResponseCallback(long cartId, ReviewOrderActivity activity, PurchaseOrderBody body)
  {
    this.activity = activity;
    this.body = body;
    this.cartId = cartId;
  }
  
  @Override
  public final void onFailure(Call<PurchaseOrderFull> call, Throwable t)
  {
    activity.onFinish();
  }
  
  @Override
  public final void onResponse(Call<PurchaseOrderFull> call, Response<PurchaseOrderFull> response)
  {
    activity.onFinish();
    if (response.isSuccessful())
    {
      activity.purchaseOrderFull = response.body();
      
      GooglePayHelper.trackCheckoutFlow(activity.cart, activity.googlePayEnabled);
      if (Status.Awaiting_Payment_Auth.equals(activity.purchaseOrderFull.status))
      {
        Intent browserIntent;
        // A setting of exactly 1 opens the URL in the in-app WebViewActivity; any other value
        // hands it to an external viewer in a new task without animation.
        if (FeatureFlags.getLongSetting("android_pay_confirm_url_in_webview") == 1L)
        {
          browserIntent = new Intent(activity, WebViewActivity.class);
          browserIntent.putExtra("web_url", activity.purchaseOrderFull.pay_confirm_url);
        }
        else
        {
          browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.purchaseOrderFull.pay_confirm_url));
          browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        activity.startActivity(browserIntent);
        
        // Makes the activity's onResume skip reloading the cart when the user comes back from the
        // confirmation page.
        activity.resultHandled.set(true);
      }
      else
      {
        GooglePayHelper.openOrderConfirmation(activity, activity.cart, body, activity.purchaseOrderFull, activity.paymentMethodsAdapter

          .getSelectedPaymentMethod(), cartId, activity.addressIntentData, activity.addressFormat, activity.purchaseOrderFull.id, false, false);

      }
    }
    else
    {
      activity.onFinish();
      ErrorResponse errorResponse = ErrorParser.parseError(response);
      // Uses the server's message only when both the parsed response and its error exist;
      // otherwise it uses the generic oops string.
      String errorMessage = errorResponse != null ? errorResponse.getError() != null ? errorResponse.getError().getMessage() : activity.getString(R.string.oops_error) : activity.getString(R.string.oops_error);
      
      activity.showErrorDialog(errorMessage);
    }
  }
}
