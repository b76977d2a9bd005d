// Stand-in for Play services Wallet's PaymentsClient (play-services-wallet), which no registry serves.
// Google Pay can't be had here: the device is never ready to pay and a payment sheet ends as cancelled,
// unless a test set an answer through setReadyToPay / setNextPaymentData.
package com.google.android.gms.wallet;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private static boolean readyToPay;
    private static PaymentData nextPaymentData;

    private final Context context;
    private final Wallet.WalletOptions options;

    public PaymentsClient(Context context, Wallet.WalletOptions options) {
        this.context = context;
        this.options = options;
    }

    /** For tests: whether isReadyToPay answers true. */
    public static void setReadyToPay(boolean ready) {
        readyToPay = ready;
    }

    /** For tests: the payment data the next loadPaymentData returns. */
    public static void setNextPaymentData(PaymentData data) {
        nextPaymentData = data;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(readyToPay);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        PaymentData data = nextPaymentData;
        nextPaymentData = null;
        if (data != null) {
            return Tasks.forResult(data);
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
    }
}
