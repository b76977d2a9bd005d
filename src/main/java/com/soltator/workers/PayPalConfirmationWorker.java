/*
 * Confirms a PayPal payment for the purchase order named in the work input and posts a StatusText
 * event with the order's resulting status. A successful response carries the server's status for
 * the order; an unsuccessful one is logged and reported as Status.Unknown; network errors request
 * a retry.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.Status;

import java.io.IOException;

import app.events.StatusText;

import retrofit2.Response;

import app.network3.UserSession;

public class PayPalConfirmationWorker extends ConnectedWorker {

    private static final String TAG = "PayPalConfirmationWorker";

    public PayPalConfirmationWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public final Result doConnectedWork() {
        final String purchaseOrderId = getInputData().getString("purchase_order_id");

        try {
            // An empty Object is sent as the request body; only the order id in the call
            // identifies what is confirmed.
            Response<PurchaseOrderFull> response = UserSession.getServiceClient().getRestInterface().confirmPayPalPayment(purchaseOrderId, new Object()).execute();
            if (response.isSuccessful()) {
                PurchaseOrderFull order = response.body();

                // The status comes from the returned order, so the event reflects what the server
                // recorded rather than assuming success.
                PayPalConfirmationWorker.postEvent(new StatusText(order.status, purchaseOrderId));

            } else {
                // Reading the error body can itself throw IOException, which the catch below turns
                // into a retry instead of posting Unknown.
                Log.e(TAG, response.errorBody().string());
                PayPalConfirmationWorker.postEvent(new StatusText(Status.Unknown, purchaseOrderId));
            }
        } catch (IOException e) {
            Log.e(TAG, "IOException", e);
            return Result.retry();
        }

        return Result.success();
    }
}
