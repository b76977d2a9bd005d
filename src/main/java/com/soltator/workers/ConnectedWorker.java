/*
 * Base class for workers that need the network. The constructor resolves shared preferences and a
 * REST interface through `ServiceLocator`. `enqueueWorker` builds a one-time request that requires
 * a connected network and runs it as unique work under the given identifier. `doWork` caps retries
 * and delegates to the subclass's `doConnectedWork`. The static `getRestInterface` returns the
 * session's interface rather than the `restInterface` field. `serialize` and `deserialize` move
 * Java-serializable values through byte arrays stored in `Data`.
 */
package com.soltator.workers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.network3.UserSession;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;
import com.soltator.retrofit.SoltatorGoRestInterface;

import di.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.ellazo.PreferencesProvider;
import net.ellazo.RestEntryPoint;

public abstract class ConnectedWorker extends Worker {

  public final SharedPreferences prefs;
  public final SoltatorGoRestInterface restInterface;

  public ConnectedWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
    prefs = ((PreferencesProvider) ServiceLocator.get(context, PreferencesProvider.class))
        .getPreferences();
    restInterface = ((RestEntryPoint) ServiceLocator.get(context, RestEntryPoint.class))
        .getRestInterface();
  }

  public static void postEvent(Object event) {
    org.greenrobot.eventbus.EventBus.getDefault().post(event);
  }

  /**
   * Returns the stored object, or null if reading fails or its class cannot be found. Callers must
   * handle null.
   */
  public static Object deserialize(byte[] obj) {
    ObjectInputStream in = null;
    try {
      in = new ObjectInputStream(new ByteArrayInputStream(obj));
      return in.readObject();
    } catch (ClassNotFoundException | IOException e) {
      Log.e("ConnectedWorker", "IOException", e);
      return null;
    } finally {
      try {
        if (in != null) {
          in.close();
        }
      } catch (IOException e) {
        Log.e("ConnectedWorker", "IOException", e);
      }
    }
  }

  /**
   * Write errors are only logged; the bytes written up to that point are returned.
   */
  public static byte[] serialize(Serializable obj) {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    ObjectOutputStream out = null;
    try {
      out = new ObjectOutputStream(bos);
      out.writeObject(obj);
    } catch (IOException e) {
      Log.e("ConnectedWorker", "IOException", e);
    } finally {
      try {
        if (out != null) {
          out.close();
        }
      } catch (IOException e) {
        Log.e("ConnectedWorker", "IOException", e);
      }
    }
    return bos.toByteArray();
  }

  public static void enqueueWithoutData(String identifier,
      Class<? extends ListenableWorker> clazz, ExistingWorkPolicy policy) {
    ConnectedWorker.enqueueWorker(identifier, Data.EMPTY, clazz, policy);
  }

  /**
   * APPEND chains this request after any unfinished work with the same identifier instead of
   * replacing it.
   */
  public static void enqueueAppend(Data inputData, Class clazz, String identifier) {
    ConnectedWorker.enqueueWorker(identifier, inputData, clazz, ExistingWorkPolicy.APPEND);
  }

  /**
   * The identifier serves as both the unique work name and a tag, so it can be used to cancel or
   * observe the work.
   */
  public static void enqueueWorker(String identifier, Data inputData,
      Class<? extends ListenableWorker> clazz,
      ExistingWorkPolicy policy) {
    Constraints workerConstraints =
        new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    final OneTimeWorkRequest.Builder builderSyncPendingObjects =
        new OneTimeWorkRequest.Builder(clazz);
    builderSyncPendingObjects.setConstraints(workerConstraints);
    final OneTimeWorkRequest oneTimeWorkRequest =
        builderSyncPendingObjects.setInputData(inputData).addTag(identifier).build();
    // The application instance is used for WorkManager, so this can be called without a Context
    // once the application exists.
    WorkManager.getInstance(CoreApplication.instance)
        .beginUniqueWork(identifier, policy, Collections.singletonList(oneTimeWorkRequest))
        .enqueue();
  }

  public abstract Result doConnectedWork();

  @Override public final Result doWork() {
    // The run attempt count starts at 0. Runs 0 through 20 proceed, 21 runs in all, and the 22nd
    // attempt fails without calling the subclass.
    if (getRunAttemptCount() > 20) {
      return new Result.Failure();
    }
    return doConnectedWork();
  }

  public static SoltatorGoRestInterface getRestInterface() {
    return UserSession.getRestInterface();
  }

  /**
   * Reports progress 100 first, then returns Success with the completion time in milliseconds
   * under "success_timestamp".
   */
  public final Result.Success finishWithProgress() {
    final Map<String, Object> progress = new HashMap<>();
    progress.put("progress", 100);
    final Data progressData = new Data(progress);
    Data.toByteArrayInternal(progressData);
    setProgressAsync(progressData);
    Map<String, Object> outputData = new HashMap<>();
    outputData.put("success_timestamp", System.currentTimeMillis());
    Data data = new Data(outputData);
    Data.toByteArrayInternal(data);
    return new Result.Success(data);
  }
}
