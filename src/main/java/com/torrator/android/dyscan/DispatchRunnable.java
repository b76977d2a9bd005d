package com.torrator.android.dyscan;

import util.Preconditions;
import util.SqlBuilder;
import app.location.CurrentLocationTask;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import measurement.MeasurementRuntime;
import measurement.MeasurementUtils;
import measurement.AddressHelper;
import measurement.MeasurementService;
import measurement.ServiceConnector;
import measurement.ServiceClient;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.internal.mlkit_common.zzma;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlc;
import com.google.android.gms.signin.internal.zak;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Set;

import api.ClientSignInListener;
import api.SignInListener;
import api.SignInHandler;

import concurrent.RefCountedModel;
import jobs.Job;
import jobs.JobListener;
import logging.Logger;
import signin.ClientBuilder;
import tasks.ExecutionFailure;
import tasks.ResultSource;
import tasks.SuccessCallback;
import tasks.TaskContinuation;
import tasks.TaskHandle;
import tasks.TaskListenerEntry;
import tasks.TaskResult;
import vision.ModelHandle;

/**
 * One runnable whose kind picks the task run() performs; left and right hold that task's inputs,
 * and their types depend on kind.
 */
public final class DispatchRunnable implements Runnable {
    // selects which task run() performs
    public final int kind;

    public final Object left;
    public Object right;

    public DispatchRunnable(int kind, Object left, Object right) {
        this.kind = kind;
        this.left = left;
        this.right = right;
    }

