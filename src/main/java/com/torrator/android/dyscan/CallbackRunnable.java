/*
 * A single Runnable carries a kind code and two untyped payloads, and run() casts the payloads as
 * that kind requires and performs one of ten branches. Kind 0 fades in the result overlay of a
 * DyScanView and fades out its scan overlay and prompt. The other kinds notify a listener, call
 * measurement services, complete a task from a Callable, clean up through a reference queue, or
 * run a Runnable serially on a TaskQueue. The kind and the payload types must match, because a
 * mismatch fails with ClassCastException only when run() executes.
 */
package com.torrator.android.dyscan;

import android.content.ComponentName;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.measurement.internal.zzik;
import com.google.android.gms.measurement.internal.zzeg;
import com.google.android.gms.measurement.internal.zzgv;
import com.google.android.gms.measurement.internal.zzej;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzjz;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzq;

import java.lang.ref.ReferenceQueue;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.measurement.internal.zzjf;
import com.google.mlkit.common.sdkinternal.zzd;
import com.google.mlkit.common.sdkinternal.TaskQueue;
import android.util.Pair;
import com.google.android.gms.tasks.zzw;

public final class CallbackRunnable implements Runnable {
    // selects which task run() performs
    public final int kind;

    /**
     * Payloads whose types depend on kind; for example, kind 0 expects a DyScanView in first and a
     * Pair of OverlayFrame and OverlayFill in second.
     */
    public final Object first;
    public final Object second;

