package com.torrator.android.dyscan;

import android.content.ComponentName;
import android.os.RemoteException;
import android.view.View;

import util.Preconditions;

import measurement.AddressHelper;
import measurement.PlaceSaver;
import measurement.UserVintageUpdater;
import measurement.MeasurementService;
import measurement.ServiceConnector;
import measurement.ServiceClient;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzq;

import java.lang.ref.ReferenceQueue;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import api.ListenerSlot;
import api.ServiceTask;
import concurrent.CleanupReference;
import concurrent.SerialExecutor;
import pairs.ValuePair;
import tasks.TaskResult;

/**
 * Two-argument runnable; kind selects which task run() performs, and the types of first and second
 * depend on kind.
 */
public final class CallbackRunnable implements Runnable {
    // selects which task run() performs
    public final int kind;

    public final Object first;
    public final Object second;

    public CallbackRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {

            // Fades the result overlay in while the overlay and prompt fade out in half the time.
            case 0:
                ((DyScanView) first).resultOverlayView.setVisibility(View.VISIBLE);
                ((DyScanView) first).resultOverlayView.highlight = ((DyScanView) first).resultHighlight;
                ((DyScanView) first).resultOverlayView.frame = (OverlayFrame) ((ValuePair) second).first;
                ((DyScanView) first).resultOverlayView.postInvalidate();
                ((DyScanView) first).resultOverlayView.fill = (OverlayFill) ((ValuePair) second).second;
                ((DyScanView) first).resultOverlayView.postInvalidate();
                ((DyScanView) first).resultOverlayView.animate().setDuration(((DyScanView) first).fadeDuration).alpha(1f);
                ((DyScanView) first).overlayView.animate().setDuration(((DyScanView) first).fadeDuration / 2).alpha(0f);
                ((DyScanView) first).promptView.animate().setDuration(((DyScanView) first).fadeDuration / 2).alpha(0f);
                break;

            case 1:
                ListenerSlot slot = (ListenerSlot) second;
                ListenerSlot.Callback callback = (ListenerSlot.Callback) first;
                Object listener = slot.listener;
                // With no listener, the failure callback runs instead.
                if (listener == null) callback.onNotifyListenerFailed();
                else {
                    try {
                        callback.notifyListener(listener);
                    } catch (RuntimeException e) {
                        // Reports the failure, then rethrows so the executor still sees the error.
                        callback.onNotifyListenerFailed();
                        throw e;
                    }
                }
                break;

            case 2:
                ((UserVintageUpdater) first).service.checkOnWorkerThread();
                ((UserVintageUpdater) first).service.handleAppInfo((zzq) second);
                break;

            case 3:
                // The waiter on this reference is notified even if the lookup throws.
                synchronized (((AtomicReference) second)) {
                    try {
                        ((AtomicReference) second).set(((AddressHelper) first).runtime.config.getString(((AddressHelper) first).runtime.identity().appId(), PlaceSaver.INSTANCE_SETTING));
                    } finally {
                        ((AtomicReference) second).notify();
                    }
                }
                break;

            case 4:
                ServiceClient client = ((AppMeasurementDynamiteService) first).a.serviceClient();
                zzcf call = (zzcf) second;
                client.checkOnWorkerThread();
                client.checkInitialized();
                zzq appInfo = client.buildAppInfo(false);
                client.enqueue(new ServiceTask(2, client, appInfo, call));
                break;

            case 5:
                // With no service, the launch data is logged and dropped.
                MeasurementService service = ((ServiceClient) first).service;
                if (service == null) {
                    ((ServiceClient) first).runtime.logger().error.log("Discarding data. Failed to send app launch");
                } else {
                    try {
                        Preconditions.checkNotNull((zzq) second);
                        service.sendAppLaunch((zzq) second);
                        ((ServiceClient) first).runtime.metadata().recordLaunch();
                        ((ServiceClient) first).uploadData(service, null, (zzq) second);
                        ((ServiceClient) first).restartIdleTimer();
                    } catch (RemoteException e) {
                        ((ServiceClient) first).runtime.logger().error.logValue(e, "Failed to send app launch to the service");
                    }
                }
                break;

            case 6:
                ServiceClient.handleDisconnect(((ServiceConnector) first).client, (ComponentName) second);
                break;

            case 7:
                // Any checked or unchecked failure goes to the result; a non-Exception Throwable
                // is wrapped in a RuntimeException.
                try {
                    ((TaskResult) second).setResult(((Callable) first).call());
                } catch (Exception e) {
                    ((TaskResult) second).setException(e);
                } catch (Throwable t) {
                    ((TaskResult) second).setException(new RuntimeException(t));
                }
                break;

            case 8:

                ReferenceQueue queue = (ReferenceQueue) second;
                Set set = (Set) first;

                // Blocks on the queue until every tracked reference is cleaned up; interrupts are
                // ignored, so the loop keeps going.
                while (!set.isEmpty()) {
                    try {
                        CleanupReference reference = (CleanupReference) queue.remove();
                        // Cleanup runs only for the first removal of a reference, so each one is
                        // cleaned up once.
                        boolean removed = reference.owners.remove(reference);
                        if (removed) {
                            reference.clear();
                            reference.cleanup.run();
                        }
                    } catch (InterruptedException ignored) {

                    }
                }

                break;

            default:
                SerialExecutor executor = (SerialExecutor) second;
                Runnable runnable = (Runnable) first;

                // Only one task may run at a time; a second concurrent run fails this check.
                Preconditions.checkState(((Thread) executor.runningThread.getAndSet(Thread.currentThread())) == null);
                try {
                    runnable.run();
                } catch (Throwable th) {
                    try {
                        // On failure the executor is still freed and advanced; errors from doing
                        // so are attached to the original throwable as suppressed.
                        executor.runningThread.set(null);
                        executor.scheduleNext();
                    } catch (Throwable suppressed) {
                        try {
                            // Calls addSuppressed reflectively.
                            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, suppressed);
                        } catch (Exception ignored) {

                        }
                    }
                    throw th;
                }
                executor.runningThread.set(null);
                executor.scheduleNext();
        }
    }

    /**
     * Reversed-argument constructor; check the order at call sites.
     */
    public CallbackRunnable(Object second, Object first, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