    /**
     * Same fields as the other constructor with the argument order reversed; callers must match
     * the order to avoid swapping left and right.
     */
    public DispatchRunnable(Object right, Object left, int kind) {
        this.kind = kind;
        this.left = left;
        this.right = right;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Publishes the scan config and model buffer together so later scans see both.
                DyScan.config = (ScanConfig) left;
                DyScan.modelBuffer = (ByteBuffer) right;
                break;

            case 1:
                IAccountAccessor accessor;
                SignInHandler handler = (SignInHandler) right;
                zak response = (zak) left;
                ClientBuilder clientBuilder = SignInHandler.CLIENT_BUILDER;
                ConnectionResult signInResult = response.b;
                // The sign-in result is checked first, then the account result; either failure
                // reports to the listener and disconnects the client.
                if (signInResult.T0()) {
                    zav account = response.c;
                    Preconditions.checkNotNull(account);
                    ConnectionResult accountResult = account.c;
                    if (!accountResult.T0()) {
                        String description = String.valueOf(accountResult);
                        StringBuilder sb = new StringBuilder(description.length() + 48);
                        sb.append("Sign-in succeeded with resolve account failure: ");
                        sb.append(description);
                        Log.wtf("SignInCoordinator", sb.toString(), new Exception());
                        ((ClientSignInListener) handler.listener).onSignInFailed(accountResult);
                        // The break skips the disconnect at the end of this case, so the client is
                        // disconnected here instead.
                        handler.client.disconnect();
                        break;
                    }
                    SignInListener signInListener = handler.listener;
                    IBinder binder = account.b;
                    if (binder == null) {
                        accessor = null;
                    } else {
                        // Read only for its side effect; the value is unused.
                        int stubState = IAccountAccessor.Stub.a;
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");

                        // A binder in this process returns its own interface; a remote one gets
                        // wrapped in a proxy.
                        if (localInterface instanceof IAccountAccessor) {
                            accessor = (IAccountAccessor) localInterface;
                        } else {
                            accessor = new com.google.android.gms.common.internal.c_2(binder);
                        }
                    }
                    Set scopes = handler.scopes;
                    ClientSignInListener clientListener = (ClientSignInListener) signInListener;
                    clientListener.getClass();
                    // Both the accessor and the scopes are required; without them the sign-in
                    // counts as failed with code 4.
                    if (accessor == null || scopes == null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        clientListener.onSignInFailed(new ConnectionResult(4));
                    } else {
                        clientListener.accountAccessor = accessor;
                        clientListener.scopes = scopes;
                        // If the client is not ready, the stored accessor and scopes wait until it
                        // is.
                        if (clientListener.ready) {
                            clientListener.client.getRemoteService(accessor, scopes);
                        }
                    }
                } else {
                    ((ClientSignInListener) handler.listener).onSignInFailed(signInResult);
                }
                // Runs for both success and failure, so the sign-in client never stays connected
                // after this response.
                handler.client.disconnect();
                break;

            case 2:
                AddressHelper helper = (AddressHelper) right;
                Bundle bundle = (Bundle) left;
                helper.checkOnWorkerThread();
                helper.checkInitialized();
                Preconditions.checkNotNull(bundle);
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                // Name, origin and value are required; a missing one throws before anything is
                // stored.
                Preconditions.checkNotEmpty(name);
                Preconditions.checkNotEmpty(origin);
                Preconditions.checkNotNull(bundle.get("value"));
                if (!helper.runtime.isEnabled()) {
                    helper.runtime.logger().debug.log("Conditional property not set since app measurement is disabled");
                    break;
                } else {
                    zzlc property = new zzlc(bundle.getLong("triggered_timestamp"), bundle.get("value"), name, origin);
                    zzaw triggeredEvent;
                    zzaw timedOutEvent;
                    zzaw expiredEvent;
                    // A bad event name or params from any of the three events drops the whole
                    // conditional property.
                    try {
                        MeasurementUtils triggeredUtils = helper.runtime.utils();
                        bundle.getString("app_id");
                        triggeredEvent = triggeredUtils.toEvent(bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0L, true);
                        MeasurementUtils timedOutUtils = helper.runtime.utils();
                        bundle.getString("app_id");
                        timedOutEvent = timedOutUtils.toEvent(bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0L, true);
                        MeasurementUtils expiredUtils = helper.runtime.utils();
                        bundle.getString("app_id");
                        expiredEvent = expiredUtils.toEvent(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0L, true);
                    } catch (IllegalArgumentException ignored) {
                        break;
                    }
                    // The timed-out event is passed before the triggered event; this order is part
                    // of the argument list, so keep it when editing.
                    zzac conditionalProperty = new zzac(bundle.getString("app_id"), origin, property, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
                    helper.runtime.serviceClient().setConditionalProperty(conditionalProperty);
                }
                break;

            case 3:
                Boolean flag = (Boolean) left;
                AddressHelper settingsHelper = (AddressHelper) right;
                settingsHelper.applyEnabled(flag, true);
                break;

            case 4:
                // Locked on the connector so connecting is cleared and the service is set as one
                // step.
                synchronized (((ServiceConnector) right)) {
                    ((ServiceConnector) right).connecting = false;
                    // If the client is already connected, the new service is ignored.
                    if (!((ServiceConnector) right).client.isConnected()) {
                        ((ServiceConnector) right).client.runtime.logger().verbose.log("Connected to remote service");
                        ServiceClient client = ((ServiceConnector) right).client;
                        MeasurementService service = (MeasurementService) left;
                        client.checkOnWorkerThread();
                        Preconditions.checkNotNull(service);
                        client.service = service;
                        client.restartIdleTimer();
                        // Pending work is drained only after the service is set and the idle timer
                        // restarted.
                        client.drainPending();
                    }
                }
                break;

            case 5:
                MeasurementUtils utils = ((AppMeasurementDynamiteService) right).a.utils();
                zzcf call = (zzcf) left;
                MeasurementRuntime runtime = ((AppMeasurementDynamiteService) right).a;
                // A null flag counts as disabled.
                boolean enabled = !(runtime.enabledFlag == null || !runtime.enabledFlag.booleanValue());
                utils.sendBoolean(call, enabled);
                break;

            case 6:
                // The continuation does not run for a canceled task; the result is marked canceled
                // instead.
                if (((TaskHandle) left).isCanceled()) {
                    ((TaskResult) ((TaskListenerEntry) right).sink).trySetCanceled();
                    break;
                } else {
                    Object output;
                    try {
                        output = ((TaskContinuation) ((TaskListenerEntry) right).handler).then((TaskHandle) left);
                    } catch (ExecutionFailure e) {
                        // An ExecutionFailure is unwrapped so the sink gets its cause when that
                        // cause is an Exception.
                        if (e.getCause() instanceof Exception) {
                            ((TaskResult) ((TaskListenerEntry) right).sink).setException((Exception) e.getCause());
                        } else {
                            ((TaskResult) ((TaskListenerEntry) right).sink).setException(e);
                        }
                        break;
                    } catch (Exception e) {
                        ((TaskResult) ((TaskListenerEntry) right).sink).setException(e);
                        break;
                    }
                    ((TaskResult) ((TaskListenerEntry) right).sink).setResult(output);
                    break;
                }

            case 7:
                // Locked on the handler; a null sink means the callback was removed, so nothing is
                // delivered.
                synchronized (((TaskListenerEntry) right).handler) {
                    SuccessCallback callback = (SuccessCallback) ((TaskListenerEntry) right).sink;
                    if (callback != null) {
                        (callback).onSuccess(((TaskHandle) left).getResult());
                    }
                }
                break;

            case 8:
                RefCountedModel model = (RefCountedModel) left;
                ResultSource source = (ResultSource) right;
                // The last release, when the count hits zero, closes the detector and marks the
                // model uninitialized; the count must never go below zero.
                int remaining = model.refCount.decrementAndGet();
                Preconditions.checkState(remaining >= 0);
                if (remaining == 0) {
                    ModelHandle handle = (ModelHandle) model;
                    synchronized (handle) {
                        ModelHandle.released = true;
                        handle.detector.zzc();
                    }
                    model.initialized.set(false);
                }
                zzma.zza();
                // The source completes on every release, not only the last one.
                source.complete(null);
                break;

            default:
                try {
                    CurrentLocationTask task = ((Job) left).execute();
                    // The listener is weakly held, so it may already be collected; then the result
                    // is dropped.
                    JobListener jobListener = (JobListener) ((WeakReference) right).get();
                    if (jobListener != null) {
                        jobListener.onResult(task);
                    }
                } catch (Exception e) {
                    // Job errors are logged and not rethrown, so the executor thread keeps
                    // running.
                    Logger.error(SqlBuilder.start("An error has occurred while running task on executor: ")
                            .append(e.getLocalizedMessage()).toString());
                }
                break;
        }
    }

    /**
     * Kind 9 falls to the default case; the listener is held weakly so this task does not keep it
     * alive.
     */
    public DispatchRunnable(Job job, JobListener listener) {
        kind = 9;
        left = job;
        right = new WeakReference<>(listener);
    }
}
