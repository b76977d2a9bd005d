/*
 * Forwards the outcome of a wine club order request to the order summary's outer handler. A
 * successful response reports the order as placed. A network failure or an error response ends the
 * loading state through onFinish and shows a toast. The toast uses the throwable's message or the
 * server's parsed error message.
 */
package com.soltator.checkout.activities;

import com.soltator.CoreApplication;

import okhttp3.ResponseBody;

import app.errors.ErrorParser;

import retrofit2.Response;

public final class WineClubOrderCallback implements retrofit2.Callback<ResponseBody> {

    public final WineClubOrderSummaryActivity.SetupCallback holder;

    public WineClubOrderCallback(WineClubOrderSummaryActivity.SetupCallback holder) {
        this.holder = holder;
    }

    @Override public final void onFailure(retrofit2.Call<ResponseBody> apiCall, Throwable th) {
        holder.outer.onFinish();
        CoreApplication.showToastMessage(th.getMessage());
    }

    @Override public final void onResponse(retrofit2.Call<ResponseBody> apiCall, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            holder.outer.onOrderPlaced(null);
        } else {
            holder.outer.onFinish();
            CoreApplication.showToastMessage(ErrorParser.parseError(response).getError().message);
        }
    }
}
