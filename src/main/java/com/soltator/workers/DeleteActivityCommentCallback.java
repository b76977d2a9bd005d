/*
 * Handles the asynchronous reply to a delete-comment request: a transport failure shows the
 * generic error toast, while any response, successful or not, posts a new Analysis event on the
 * EventBus.
 */
package com.soltator.workers;

import net.ellazo.Analysis;

import com.soltator.CoreApplication;

import soltator.web.app.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

public final class DeleteActivityCommentCallback implements Callback<Void> {
    public DeleteActivityCommentCallback(long commentId, long activityId) {
        //Empty constructor
    }

    @Override
    public final void onFailure(final Call<Void> call, final Throwable t) {
        CoreApplication.showToast(R.string.error);
    }

    @Override
    public final void onResponse(final Call<Void> call, final Response<Void> response) {
        EventBus.getDefault().post(new Analysis());
    }
}
