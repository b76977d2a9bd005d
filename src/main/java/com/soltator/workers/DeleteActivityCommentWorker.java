/*
 * Sends a delete request for one activity comment without waiting for it: the call is enqueued
 * with a DeleteActivityCommentCallback, so the worker reports Success whatever the server later
 * answers.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.network3.UserSession;

public class DeleteActivityCommentWorker extends ConnectedWorker {
    public DeleteActivityCommentWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doConnectedWork() {
        final long commentId = this.getInputData().getLong("comment id", -1L);
        final long activityId = this.getInputData().getLong("activity id", -1L);

        // -1 marks a missing key; if either id is missing the work fails and no request is sent.
        if (commentId != -1L && activityId != -1L) {
            UserSession.getInstance().getRestInterface().deleteActivityComment(activityId, commentId).enqueue(new DeleteActivityCommentCallback(commentId, activityId));
            return new Result.Success();
        } else {
            return new Result.Failure();
        }

    }
}
