package com.torrator.android.dyscan;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the card scanner SDK (not served): the scan report sent to the scanner maker's
 * service. That service can't be reached here, so execute only writes the report to the log.
 */
public final class UploadTask {
    /** What the camera offers, sent with each report. */
    public static final class CameraInfo {
        public String hardwareLevel;
        public int[] availableCapabilities;
        public boolean supportsManualSensor;
        public Float minFocusDistance;
        public String focusDistanceCalibration;
        public Rect activeArraySize;
        public boolean hasOpticalStabilization;
        public Integer maxAfRegions;
        public String firmwareVersion;
        public boolean manualFocusFailed;
    }

    public final DyScanView scanView;
    public final String method;
    public final CameraInfo cameraInfo;
    public final String apiKey;
    public final String sessionId;
    /** The report's values. */
    public final Bundle params = new Bundle();

    public UploadTask(DyScanView scanView, String method, CameraInfo cameraInfo, String apiKey, String sessionId) {
        this.scanView = scanView;
        this.method = method;
        this.cameraInfo = cameraInfo;
        this.apiKey = apiKey;
        this.sessionId = sessionId;
    }

    public void execute() {
        Log.d("DYS", method + " scan report, session " + sessionId + ": " + params);
    }
}