    /**
     * Takes kind, first, second in that order; the constructor at the end takes the same three
     * values reversed and fills the same fields.
     */
    public CallbackRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 8 falls to the default branch, which expects a Runnable in first
        // and a TaskQueue in second.
        switch (kind) {

            // Sets highlight, frame and fill on the result overlay, redrawing after each change,
            // then cross-fades: the result overlay reaches full opacity over fadeDuration while
            // overlay and prompt vanish in half that time, e.g. 400 ms in against 200 ms out.
            case 0:
                ((DyScanView) first).resultOverlayView.setVisibility(View.VISIBLE);
                ((DyScanView) first).resultOverlayView.highlight = ((DyScanView) first).resultHighlight;
                ((DyScanView) first).resultOverlayView.frame = (OverlayFrame) ((Pair) second).first;
                ((DyScanView) first).resultOverlayView.postInvalidate();
                ((DyScanView) first).resultOverlayView.fill = (OverlayFill) ((Pair) second).second;
                ((DyScanView) first).resultOverlayView.postInvalidate();
                ((DyScanView) first).resultOverlayView.animate().setDuration(((DyScanView) first).fadeDuration).alpha(1f);
                ((DyScanView) first).overlayView.animate().setDuration(((DyScanView) first).fadeDuration / 2).alpha(0f);
                ((DyScanView) first).promptView.animate().setDuration(((DyScanView) first).fadeDuration / 2).alpha(0f);
                break;

            // Delivers to the listener held in the ListenerHolder; when none is held, the
            // notifier's failure callback runs instead and notifyListener is never called.
            case 1:
                ListenerHolder slot = (ListenerHolder) second;
                ListenerHolder.Notifier callback = (ListenerHolder.Notifier) first;
                Object listener = slot.zab;
                if (listener == null) callback.onNotifyListenerFailed();
                else {
                    try {
                        callback.notifyListener(listener);
                    } catch (RuntimeException e) {
                        // A throwing listener still reports failure before the exception is
                        // rethrown to whoever called run().
                        callback.onNotifyListenerFailed();
                        throw e;
                    }
                }
                break;

            case 2:
                ((zzgv) first).zza.zzA();
                ((zzgv) first).zza.zzL((zzq) second);
                break;

            case 3:
                // Fills the AtomicReference while holding its monitor and notifies in finally, so
                // a thread waiting on the same reference is woken even if the lookup throws.
                synchronized (((AtomicReference) second)) {
                    try {
                        ((AtomicReference) second).set(((zzik) first).zzt.zzf().zzo(((zzik) first).zzt.zzh().zzl(), zzeg.zzL));
                    } finally {
                        ((AtomicReference) second).notify();
                    }
                }
                break;

            case 4:
                zzjz client = ((AppMeasurementDynamiteService) first).zza.zzt();
                zzcf call = (zzcf) second;
                client.zzg();
                client.zza();
                // zzO(false) builds the zzq that travels with the call inside the zzjf handed to
                // zzR, after zzg and zza have run on the client.
                zzq appInfo = client.zzO(false);
                client.zzR(new zzjf(client, appInfo, call));
                break;

            case 5:
                zzej service = ((zzjz) first).zzb;
                // When the client holds no service in zzb, the launch data is dropped and only
                // logged; nothing is retried here.
                if (service == null) {
                    ((zzjz) first).zzt.zzaA().zzd().zza("Discarding data. Failed to send app launch");
                } else {
                    // A RemoteException from the service is logged rather than propagated, so
                    // run() returns normally and the later calls zzm, zzD and zzQ are skipped.
                    try {
                        // A null second throws NullPointerException here, which the
                        // RemoteException handler below does not catch.
                        Preconditions.checkNotNull((zzq) second);
                        service.zzj((zzq) second);
                        ((zzjz) first).zzt.zzi().zzm();
                        ((zzjz) first).zzD(service, null, (zzq) second);
                        ((zzjz) first).zzQ();
                    } catch (RemoteException e) {
                        ((zzjz) first).zzt.zzaA().zzd().zzb("Failed to send app launch to the service", e);
                    }
                }
                break;

            case 6:
                zzjz.zzo(((zzjy) first).zza, (ComponentName) second);
                break;

            case 7:
                // Runs the Callable and completes the zzw with its result; an Exception is passed
                // to zza unchanged, while an Error or other Throwable is wrapped in
                // RuntimeException, so every failure path hands zza an Exception.
                try {
                    ((zzw) second).zzb(((Callable) first).call());
                } catch (Exception e) {
                    ((zzw) second).zza(e);
                } catch (Throwable t) {
                    ((zzw) second).zza(new RuntimeException(t));
                }
                break;

            case 8:

                ReferenceQueue queue = (ReferenceQueue) second;
                Set set = (Set) first;

                // Loops until the set is empty; queue.remove() blocks until a reference is
                // enqueued, and a dequeued reference is cleared and its zzb action run only when
                // removing it from its zza collection returns true.
                while (!set.isEmpty()) {
                    try {
                        zzd reference = (zzd) queue.remove();
                        boolean removed = reference.zza.remove(reference);
                        if (removed) {
                            reference.clear();
                            reference.zzb.run();
                        }
                    } catch (InterruptedException ignored) {

                    }
                }

                break;

            default:
                TaskQueue executor = (TaskQueue) second;
                Runnable runnable = (Runnable) first;

                // getAndSet records the current thread as running this queue; the state check
                // throws IllegalStateException if another thread was already recorded, before the
                // Runnable is started.
                Preconditions.checkState(((Thread) executor.zzd.getAndSet(Thread.currentThread())) == null);
                try {
                    runnable.run();
                } catch (Throwable th) {
                    // On failure the thread slot is still cleared and zzc called; an exception
                    // from that cleanup is attached to the original through a reflective
                    // addSuppressed lookup (dropped if the lookup fails), and the original is
                    // rethrown.
                    try {
                        executor.zzd.set(null);
                        executor.zzc();
                    } catch (Throwable suppressed) {
                        try {
                            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, suppressed);
                        } catch (Exception ignored) {

                        }
                    }
                    throw th;
                }
                // On success the same cleanup runs in the same order: slot cleared first, then
                // zzc.
                executor.zzd.set(null);
                executor.zzc();
        }
    }

    /**
     * Same fields as the first constructor, with the arguments in reverse order.
     */
    public CallbackRunnable(Object second, Object first, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
