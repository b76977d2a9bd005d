/*
 * Another kind-switched Runnable whose run() casts left and right to what each kind expects and
 * performs one step. Kind 0 publishes a ScanConfig and model ByteBuffer to static fields of
 * DyScan. Kinds 1 to 8 handle a sign-in response, a conditional property bundle, a flag, a service
 * connection, a measurement call, a Task continuation, a success listener and the release of an ML
 * Kit model resource. Any other kind, as set by the Job constructor, executes a Job and passes its
 * result to a weakly held JobListener.
 */
package com.torrator.android.dyscan;

import com.google.android.gms.common.internal.Preconditions;
import util.SqlBuilder;
import app.location.CurrentLocationTask;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zzlp;
import com.google.android.gms.measurement.internal.zzik;
import com.google.android.gms.measurement.internal.zzej;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzjz;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.internal.mlkit_common.zzrr;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.signin.internal.zak;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Set;

import com.google.android.gms.common.api.internal.zabu;
import com.google.android.gms.common.api.internal.zacs;
import com.google.android.gms.common.api.internal.zact;

import com.google.mlkit.common.sdkinternal.ModelResource;
import jobs.Job;
import jobs.JobListener;
import logging.Logger;
import com.google.android.gms.common.api.Api.AbstractClientBuilder;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.zzd;
import com.google.android.gms.tasks.zzn;
import com.google.android.gms.tasks.zzw;
import com.google.mlkit.vision.text.internal.TextRecognizerTaskWithResource;

public final class DispatchRunnable implements Runnable {
    // selects which task run() performs
    public final int kind;

    /**
     * Payloads for the selected kind; in kind 9, right holds a WeakReference to the listener
     * rather than the listener itself.
     */
    public final Object left;
    public Object right;

    public DispatchRunnable(int kind, Object left, Object right) {
        this.kind = kind;
        this.left = left;
        this.right = right;
    }

