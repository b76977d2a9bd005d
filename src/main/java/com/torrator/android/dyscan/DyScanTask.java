/*
 * A kind-switched Runnable with a single payload. Kind 0 repositions and restyles the scan UI of a
 * DyScanView when its root layout height has changed, then posts ApplyLayout to the UI thread.
 * Kinds 1 to 4 cancel a notification once, run zaaa.zap under its lock, or clear fields on Play
 * services objects. Any other kind runs a Runnable after setting a new ArrayDeque into
 * MlKitThreadPool.zza.
 */
package com.torrator.android.dyscan;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.google.android.gms.measurement.internal.zziz;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzjz;

import java.util.ArrayDeque;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zaaa;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

public final class DyScanTask implements Runnable {
    // selects which task run() performs
    public final int kind;

    /**
     * Payload cast by kind: a DyScanView, zaaw, zaaa, zziz, zzjy or Runnable.
     */
    public final Object left;

    public DyScanTask(Object left, int kind) {
        this.kind = kind;
        this.left = left;
    }

    @Override
    public final void run() {
        switch (kind) {

            case 0:
                DyScanView dyScan = (DyScanView) left;
                // Work is skipped unless the root height differs from the last handled one, so
                // repeated posts without a size change do nothing.
                if (dyScan.rootLayout.getHeight() != dyScan.lastHeight) {
                    dyScan.lastHeight = dyScan.rootLayout.getHeight();

                    if (dyScan.showPromptView) {
                        View prompt = dyScan.promptView;
                        // Places the prompt promptMargin below the card: card top 300, card height
                        // 200 and margin 40 give a translation of 540.
                        prompt.setTranslationY(dyScan.cardLayout.cardTop() + dyScan.cardLayout.cardHeight() + dyScan.cardLayout.promptMargin);
                    }

                    if (dyScan.customPrompt) {
                        dyScan.promptTextView.setText(dyScan.promptText);
                    }

                    // Places the header headerOffset above the card top, e.g. top 300 and offset
                    // 60 give 240.
                    dyScan.headerView.setTranslationY(dyScan.cardLayout.cardTop() - dyScan.cardLayout.headerOffset);
                    dyScan.rootLayout.getHeight();

                    dyScan.bgView.fillColor = dyScan.bgFillColor;
                    dyScan.bgView.fillAlpha = dyScan.bgFillAlpha;
                    dyScan.bgView.postInvalidate();

                    // Overlay frame, fill, alpha and paint color are applied only when showOverlay
                    // is set; otherwise the overlay keeps its previous state.
                    if (dyScan.showOverlay) {
                        dyScan.overlayView.setVisibility(View.VISIBLE);
                        dyScan.overlayView.frame = new OverlayFrame.Basic(dyScan.overlayFrameValue);
                        dyScan.overlayView.postInvalidate();
                        dyScan.overlayView.fill = new OverlayFill.Basic(dyScan.overlayFillValue);
                        dyScan.overlayView.postInvalidate();
                        dyScan.overlayView.setAlpha(dyScan.overlayAlpha);
                        dyScan.overlayView.paint.setColor(dyScan.overlayColor);
                    }

                    if (dyScan.showCorners) {
                        dyScan.rootLayout.getHeight();
                        dyScan.cornerView.setStrokeWidth(dyScan.cornerStrokeWidth);
                        dyScan.cornerView.cornerLength = dyScan.cornerLength;
                        dyScan.cornerView.cornerRadius = dyScan.cornerRadius;
                        dyScan.cornerView.cornerColor = dyScan.cornerColor;
                        dyScan.cornerView.highlightColor = dyScan.cornerHighlightColor;
                        dyScan.cornerView.postInvalidate();
                    }

                    // ApplyLayout is posted through runOnUiThread, which runs it at once when
                    // already on the UI thread and queues it otherwise.
                    dyScan.getActivity().runOnUiThread(dyScan.new ApplyLayout());
                }
                break;

            case 1:
                zaaw task = (zaaw) left;
                Context context = task.zac;
                // the notification is cancelled at most once
                if (!GooglePlayServicesUtilLight.sCanceledAvailabilityNotification.getAndSet(true)) {
                    try {
                        // The flag is set even when the manager is null or cancel throws
                        // SecurityException, so no later attempt is made.
                        NotificationManager manager = (NotificationManager) context.getSystemService("notification");
                        if (manager != null) {
                            manager.cancel(10436);
                        }
                    } catch (SecurityException ignored) {
                    }
                }
                break;

            case 2:
                ((zaaa) left).zam.lock();
                try {
                    // zap runs while holding zam, and finally releases the lock even if zap
                    // throws.
                    zaaa.zap((zaaa) left);
                } finally {
                    ((zaaa) left).zam.unlock();
                }
                break;

            case 3:
                ((zziz) left).zzh = null;
                break;

            case 4:
                zzjz client = ((zzjy) left).zza;
                // Clears the client's service reference before zzP runs.
                client.zzb = null;
                client.zzP();
                break;

            default:
                Runnable runnable = (Runnable) left;
                // A new ArrayDeque is placed in MlKitThreadPool.zza before the wrapped Runnable
                // runs.
                MlKitThreadPool.zza.set(new ArrayDeque());
                runnable.run();
                break;
        }
    }
}
