/*
 * Cancels a PayPal purchase order on the server and announces the cancellation on the EventBus.
 * schedule() packs the order id and cancellation token into work data under the same keys
 * doConnectedWork reads back, and enqueues one unique job per order.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import util.SqlBuilder;

import com.soltator.jsonModels.PurchaseOrderCancelBody;
import com.soltator.jsonModels.Status;

import app.util4.FeatureFlags;

import java.io.IOException;
import java.util.HashMap;

import app.events.StatusText;

import app.network3.UserSession;

public class PayPalCancellationWorker extends ConnectedWorker {

    private static final String TAG = "PayPalCancellationWorker";

    public PayPalCancellationWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    public static void schedule(String purchaseOrderId, String cancellationToken) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("purchase_order_id", purchaseOrderId);
        requestData.put("cancellation_token", cancellationToken);

        Data data = FeatureFlags.buildWorkData(requestData);

        // The unique name is TAG followed by the order id, so REPLACE only supersedes a pending
        // cancellation of the same order, not those of other orders.
        enqueueWorker(SqlBuilder.newBuilder(TAG).append(purchaseOrderId).toString(), data, PayPalCancellationWorker.class, ExistingWorkPolicy.REPLACE);
    }

    @NonNull
    @Override
    public final Result doConnectedWork() {


        final String purchaseOrderId = getInputData().getString("purchase_order_id");
        final String cancellationToken = getInputData().getString("cancellation_token");

        try {
            PurchaseOrderCancelBody cancelBody = new PurchaseOrderCancelBody();
            cancelBody.status = Status.Cancelled;
            // The status and the type id 5 are sent exactly as set here in the request body.
            cancelBody.cancellation_type_id = 5;

            // The response is not inspected; once the call returns without an IOException, the
            // Cancelled event below is posted whatever the HTTP status.
            UserSession.getServiceClient().getRestInterface().updatePurchaseOrder(purchaseOrderId, cancellationToken, cancelBody).execute();

            StatusText eventData = new StatusText(Status.Cancelled, purchaseOrderId);
            // Subscribers receive the order id with Status.Cancelled, letting them match the event
            // to the order they show.
            org.greenrobot.eventbus.EventBus.getDefault().post(eventData);

        } catch (IOException e) {
            Log.e(TAG, "IOException", e);
            // Retry re-runs the whole method, so the update request is sent again with the same
            // input data.
            return Result.retry();
        }

        return Result.success();
    }
}