    /**
     * Same fields as the constructor above, with the arguments in reverse order.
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
                // Overwrites the config and model buffer held in DyScan statics with the pair
                // carried by this instance; no locking is done here.
                DyScan.config = (ScanConfig) left;
                DyScan.modelBuffer = (ByteBuffer) right;
                break;

            case 1:
                IAccountAccessor accessor;
                zact handler = (zact) right;
                zak response = (zak) left;
                AbstractClientBuilder clientBuilder = zact.zaa;
                // Only a successful sign-in result goes on to the account; a failed one is passed
                // to zae on the listener, and the client is disconnected after the if-else.
                ConnectionResult signInResult = response.zaa();
                if (signInResult.isSuccess()) {
                    zav account = response.zab();
                    Preconditions.checkNotNull(account);
                    ConnectionResult accountResult = account.zaa();
                    // An account failure is logged with Log.wtf, reported through zae and followed
                    // by a disconnect before breaking out, so the disconnect after the if-else is
                    // skipped on this path.
                    if (!accountResult.isSuccess()) {
                        String description = String.valueOf(accountResult);
                        StringBuilder sb = new StringBuilder(description.length() + 48);
                        sb.append("Sign-in succeeded with resolve account failure: ");
                        sb.append(description);
                        Log.wtf("SignInCoordinator", sb.toString(), new Exception());
                        ((zabu) handler.zah).zae(accountResult);
                        handler.zag.disconnect();
                        break;
                    }
                    zacs signInListener = handler.zah;
                    IBinder binder = account.zab;
                    // Turns the binder into an IAccountAccessor: the local interface is used
                    // directly when queryLocalInterface returns one of that type, otherwise a zzw
                    // wraps the binder.
                    if (binder == null) {
                        accessor = null;
                    } else {
                        int stubState = IAccountAccessor.Stub.a;
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");

                        if (localInterface instanceof IAccountAccessor) {
                            accessor = (IAccountAccessor) localInterface;
                        } else {
                            accessor = new com.google.android.gms.common.internal.zzw(binder);
                        }
                    }
                    Set scopes = handler.zae;
                    zabu clientListener = (zabu) signInListener;
                    clientListener.getClass();
                    // A missing accessor or scope set is reported as a new ConnectionResult
                    // failure; otherwise both are stored on the listener and used for
                    // getRemoteService right away only when zaf is set.
                    if (accessor == null || scopes == null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        clientListener.zae(new ConnectionResult(4));
                    } else {
                        clientListener.zad = accessor;
                        clientListener.zae = scopes;
                        if (clientListener.zaf) {
                            clientListener.zab.getRemoteService(accessor, scopes);
                        }
                    }
                } else {
                    ((zabu) handler.zah).zae(signInResult);
                }
                // Success paths and the sign-in failure path both end here with a single
                // disconnect.
                handler.zag.disconnect();
                break;

            case 2:
                zzik helper = (zzik) right;
                Bundle bundle = (Bundle) left;
                helper.zzg();
                helper.zza();
                // name, origin and value are required: a null bundle, an empty name or origin, or
                // a missing value throws from Preconditions before anything is built.
                Preconditions.checkNotNull(bundle);
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                Preconditions.checkNotEmpty(name);
                Preconditions.checkNotEmpty(origin);
                Preconditions.checkNotNull(bundle.get("value"));
                // When zzJ returns false the property is dropped with a log line and no events are
                // built.
                if (!helper.zzt.zzJ()) {
                    helper.zzt.zzaA().zzj().zza("Conditional property not set since app measurement is disabled");
                    break;
                } else {
                    // Builds the property from name, triggered_timestamp, value and origin, then
                    // three events from the triggered, timed_out and expired name and params
                    // entries; an IllegalArgumentException from any zzz call discards the whole
                    // property silently.
                    zzlk property = new zzlk(name, bundle.getLong("triggered_timestamp"), bundle.get("value"), origin);
                    zzau triggeredEvent;
                    zzau timedOutEvent;
                    zzau expiredEvent;
                    try {
                        zzlp triggeredUtils = helper.zzt.zzv();
                        bundle.getString("app_id");
                        triggeredEvent = triggeredUtils.zzz(bundle.getString("app_id"), bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0L, true, true);
                        zzlp timedOutUtils = helper.zzt.zzv();
                        bundle.getString("app_id");
                        timedOutEvent = timedOutUtils.zzz(bundle.getString("app_id"), bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0L, true, true);
                        zzlp expiredUtils = helper.zzt.zzv();
                        bundle.getString("app_id");
                        expiredEvent = expiredUtils.zzz(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0L, true, true);
                    } catch (IllegalArgumentException ignored) {
                        break;
                    }
                    // Assembles the conditional property from the bundle's creation time, trigger
                    // event name, timeout and time to live plus the three events, and hands it to
                    // zzE.
                    zzac conditionalProperty = new zzac(bundle.getString("app_id"), origin, property, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
                    helper.zzt.zzt().zzE(conditionalProperty);
                }
                break;

            case 3:
                Boolean flag = (Boolean) left;
                zzik settingsHelper = (zzik) right;
                settingsHelper.zzaa(flag, true);
                break;

            case 4:
                // Runs under the zzjy monitor: zzb is cleared, and only when zzL returns false is
                // the service stored on the client and zzQ then zzP called; otherwise the service
                // in left is ignored.
                synchronized (((zzjy) right)) {
                    ((zzjy) right).zzb = false;
                    if (!((zzjy) right).zza.zzL()) {
                        ((zzjy) right).zza.zzt.zzaA().zzc().zza("Connected to remote service");
                        zzjz client = ((zzjy) right).zza;
                        zzej service = (zzej) left;
                        client.zzg();
                        Preconditions.checkNotNull(service);
                        client.zzb = service;
                        client.zzQ();
                        client.zzP();
                    }
                }
                break;

            case 5:
                zzlp utils = ((AppMeasurementDynamiteService) right).zza.zzv();
                zzcf call = (zzcf) left;
                zzgd runtime = ((AppMeasurementDynamiteService) right).zza;
                // True only when zzE is non-null and TRUE; a null Boolean counts as false instead
                // of throwing on unboxing.
                boolean enabled = !(runtime.zzE == null || !runtime.zzE.booleanValue());
                utils.zzQ(call, enabled);
                break;

            case 6:
                // A cancelled source task completes the zzw through zzc without calling the
                // Continuation.
                if (((Task) left).isCanceled()) {
                    ((zzw) ((zzd) right).zzc).zzc();
                    break;
                } else {
                    Object output;
                    try {
                        // The Continuation result completes the zzw via zzb; a
                        // RuntimeExecutionException is unwrapped so an Exception cause is reported
                        // directly, a non-Exception cause reports the wrapper, and other
                        // exceptions are reported as thrown.
                        output = ((Continuation) ((zzd) right).zzb).then((Task) left);
                    } catch (RuntimeExecutionException e) {
                        if (e.getCause() instanceof Exception) {
                            ((zzw) ((zzd) right).zzc).zza((Exception) e.getCause());
                        } else {
                            ((zzw) ((zzd) right).zzc).zza(e);
                        }
                        break;
                    } catch (Exception e) {
                        ((zzw) ((zzd) right).zzc).zza(e);
                        break;
                    }
                    ((zzw) ((zzd) right).zzc).zzb(output);
                    break;
                }

            case 7:
                // The listener is read and invoked while holding zzb's lock; when it is null,
                // getResult is never called and nothing is delivered.
                synchronized (((zzn) right).zzb) {
                    OnSuccessListener callback = (OnSuccessListener) ((zzn) right).zzc;
                    if (callback != null) {
                        (callback).onSuccess(((Task) left).getResult());
                    }
                }
                break;

            case 8:
                ModelResource model = (ModelResource) left;
                TaskCompletionSource source = (TaskCompletionSource) right;
                // Decrements the reference count, and a negative count fails the state check; only
                // reaching zero, e.g. going from 1 to 0, releases the resource, which then must be
                // a TextRecognizerTaskWithResource for the cast to succeed.
                int remaining = model.zza.decrementAndGet();
                Preconditions.checkState(remaining >= 0);
                if (remaining == 0) {
                    TextRecognizerTaskWithResource handle = (TextRecognizerTaskWithResource) model;
                    synchronized (handle) {
                        TextRecognizerTaskWithResource.zza = true;
                        handle.zzc.zzc();
                    }
                    // zzb is reset to false after the release under the handle's lock, not inside
                    // it.
                    model.zzb.set(false);
                }
                zzrr.zza();
                // The TaskCompletionSource completes with null whether or not the resource was
                // released.
                source.setResult(null);
                break;

            default:
                try {
                    // Runs the Job on whatever thread runs this Runnable; the listener is fetched
                    // only afterwards, so if it was garbage-collected in the meantime the result
                    // is dropped.
                    CurrentLocationTask task = ((Job) left).execute();
                    JobListener jobListener = (JobListener) ((WeakReference) right).get();
                    if (jobListener != null) {
                        jobListener.onResult(task);
                    }
                } catch (Exception e) {
                    // Any Exception from execute or onResult is logged with its localized message
                    // and not rethrown.
                    Logger.error(SqlBuilder.start("An error has occurred while running task on executor: ")
                            .append(e.getLocalizedMessage()).toString());
                }
                break;
        }
    }

    /**
     * Kind 9 matches no case, so run() takes the default branch; the WeakReference keeps this
     * Runnable from holding the listener alive.
     */
    public DispatchRunnable(Job job, JobListener listener) {
        kind = 9;
        left = job;
        right = new WeakReference<>(listener);
    }
}
