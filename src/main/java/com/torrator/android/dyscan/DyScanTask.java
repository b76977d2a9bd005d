package com.torrator.android.dyscan;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import measurement.ScreenTracker;
import measurement.ServiceConnector;
import measurement.ServiceClient;

import java.util.ArrayDeque;

import api.AvailabilityTask;
import api.ConnectionState;
import availability.NotificationFlags;
import concurrent.QueueHolder;

/**
 * Single-argument runnable; kind selects which task run() performs on left.
 */
public final class DyScanTask implements Runnable {
    // selects which task run() performs
    public final int kind;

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
                // Layout is reapplied only when the root height changes, so repeated posts are
                // cheap.
                if (dyScan.rootLayout.getHeight() != dyScan.lastHeight) {
                    dyScan.lastHeight = dyScan.rootLayout.getHeight();

                    if (dyScan.showPromptView) {
                        View prompt = dyScan.promptView;
                        // Places the prompt just below the card: card top plus card height plus
                        // the prompt margin.
                        prompt.setTranslationY(dyScan.cardLayout.cardTop() + dyScan.cardLayout.cardHeight() + dyScan.cardLayout.promptMargin);
                    }

                    if (dyScan.customPrompt) {
                        dyScan.promptTextView.setText(dyScan.promptText);
                    }

                    // Places the header above the card by headerOffset.
                    dyScan.headerView.setTranslationY(dyScan.cardLayout.cardTop() - dyScan.cardLayout.headerOffset);
                    dyScan.rootLayout.getHeight();

                    dyScan.bgView.fillColor = dyScan.bgFillColor;
                    dyScan.bgView.fillAlpha = dyScan.bgFillAlpha;
                    dyScan.bgView.postInvalidate();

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

                    // Layout changes are finished on the UI thread.
                    dyScan.getActivity().runOnUiThread(dyScan.new ApplyLayout());
                }
                break;

            case 1:
                AvailabilityTask task = (AvailabilityTask) left;
                Context context = task.context;
                // the notification is cancelled at most once
                if (!NotificationFlags.notificationCanceled.getAndSet(true)) {
                    try {
                        NotificationManager manager = (NotificationManager) context.getSystemService("notification");
                        if (manager != null) {
                            // Cancels the notification with id 10436.
                            manager.cancel(10436);
                        }
                    } catch (SecurityException ignored) {
                    }
                }
                break;

            case 2:
                ((ConnectionState) left).lock.lock();
                try {
                    ConnectionState.update((ConnectionState) left);
                } finally {
                    ((ConnectionState) left).lock.unlock();
                }
                break;

            case 3:
                ((ScreenTracker) left).pendingTask = null;
                break;

            case 4:
                ServiceClient client = ((ServiceConnector) left).client;
                // Clears the service before draining, so pending work sees the client as
                // disconnected.
                client.service = null;
                client.drainPending();
                break;

            default:
                Runnable runnable = (Runnable) left;
                // Gives the runnable a fresh pending queue on this thread before it runs.
                QueueHolder.pending.set(new ArrayDeque());
                runnable.run();
                break;
        }
    }
}
