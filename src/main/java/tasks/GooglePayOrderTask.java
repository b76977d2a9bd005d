package tasks;

import com.soltator.CoreApplication;
import com.soltator.checkout.R;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.checkout.jsonModels.google.GooglePaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

import app.addresses.model.GooglePayProvider;

/**
 * Background step of a Google Pay payment; kind 2 is the wine club sign-up: the order's shipping
 * and billing addresses are filled from the Google Pay answer (blocking calls for the address
 * formats of their countries), then, on the main thread, the club's setup intent is confirmed
 * with the Google Pay payment method. Without the club payment the sign-up cannot be paid, so
 * the screen shows an error and closes, as the card path does.
 */
public final class GooglePayOrderTask implements Runnable {
    public final Object target;
    public final GooglePayProvider provider;
    public final GooglePaymentMethod googlePaymentMethod;
    public final PaymentMethodCreateParams params;
    public final int kind;

    public GooglePayOrderTask(Object target, GooglePayProvider provider, GooglePaymentMethod googlePaymentMethod, PaymentMethodCreateParams params, int kind) {
        this.target = target;
        this.provider = provider;
        this.googlePaymentMethod = googlePaymentMethod;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                final WineClubOrderSummaryActivity activity = (WineClubOrderSummaryActivity) target;
                // The screen's address format is the fallback when a country's format can't be had.
                provider.addressFormat = activity.addressFormat;
                provider.fillOrderAddresses(googlePaymentMethod, activity.purchaseOrder);
                activity.runOnUiThread(() -> {
                    if (activity.wineClubPayment != null) {
                        activity.stripeHelper.confirmSetup(params, activity.wineClubPayment.clientSecret);
                    } else {
                        CoreApplication.showToast(R.string.error);
                        activity.supportFinishAfterTransition();
                    }
                });
                return;
            }
            default:
        }
    }
}
