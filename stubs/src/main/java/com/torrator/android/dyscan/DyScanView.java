package com.torrator.android.dyscan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.UUID;

/**
 * Stand-in for the card scanner SDK (not served): the scan view that hosts the camera preview,
 * tells its callback when a scan fails and describes the device in the scan reports.
 */
public class DyScanView extends FrameLayout {
    /** Told why a scan failed (3: no camera permission). */
    public interface Callback {
        void onFailure(int reason);
    }

    public Callback callback;
    public String apiKey;
    /** One id per scan view, sent with each of its reports. */
    public String sessionId = UUID.randomUUID().toString();
    public boolean scanFailed;
    /** Camera callbacks run on this handler; null runs them on the opening thread's looper. */
    public Handler backgroundHandler;
    public final Object cameraStateLock = new Object();
    public boolean cameraOpened;
    /** A narrow card frame leaves more of the width free on each side. */
    public boolean narrowCard;

    /** The overlays are placed again when this layout's height differs from lastHeight. */
    public View rootLayout;
    public int lastHeight;
    public CardLayout cardLayout;
    public boolean showPromptView;
    public View promptView;
    /** A custom prompt shows promptText. */
    public boolean customPrompt;
    public TextView promptTextView;
    public CharSequence promptText;
    public View headerView;
    public BackgroundView bgView;
    public int bgFillColor;
    public int bgFillAlpha;
    public boolean showOverlay;
    public OverlayView overlayView;
    /** The overlay frame's line width in pixels. */
    public float overlayFrameValue;
    /** The overlay fill's alpha, 0 to 255. */
    public int overlayFillValue;
    public float overlayAlpha;
    public int overlayColor;
    public boolean showCorners;
    public CornerFrameView cornerView;
    public float cornerStrokeWidth;
    public float cornerLength;
    public float cornerRadius;
    public int cornerColor;
    public int cornerHighlightColor;
    /** Shown when a card is read: its frame and fill come with the result. */
    public ResultOverlayView resultOverlayView;
    public int resultHighlight;
    /** How long the result overlay takes to fade in, in milliseconds. */
    public long fadeDuration;

    public DyScanView(Context context) {
        super(context);
    }

    public DyScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The activity this view is shown in, or null when its context is not one.
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Adds the device's maker, model and Android version to a scan report.
     */
    public void addDeviceInfo(Bundle params) {
        params.putString("deviceManufacturer", Build.MANUFACTURER);
        params.putString("deviceModel", Build.MODEL);
        params.putInt("androidSdkVersion", Build.VERSION.SDK_INT);
    }

    /**
     * Lays the scan view out again once its overlays are placed.
     */
    public class ApplyLayout implements Runnable {
        @Override
        public void run() {
            requestLayout();
        }
    }

    /**
     * Ends the scan as failed and closes the screen it runs in.
     */
    public void finishWithError() {
        scanFailed = true;
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
