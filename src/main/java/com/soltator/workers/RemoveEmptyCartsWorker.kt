/*
 * Deletes a cart on the backend by the id in the input data. A missing or zero id succeeds without
 * any call.
 */
package com.soltator.workers

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

class RemoveEmptyCartsWorker(context: Context, workerParameters: WorkerParameters) :
    ConnectedWorker(context, workerParameters) {
    override fun doConnectedWork(): ListenableWorker.Result {
        val cartId = inputData.getLong("cart_id", 0L)
        if (cartId > 0L) {
            val result = runCatching {
                val response = restInterface.deleteCart(cartId).execute()
                if (!response.isSuccessful) {
                    // Because runCatching is inline, this return leaves doConnectedWork directly,
                    // so an HTTP error means retry.
                    return ListenableWorker.Result.Retry()
                }
            }
            // Any exception thrown by execute is caught by runCatching and also leads to a retry.
            if (result.exceptionOrNull() != null) {
                return ListenableWorker.Result.Retry()
            }
        }
        return ListenableWorker.Result.Success()
    }
}
