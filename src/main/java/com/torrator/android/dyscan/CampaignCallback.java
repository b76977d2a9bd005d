package com.torrator.android.dyscan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import util.ServiceLocator;

/** Camera API controller, for API level 21+ */
@TargetApi(21)
public final class CampaignCallback extends PreviewControllerBase
{
	/** Callback listener for surface state; opens the camera once the surface is available and updates the transform on size changes. */
	public final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener()
	{
		@Override
		public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height)
		{
			openCamera(width, height);
		}

		@Override
		public final void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height)
		{
			configureTransform(width, height);
		}

		@Override
		public final boolean onSurfaceTextureDestroyed(SurfaceTexture texture)
		{
			return true;
		}

		@Override
		public final void onSurfaceTextureUpdated(SurfaceTexture texture)
		{
		}
	};

	/** Callback for camera state; configures capture session after connecting. */
	public final CameraDevice.StateCallback deviceCallback = new CameraDevice.StateCallback()
	{
		@Override
		public final void onOpened(CameraDevice device)
		{
			// The lock taken in openCamera is released here so a later open can proceed; it must
			// be released on every callback path.
			cameraLock.release();
			cameraDevice = device;

			try
			{
				SurfaceTexture texture = textureView.getSurfaceTexture();
				// The buffer size must be set before the Surface is created from the texture, or
				// the camera streams at the texture's default size.
				texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());

				previewSurface = new Surface(texture);
				// The session has only the preview surface as output; SessionStateCallback starts
				// the repeating request once it is configured.
				cameraDevice.createCaptureSession(Arrays.asList(previewSurface), new SessionStateCallback(CampaignCallback.this), null);
			}
			catch (CameraAccessException e)
			{
				Log.e("DYS", "Failed to create capture session", e);
				reportCameraError("create capture session access exception", e);
			}
			catch (IllegalStateException e)
			{
				//the camera device was already closed
				Log.e("DYS", "Camera was already closed", e);

				DyScanView scanView = CampaignCallback.this.scanView;
				UploadTask task = new UploadTask(scanView, "POST", cameraInfo, scanView.apiKey, scanView.sessionId);
				task.params.putBoolean("scanSuccessful", false);
				task.params.putString("error", "camera already closed");

				scanView.addDeviceInfo(task.params);
				task.execute();

				scanView.scanFailed = true;
				scanView.finishWithError();
			}
		}

		@Override
		public final void onDisconnected(CameraDevice device)
		{
			// Records when the disconnect happened, measured from the metrics start time.
			CampaignCallback.this.metrics.disconnectTimeMs = CampaignCallback.this.metrics.elapsedSinceStart();
			cameraLock.release();
			// The device is closed and cleared so SessionStateCallback.onConfigured sees null and
			// does not start a request on it.
			device.close();
			cameraDevice = null;
		}

		@Override
		public final void onError(CameraDevice device, int error)
		{
			CampaignCallback.this.metrics.errorTimeMs = CampaignCallback.this.metrics.elapsedSinceStart();
			cameraLock.release();
			device.close();
			cameraDevice = null;


			scanView.finishWithError();
		}
	};

	/** Records sensitivity and focus distance of each result, and falls back to autofocus if manual focus is not honoured. */
	public CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback()
	{
		@Override
		public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult)
		{
			// Partial results are checked too, so focus mismatches can be counted before the full
			// result arrives.
			processCaptureResult(CampaignCallback.this, partialResult);
		}

		@Override
		public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result)
		{
			processCaptureResult(CampaignCallback.this, result);
		}
	};


	public OverlayLayout config;
	public AutoFitTextureView textureView;
	public DyScanView scanView;
	public ScanMetrics metrics;

	/** ID of the selected camera. */
	public String cameraId;
	public Size previewSize; //camera preview size
	/**
	 * Single permit guarding camera opening; acquired in openCamera and released by the device
	 * callbacks or on open failure.
	 */
	public Semaphore cameraLock = new Semaphore(1);

	/**
	 * Starts true and is only ever set to false, after which autofocus is used for the rest of the
	 * session.
	 */
	public boolean manualFocusSupported = true; //whether to use manual or autofocus with this device
	public Float focusDistance = null; //requested manual focus distance
	/**
	 * Counts results whose reported focus differs from focusDistance by more than 0.1; above 3 the
	 * controller falls back to autofocus.
	 */
	public int focusMismatchCount = 0; //number of results whose reported focus distance did not match the requested one

	public UploadTask.CameraInfo cameraInfo;

	public CameraDevice cameraDevice;
	public CameraCaptureSession captureSession;
	public CaptureRequest.Builder requestBuilder;
	public Surface previewSurface;

	public boolean flashEnabled = false;


	public CampaignCallback(OverlayLayout config, AutoFitTextureView textureView, ScanMetrics metrics, DyScanView scanView)
	{
		super();

		this.config = config;
		this.textureView = textureView;
		this.scanView = scanView;
		this.metrics = metrics;
	}


	@SuppressLint("MissingPermission") //handled privately
	public final void openCamera(int width, int height)
	{
		//check for camera permissions
		if (ContextCompat.checkSelfPermission(scanView.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
		{
			// Without camera permission the scan fails at once with failure code 3 and no camera
			// is opened.
			DyScanView scanView = this.scanView;
			UploadTask task = new UploadTask(scanView, "POST", cameraInfo, scanView.apiKey, scanView.sessionId);
			task.params.putBoolean("scanSuccessful", false);
			task.params.putString("error", "no camera permissions");

			scanView.addDeviceInfo(task.params);
			task.execute();

			scanView.scanFailed = true;
			scanView.callback.onFailure(3);
			return;
		}

		Activity activity = scanView.getActivity();

		CameraManager cameraManager = (CameraManager)activity.getSystemService(Context.CAMERA_SERVICE);

		//camera selection
		try
		{
			// Takes the first camera that is not front-facing and has a stream configuration map,
			// then stops looking.
			for (String id : cameraManager.getCameraIdList())
			{
				//get information about the current camera, and skip the front-facing ones
				CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
				Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
				if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT)
					continue;

				//this camera is suitable for picture taking; select a picture size
				StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
				if (map == null)
					continue;

				// The largest JPEG output size only supplies the aspect ratio the preview size
				// must match.
				Size largest = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)), new AreaComparator());

				//check whether the display is rotated relative to the device, for picking preview aspect ratio
				int displayRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
				int sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
				boolean swapDimensions = false;
				// Dimensions are swapped when the sensor is turned a quarter turn from the
				// display, e.g. display at 0 with sensor at 90.
				switch (displayRotation)
				{
					case Surface.ROTATION_0:
					case Surface.ROTATION_180:
						if (sensorOrientation == 90 || sensorOrientation == 270)
							swapDimensions = true;
						break;

					case Surface.ROTATION_90:
					case Surface.ROTATION_270:
						if (sensorOrientation == 0 || sensorOrientation == 180)
							swapDimensions = true;
						break;

					default:
						Log.e("DYS", "Display rotation is invalid: " + displayRotation);
						break;
				}

				//get maximum size for a surface texture preview
				Point displaySize = new Point();
				activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
				int rotatedPreviewWidth = width;
				int rotatedPreviewHeight = height;
				int maxPreviewWidth = displaySize.x;
				int maxPreviewHeight = displaySize.y;

				if (swapDimensions)
				{
					rotatedPreviewWidth = height;
					rotatedPreviewHeight = width;
					maxPreviewWidth = displaySize.y;
					maxPreviewHeight = displaySize.x;
				}

				// The preview is capped at 1920 by 1080 regardless of display size.
				if (maxPreviewWidth > 1920)
					maxPreviewWidth = 1920;

				if (maxPreviewHeight > 1080)
					maxPreviewHeight = 1080;

				//get a good size for the image preview, using the above information
				previewSize = chooseOptimalSize(map.getOutputSizes(SurfaceTexture.class), rotatedPreviewWidth, rotatedPreviewHeight, maxPreviewWidth, maxPreviewHeight, largest);
				// chooseOptimalSize never returns null unless choices[0] is null, so the null
				// check below does not guard these calls or the setAspectRatio calls.
				previewSize.getWidth();
				previewSize.getHeight();
				if (previewSize != null)
				{
					metrics.previewHeight = previewSize.getHeight();
					metrics.previewWidth = previewSize.getWidth();
				}

				//adjust the aspect ratio of the preview view and surface, to avoid stretching the camera image
				if (scanView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
					textureView.setAspectRatio(previewSize.getWidth(), previewSize.getHeight());
				else
					textureView.setAspectRatio(previewSize.getHeight(), previewSize.getWidth());

				//this is the selected camera
				this.cameraId = id;
				break;
			}
		}
		catch (CameraAccessException e)
		{
			Log.e("DYS", "Failed to choose camera device", e);
			reportCameraError("camera list access exception", e);
			return;
		}
		catch (NullPointerException e)
		{
			// A null value from a characteristics lookup, such as SENSOR_ORIENTATION unboxing,
			// ends up here and fails the scan.
			DyScanView scanView = this.scanView;
			UploadTask task = new UploadTask(scanView, "POST", cameraInfo, scanView.apiKey, scanView.sessionId);
			task.params.putBoolean("scanSuccessful", false);
			task.params.putString("error", "wrong api npe");

			scanView.addDeviceInfo(task.params);
			task.execute();

			scanView.scanFailed = true;
			scanView.finishWithError();
			return;
		}

		//open camera
		configureTransform(width, height);

		CameraManager manager = (CameraManager)scanView.getActivity().getSystemService(Context.CAMERA_SERVICE);

		try
		{
			// Waits at most 2.5 seconds for a previous open or close to release the lock; the
			// timeout is thrown as a RuntimeException and caught below.
			if (!cameraLock.tryAcquire(2500L, TimeUnit.MILLISECONDS))
				throw new RuntimeException("Time out waiting to lock camera opening.");

			manager.openCamera(cameraId, deviceCallback, scanView.backgroundHandler);
		}
		catch (CameraAccessException e)
		{
			// The lock was acquired but openCamera threw, so no device callback will release it.
			cameraLock.release();
			Log.e("DYS", "Failed to open Camera", e);
			reportCameraError("open camera access exception", e);
			return;
		}
		catch (IllegalArgumentException iae)
		{
			cameraLock.release();
			ServiceLocator.logException("IAE while trying to open camera", iae);
			scanView.scanFailed = true;
			scanView.finishWithError();
			return;
		}
		catch (InterruptedException e)
		{
			Log.e("DYS", "Interrupted while waiting for camera", e);
			DyScanView scanView = this.scanView;
			UploadTask task = new UploadTask(scanView, "POST", cameraInfo, scanView.apiKey, scanView.sessionId);
			task.params.putBoolean("scanSuccessful", false);
			task.params.putString("error", "camera wait interrupted");

			scanView.addDeviceInfo(task.params);
			task.execute();

			scanView.scanFailed = true;
			scanView.finishWithError();
			return;
		}
		catch (RuntimeException e)
		{
			Log.e("DYS", "Timeout while waiting for camera", e);
			DyScanView scanView = this.scanView;
			UploadTask task = new UploadTask(scanView, "POST", cameraInfo, scanView.apiKey, scanView.sessionId);
			task.params.putBoolean("scanSuccessful", false);
			task.params.putString("error", "camera wait timeout");

			scanView.addDeviceInfo(task.params);
			task.execute();

			scanView.scanFailed = true;
			scanView.finishWithError();
			return;
		}

		//mark the camera as opened
		synchronized (scanView.cameraStateLock)
		{
			scanView.cameraOpened = true;
		}
	}

	/**
	 * Builds the cameraInfo reported with uploads; called on every capture request update, so it
	 * reflects the last characteristics read.
	 */
	public final void storeCameraInfo(CameraCharacteristics characteristics)
	{
		Integer integer;

		////////////////////////////////////////////////////////////////////////////////////////////////

		String hardwareLevel = "not_found";

		integer = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
		if (integer == null)
			hardwareLevel = "null";
		else
		{
			// Unknown levels keep "not_found", while a missing key gives "null".
			switch (integer)
			{
				case CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED:
					hardwareLevel = "limited";
					break;

				case CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL:
					hardwareLevel = "full";
					break;

				case CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY:
					hardwareLevel = "legacy";
					break;

				case CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_3:
					hardwareLevel = "level_3";
					break;

				case CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL:
					hardwareLevel = "external";
					break;
			}
		}

		////////////////////////////////////////////////////////////////////////////////////////////////

		int[] availableCapabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
		boolean supportsCapabilities = hasManualSensor(characteristics);

		Float minFocusDistance = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);

		////////////////////////////////////////////////////////////////////////////////////////////////

		String calibrationType = "not_found";

		integer = characteristics.get(CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION);
		// Here a missing key gives a real null rather than the string "null".
		if (integer == null)
			calibrationType = null;
		else
		{
			switch (integer)
			{
				case CameraMetadata.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_UNCALIBRATED:
					calibrationType = "uncalibrated";
					break;

				case CameraMetadata.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_APPROXIMATE:
					calibrationType = "approximate";
					break;

				case CameraMetadata.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_CALIBRATED:
					calibrationType = "calibrated";
					break;
			}
		}

		Rect sensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

		boolean hasOIS = hasOpticalStabilization(characteristics);

		Integer afRegions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);

		String firmware;
		// INFO_VERSION exists only from API 28.
		if (Build.VERSION.SDK_INT >= 28)
			firmware = characteristics.get(CameraCharacteristics.INFO_VERSION);
		else
			firmware = "not_supplied_sdk_28+_only";

		////////////////////////////////////////////////////////////////////////////////////////////////

		Objects.toString(sensorSize);

		cameraInfo = new UploadTask.CameraInfo();
		cameraInfo.hardwareLevel = hardwareLevel;
		cameraInfo.availableCapabilities = availableCapabilities;
		cameraInfo.supportsManualSensor = supportsCapabilities;
		cameraInfo.minFocusDistance = minFocusDistance;
		cameraInfo.focusDistanceCalibration = calibrationType;
		cameraInfo.activeArraySize = sensorSize;
		cameraInfo.hasOpticalStabilization = hasOIS;
		cameraInfo.maxAfRegions = afRegions;
		cameraInfo.firmwareVersion = firmware;
	}

	/**
	 * Configures the necessary {@link android.graphics.Matrix} transformation to `textureView`.
	 * This method should be called after the camera preview size is determined in
	 * openCamera and also the size of `textureView` is fixed.
	 * 
	 * @param viewWidth  The width of `textureView`
	 * @param viewHeight The height of `textureView`
	 */
	public final void configureTransform(int viewWidth, int viewHeight)
	{
		Activity activity = scanView.getActivity();

		// Returns early until openCamera has chosen a previewSize.
		if (null == textureView || null == previewSize || null == activity)
			return;

		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		Matrix matrix = new Matrix();
		RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
		// Width and height are swapped because the buffer is rotated a quarter turn relative to
		// the view in the rotated cases.
		RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth());
		float centerX = viewRect.centerX();
		float centerY = viewRect.centerY();

		if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation)
		{
			bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
			matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
			// Scales so the preview covers the whole view, cropping rather than letterboxing.
			float scale = Math.max((float)viewHeight / previewSize.getHeight(), (float)viewWidth / previewSize.getWidth());
			matrix.postScale(scale, scale, centerX, centerY);
			// ROTATION_90 gives -90 degrees and ROTATION_270 gives 90 degrees, undoing the display
			// rotation.
			matrix.postRotate(90 * (rotation - 2), centerX, centerY);
		}
		else if (Surface.ROTATION_180 == rotation)
			matrix.postRotate(180, centerX, centerY);

		textureView.setTransform(matrix);

	}

	public final void updateCaptureRequest()
	{
		try
		{
			//create capture request
			requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
			requestBuilder.addTarget(previewSurface);

			if (flashEnabled)
				requestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH);

			CameraCharacteristics characteristics = ((CameraManager)scanView.getActivity().getSystemService(Context.CAMERA_SERVICE)).getCameraCharacteristics(cameraId);
			Float minFocus = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);

			storeCameraInfo(characteristics);

			//check if the camera supports manual focus
			if (minFocus == null || !hasManualSensor(characteristics) || !manualFocusSupported)
			{
				//if manual focus is not supported, use continuous autofocus
				requestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
				requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
				// Setting this keeps later calls on autofocus even if the device reports manual
				// support.
				manualFocusSupported = false; //abort manual focus pipeline and switch to autofocus

				//implement autofocus using a region chosen according to the card area position, if supported
				Integer numRegions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
				if (numRegions != null && numRegions > 0)
				{
					MeteringRectangle rectangle = computeMeteringRectangle(characteristics);

					requestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[] { rectangle });
				}
			}
			else
			{
				//if manual focus is supported, do it
				if (minFocus > 8.5F)
					minFocus = 8.5F;

				// Scales by the scan view to texture view width ratio; e.g. minFocus 8.5 with
				// widths 1080 and 1440 gives 6.375.
				focusDistance = (minFocus * scanView.getWidth()) / textureView.getWidth();

				requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_OFF);
				requestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, focusDistance);
			}

			//enable OIS if supported
			if (hasOpticalStabilization(characteristics))
				requestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON);

			//set other parameters, depending on support
			boolean useCapture = false;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
			{
				int[] capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
				useCapture = capabilities != null && DeviceUtils.toIntegerList(capabilities).contains(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_MOTION_TRACKING);
			}

			//set capture intent to motion tracking if available
			if (useCapture && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
				requestBuilder.set(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_MOTION_TRACKING);

			//enforce AE, AWB
			requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);
			requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_AUTO);

			//start the repeating preview request
			CaptureRequest request = requestBuilder.build();
			// Before onConfigured no session exists; the built request is then only stored in
			// requestBuilder.
			if (captureSession != null)
				captureSession.setRepeatingRequest(request, captureCallback, scanView.backgroundHandler);
		}
		catch (CameraAccessException e)
		{
			Log.e("DYS", "Failed to set capture request", e);
			reportCameraError("set capture request access exception", e);
		}
	}

	/**
	 * Builds a 200 by 200 AF region at the card area's center in sensor coordinates; the sensor's
	 * left and top offsets are not added.
	 */
	public final MeteringRectangle computeMeteringRectangle(CameraCharacteristics characteristics)
	{
		Rect sensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
		Integer rotation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

		int sensorWidth = sensorSize.width();
		int sensorHeight = sensorSize.height();
		sensorSize.toString();

		// E.g. topOffset 300, cardHeight 400, texture 2000 and scan view 1800 high gives (700 +
		// 300 + 200) / 4000 = 0.3.
		float frc = config.topOffset() + config.cardHeight(); //bottom edge of the card area
		frc += config.topOffset(); //add the top edge, giving twice the card area's center
		frc += textureView.getHeight() - scanView.getHeight(); //account for the texture view extending past the scan view
		frc /= 2f * textureView.getHeight(); //relative vertical position of the card area's center within the texture view

		float meteringX, meteringY;

		// Maps the vertical position onto the sensor axis given its mount angle; any other angle
		// throws.
		switch (rotation)
		{
			case 0:
				meteringX = sensorWidth / 2f;
				meteringY = sensorHeight * frc;
				break;

			case 90:
				meteringX = sensorWidth * frc;
				meteringY = sensorHeight / 2f;
				break;

			case 180:
				meteringX = sensorWidth / 2f;
				meteringY = sensorHeight * (1f - frc);
				break;

			case 270:
				meteringX = sensorWidth * (1f - frc);
				meteringY = sensorHeight / 2f;
				break;

			default:
				throw new IllegalStateException();
		}

		// Near a sensor edge the region can start at a negative coordinate.
		return new MeteringRectangle((int)meteringX - 100, (int)meteringY - 100, 200, 200, MeteringRectangle.METERING_WEIGHT_MAX);
	}

	public final void reportCameraError(String errorMessage, CameraAccessException e)
	{
		DyScanView scanView = this.scanView;
		UploadTask task = new UploadTask(scanView, "POST", this.cameraInfo, scanView.apiKey, scanView.sessionId);
		task.params.putBoolean("scanSuccessful", false);
		task.params.putString("error", errorMessage);
		// The access exception's reason code is sent along with the error message.
		task.params.putInt("androidCameraAccessExceptionReason", e.getReason());

		scanView.addDeviceInfo(task.params);
		task.execute();

		scanView.scanFailed = true;
		scanView.finishWithError();
	}

	public static void processCaptureResult(CampaignCallback controller, CaptureResult result)
	{
		//feedback control for absolute focus
		Integer currentISO = result.get(CaptureResult.SENSOR_SENSITIVITY);
		controller.metrics.lastSensitivity = currentISO;

		Float currentFocus = result.get(CaptureResult.LENS_FOCUS_DISTANCE);
		controller.metrics.lastFocusDistance = currentFocus;

		// Only compared while manual focus is active and a target has been set; a difference over
		// 0.1 diopter counts as a mismatch.
		if (controller.manualFocusSupported && controller.focusDistance != null && currentFocus != null && Math.abs(controller.focusDistance - currentFocus) > 0.1F)
		{
			//reported focus is not what we requested; give the driver a few more chances to catch up
			controller.focusMismatchCount++;
			// The fourth mismatching result triggers the fallback.
			if (controller.focusMismatchCount > 3)
			{
				//if the camera is still not cooperating, we're done with manual focus; switch to autofocus
				ServiceLocator.log("Camera claims to support manual focus but failed to execute; switching to autofocus");
				controller.manualFocusSupported = false;
				// Assumes cameraInfo was stored by updateCaptureRequest before any result arrives.
				controller.cameraInfo.manualFocusFailed = true;

				//reset capture request
				try
				{
					controller.captureSession.stopRepeating();
					// manualFocusSupported is already false, so the rebuilt request uses
					// autofocus.
					controller.updateCaptureRequest();
				}
				catch (CameraAccessException e)
				{
					Log.e("DYS", "Failed to reset capture request", e);
					controller.reportCameraError("stop repeating access exception", e);
				}
			}
		}
	}

	public static boolean hasOpticalStabilization(CameraCharacteristics characteristics)
	{
		int[] availableOIS = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION);
		return availableOIS != null && DeviceUtils.toIntegerList(availableOIS).contains(CaptureResult.LENS_OPTICAL_STABILIZATION_MODE_ON);
	}

	public static boolean hasManualSensor(CameraCharacteristics characteristics)
	{
		int[] availableCapabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
		return availableCapabilities != null && DeviceUtils.toIntegerList(availableCapabilities).contains(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR);
	}

	/**
	 * Among the sizes within the maximum bounds that have the aspect ratio of the capture
	 * resolution, selects the smallest one that is at least as large as the preferred size.
	 * If there is none, selects the largest of the remaining ones.
	 *
	 * @param choices            list of available preview sizes
	 * @param preferredWidth     preferred width for the preview
	 * @param preferredHeight    preferred height for the preview
	 * @param maxWidth           maximum allowable width
	 * @param maxHeight          maximum allowable height
	 * @param captureResolution  capture resolution whose aspect ratio must be matched
	 * @return the optimal {@code Size}, or the first choice if none matched
	 */
	public static Size chooseOptimalSize(Size[] choices, int preferredWidth, int preferredHeight, int maxWidth, int maxHeight, Size captureResolution)
	{
		// Collect the supported resolutions that are at least as big as the preview Surface
		List<Size> bigEnough = new ArrayList<>();

		//collect the resolutions that fit the maximum and the aspect ratio but are smaller than preferred
		List<Size> notBigEnough = new ArrayList<>();

		int w = captureResolution.getWidth();
		int h = captureResolution.getHeight();

		for (Size option : choices)
		{
			// Integer aspect check: with a 4000 by 3000 capture only heights equal to width*3/4
			// pass, e.g. 1440 by 1080.
			if (option.getWidth() <= maxWidth && option.getHeight() <= maxHeight && option.getHeight() == option.getWidth() * h / w)
			{
				if (option.getWidth() >= preferredWidth && option.getHeight() >= preferredHeight)
					bigEnough.add(option);

				else
					notBigEnough.add(option);
			}
		}

		//pick the smallest of those big enough.  if there are none, pick the largest of those not big enough.
		if (bigEnough.size() > 0)
			return Collections.min(bigEnough, new AreaComparator());

		else if (notBigEnough.size() > 0)
			return Collections.max(notBigEnough, new AreaComparator());

		else
		{
			Log.e("DYS", "Couldn't find any suitable preview size");
			// No size matched, so the first offered size is returned whatever its aspect ratio.
			return choices[0];
		}
	}

	/** Compares two {@code Size}s based on their areas. */
	public static final class AreaComparator implements Comparator<Size>
	{
		@Override
		public final int compare(Size lhs, Size rhs)
		{
			// We cast here to ensure the multiplications won't overflow
			return Long.signum((long)lhs.getWidth() * lhs.getHeight() - (long)rhs.getWidth() * rhs.getHeight());
		}
	}
}
