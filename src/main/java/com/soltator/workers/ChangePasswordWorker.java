/*
 * Sends a new password to the server's user-settings endpoint and reports the outcome in two ways:
 * a sticky `StringPair` event and the worker's output under "WORKER_RESULT_DATA". On success both
 * carry the "complete" string, and the event also carries the password. On a server error both
 * carry the parsed error message, or the generic oops text when none can be parsed, and the
 * event's second value is null. Network IOExceptions are retried.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import app.events.StringPair;
import retrofit2.Response;
import app.network3.UserSession;
import app.errors.ErrorParser;

import com.google.gson.JsonObject;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import soltator.web.app.R;

public class ChangePasswordWorker extends ConnectedWorker {
  public ChangePasswordWorker(Context applicationContext, WorkerParameters workerParameters) {
    super(applicationContext, workerParameters);
  }

  @Override public final Result doConnectedWork() {
    String password = getInputData().getString("password");
    // Without a "password" input there is nothing to send, so the job fails immediately without a
    // request.
    if (password == null) {
      return new Result.Failure();
    }
    // The request body is a JSON object holding only the "password" property.
    JsonObject root = new JsonObject();
    root.addProperty("password", password);
    try {
      SoltatorGoRestInterface sessionRestInterface =
          UserSession.getServiceClient().getRestInterface();
      Response<UserBackend> response = sessionRestInterface.updateUserSettings(
          UserSession.getServiceClient().getUserId(), root).execute();
      if (response.isSuccessful()) {
        // `postSticky` keeps the event for subscribers that register after the job finishes.
        org.greenrobot.eventbus.EventBus.getDefault()
            .postSticky(new StringPair(getApplicationContext().getString(R.string.complete), password));

        Map<String, Object> outputData = new HashMap<>();
        outputData.put("WORKER_RESULT_DATA",
            getApplicationContext().getString(R.string.complete));
        Data data = new Data(outputData);
        Data.toByteArrayInternal(data);
        return new Result.Success(data);
      } else {
        // The message falls back to `oops_error` when the parser returns null or the response has
        // no error object.
        ErrorResponse errorResponse = ErrorParser.parseError(response);
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new StringPair(
            errorResponse != null && errorResponse.getError() != null ? errorResponse.getError()
                .getMessage() : getApplicationContext().getString(R.string.oops_error), null));

        Map<String, Object> outputData = new HashMap<>();
        outputData.put("WORKER_RESULT_DATA",
            errorResponse != null && errorResponse.getError() != null ? errorResponse.getError()
                .getMessage() : getApplicationContext().getString(R.string.oops_error));
        Data data = new Data(outputData);
        Data.toByteArrayInternal(data);
        return new Result.Failure(data);
      }
    } catch (IOException e) {
      // Retry applies only to transport failures; an HTTP error response returns Failure above and
      // is not retried.
      Log.e("ChangePasswordWorker", "IOException", e);
      return new Result.Retry();
    }
  }
}
