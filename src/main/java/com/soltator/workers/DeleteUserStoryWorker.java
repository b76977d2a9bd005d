/*
 * Deletes one story on the server by its story_id input; a network error retries the work, any
 * HTTP response counts as Success, and a missing id is sent as 0.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.io.IOException;

import app.network3.UserSession;

public class DeleteUserStoryWorker extends ConnectedWorker {
    public DeleteUserStoryWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doConnectedWork() {
        final long storyId = this.getInputData().getLong("story_id", 0);

        try {
            UserSession.getInstance().getRestInterface().deleteStory(storyId).execute();
        } catch (IOException e) {
            return new Result.Retry();
        }

        return new Result.Success();
    }
}
