/*
 * Handles the reply to a wine club subscription update. A successful HTTP response recreates the
 * held activity so it reloads, an error response shows the server's parsed message and logs the
 * status code, and a transport failure shows a generic error toast.
 */
package com.soltator.marketsection.activities;

import android.util.Log;

import com.soltator.CoreApplication;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.errors.ErrorParser;

import util.SqlBuilder;

public final class SubscriptionUpdateCallback implements Callback<ResponseBody> {
    public final WineClubSubscriptionManagementActivity2 activity;

    public SubscriptionUpdateCallback(WineClubSubscriptionManagementActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            int i = WineClubSubscriptionManagementActivity2.NONE;
            this.activity.recreate();
        } else {
            CoreApplication.showToastMessage(ErrorParser.parseError(response).getError().message);
            int i2 = WineClubSubscriptionManagementActivity2.NONE;
            Log.e("WineClubSubscriptionManagementActivity", SqlBuilder.newBuilder("Error: ").append(response.code()).toString());
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        // Unlike the error-response branch, nothing is logged here and the activity is not
        // recreated, so the screen keeps its current state.
        CoreApplication.showToast(com.soltator.checkout.R.string.error);
    }
}
