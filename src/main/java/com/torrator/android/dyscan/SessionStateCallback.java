package com.torrator.android.dyscan;

import android.hardware.camera2.CameraCaptureSession;
import android.util.Log;

/** Capture session state callback for {@link CampaignCallback}. */
public final class SessionStateCallback extends CameraCaptureSession.StateCallback
{
	public final CampaignCallback controller;

	public SessionStateCallback(CampaignCallback controller)
	{
		super();

		this.controller = controller;
	}

	@Override
	public final void onConfigured(CameraCaptureSession session)
	{
		//if the camera was closed while waiting on this callback, do nothing
		if (controller.cameraDevice == null)
			return;

		//capture session is configured; start the repeating request
		controller.captureSession = session;

		// Builds and starts the repeating preview request now that captureSession is set.
		controller.updateCaptureRequest();
	}

	@Override
	public final void onConfigureFailed(CameraCaptureSession session)
	{
		//unable to create the capture session
		Log.e("DYS", "Configure failed");

		DyScanView scanView = controller.scanView;
		UploadTask task = new UploadTask(scanView, "POST", controller.cameraInfo, scanView.apiKey, scanView.sessionId);
		task.params.putBoolean("scanSuccessful", false);
		task.params.putString("error", "camera config failed");

		controller.scanView.addDeviceInfo(task.params);
		task.execute();

		scanView.scanFailed = true;
		scanView.finishWithError();
	}
}
