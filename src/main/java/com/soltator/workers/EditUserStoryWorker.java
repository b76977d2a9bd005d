/*
 * Sends a story's edited text to the server and returns success on a successful reply, retry on an
 * IOException, and failure on any other reply.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import java.io.IOException;
import java.util.Random;

import app.network3.UserSession;

import retrofit2.Response;

public class EditUserStoryWorker extends ConnectedWorker {

  public static final int DEFAULT_ID = 0;
  private static final Random random = new Random();

  public EditUserStoryWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
    super(appContext, params);
  }

  @Override public final Result doConnectedWork() {
    // A missing id reads as 0 and is sent as is.
    long id = getInputData().getLong("story_id", 0);
    String text = getInputData().getString("text");
    try {
      Response<?> response = UserSession.getServiceClient().getRestInterface().updateStory(id, text).execute();
      if (response.isSuccessful()) {
        return Result.success();
      }
    } catch (IOException e) {
      Log.e("EditUserStoryWorker", "IOException", e);
      return Result.retry();
    }
    // An unsuccessful reply ends the work for good, with no retry.
    return Result.failure();
  }
}
