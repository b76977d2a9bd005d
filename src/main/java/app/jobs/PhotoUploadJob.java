/*
 * A queued job that uploads a photo for a QuickCompare or UserVintage record. The constructor
 * resolves the record's local label id. onRun checks that the record still exists, reads a recent
 * location when allowed, scales the photo into a temporary JPEG and posts it. On success it stores
 * the returned processing id on the LabelScan and enqueues a LabelScanJob, which it keeps as
 * callback. A 403 sets errorMessage, cancels the tagged jobs and calls onCancel. Other error codes
 * throw, so the run can be retried. onCancel marks the scan failed and posts either an error event
 * or the record id.
 */
package app.jobs;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.EventTracker;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jsonModels.BasicLabelScan;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.views.helpers.BitmapFromFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

import app.core.DatabaseHelper;
import net.ellazo.PlaceApi;
import events.ErrorMessageEvent;
import app.events.RowIdHolder;
import app.util2.GoogleSignInHelper;
import app.camera.PageType;
import app.errors.ErrorParser;

import soltator.web.app.R;
import dagger.hilt.android.EntryPointAccessors;
import analytics.Analytics;

public final class PhotoUploadJob extends QueueJob {
    public static final String LOG_TAG = PhotoUploadJob.class.getSimpleName();
    public final File photoFile;
    public final long recordId;
    public final PageType sourceType;
    public final String imageSource;
    /**
     * Static, so every instance shares it, and it holds the construction time of the most recently
     * built upload job rather than this job's own.
     */
    public static long createdAtMillis;
    /**
     * The LabelScanJob enqueued after a successful upload; onCancel forwards its arguments to it
     * once and then drops the reference.
     */
    public LabelScanJob callback = null;
    /**
     * Resolved once in the constructor; null when the record is missing or the source type is
     * neither QUICK_COMPARE nor SINGLE.
     */
    public final Long localLabelId;
    /**
     * Set only after a 403 response; onCancel uses it to choose between posting an error event and
     * posting the record id.
     */
    public String errorMessage = null;

    public PhotoUploadJob(File photoFile, long recordId, PageType sourceType, String imageSource) {
        this.photoFile = photoFile;
        this.recordId = recordId;
        this.sourceType = sourceType;
        this.imageSource = imageSource;

        QuickCompare qc;
        UserVintage uv;
        // Try resolving label id from records
        if (sourceType == PageType.QUICK_COMPARE) {
            qc = DatabaseHelper.getQuickCompareDao2().load(recordId);
            localLabelId = qc != null ? qc.getLabel_id() : null;
        } else if (sourceType == PageType.SINGLE) {
            uv = DatabaseHelper.getUserVintageDao2().load(recordId);
            // QuickCompare keeps the id in label_id, while UserVintage keeps it in local_label_id.
            localLabelId = uv != null ? uv.getLocal_label_id() : null;
        } else localLabelId = null;


        PhotoUploadJob.createdAtMillis = System.currentTimeMillis();
    }

    @Override public final void onCancel(int count, Throwable throwable) {
        if (callback != null) {
            callback.onCancel(count, throwable);
            // Clearing the reference means a second onCancel call does not forward to the label
            // scan job again.
            callback = null;
        }

        QuickCompare qc;
        UserVintage uv;
        LabelScan labelScan = null;
        if (sourceType == PageType.QUICK_COMPARE) {
            qc = DatabaseHelper.getQuickCompareDao2().load(recordId);
            labelScan = qc != null ? qc.getLabelScan() : null;
            // uv stays non-null only for SINGLE records, so the deletion below can only remove a
            // UserVintage.
            uv = null;
        } else if (sourceType == PageType.SINGLE) {
            uv = DatabaseHelper.getUserVintageDao2().load(recordId);
            labelScan = uv != null ? uv.getLabelScan() : null;
        } else
            uv = null;

        // Both the upload and match status are set to Failed on the scan linked to the record.
        if (labelScan != null) {
            labelScan.setUpload_status(UploadStatus.Failed);
            labelScan.setMatch_status(MatchStatus.Failed);
            labelScan.update();
        }

        Log.w(LOG_TAG, "Failed to send photo");
        EventTracker.occurrences.put("API - Upload status", "failed");

        // A message is present only after a 403. In that case a SINGLE record's UserVintage is
        // deleted and the message is posted; otherwise only the record id is posted.
        if (errorMessage != null) {
            if (uv != null) {
                Analytics.getInstance().log("PhotoSendJob");
                Analytics.getInstance().recordException(new Throwable("User Vintage was deleted from local DB: " + uv.getId()));
                uv.delete();
            }
            BaseApiJob.postEvent(new ErrorMessageEvent(errorMessage));
        } else {
            BaseApiJob.postEvent(new RowIdHolder(recordId));
        }
    }

    @Override public final void onRun() throws Throwable {
        if (isCancelled()) return;

        // This timer covers the whole run and feeds the total processing time, while
        // postStartTimeMillis covers the POST alone.
        long uploadStartTimeMillis = System.currentTimeMillis();

        // Bail early if there is nothing to upload
        if (sourceType == PageType.QUICK_COMPARE) {
            QuickCompare qc;
            qc = DatabaseHelper.getQuickCompareDao2().load(recordId);
            // A record deleted since the job was queued ends the run with no upload and no event.
            // Other source types skip this check.
            if (qc == null) return;
        } else if (sourceType == PageType.SINGLE) {
            UserVintage uv = DatabaseHelper.getUserVintageDao2().load(recordId);
            if (uv == null) return;
        }

        // Attempt to get the user's last location
        Float accuracy = null;
        Double latitude = null;
        Double longitude = null;
        // Coordinates are gathered only with fine location permission, and any exception while
        // reading them is logged so the upload continues without them.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            GoogleSignInHelper googleSignInHelper = new GoogleSignInHelper(getApplicationContext());
            googleSignInHelper.connectWithAccount(null);
            try {
                Location myLocation = googleSignInHelper.getLastKnownLocation(getApplicationContext());
                if (myLocation != null) {
                    // Only send location if 5 minutes old max.
                    if (System.currentTimeMillis() - myLocation.getTime() < 300000) { // 5 minutes
                        // For example, a fix taken 240000 ms ago is sent, while one taken 360000
                        // ms ago leaves latitude, longitude and accuracy all null.
                        latitude = myLocation.getLatitude();
                        longitude = myLocation.getLongitude();
                        accuracy = myLocation.getAccuracy();
                    }
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, "Exception: " + e);
            }
        }

        // Load and scale image.
        Bitmap bitmap;
        try {
            // resize plus centerCrop yields a 480x640 crop, NO_STORE keeps it out of Picasso's
            // memory cache, and get() loads synchronously on the job's thread.
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(photoFile);
            request.resize(480, 640);
            request.centerCrop();
            request.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_STORE);
            request.noPlaceholder();
            bitmap = request.get();
        } catch (Exception e) {
            // If loading fails, decode the file directly
            bitmap = BitmapFromFile.getBitmapFromFileScaled(photoFile, 480, 640);
        }

        // When both loaders fail, the run ends here without uploading, throwing or posting an
        // event.
        if (bitmap == null) {
            Log.w(LOG_TAG, "Decoded data stream was null !");
            return;
        }

        //Create a temporary file to hold the image
        File tempFile = File.createTempFile("temp", "jpg", getApplicationContext().getCacheDir());
        // The stream is opened before the size check, and each branch below closes it in its own
        // finally block.
        FileOutputStream out = new FileOutputStream(tempFile);

        // Only bitmaps wider than 480 px are rescaled, with width and height scaled separately.
        // For example, 960x1280 gives 0.5 by 0.5 and becomes 480x640.
        if (bitmap.getWidth() > 480) {
            Matrix resize = new Matrix();
            resize.postScale(480f / bitmap.getWidth(), 640f / bitmap.getHeight());
            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), resize, true);
            // Compression errors are logged, the temp file is deleted and the error is rethrown,
            // so this run fails instead of uploading an empty or partial file.
            try {
                if (!resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)) throw new IOException("JPEG compression failed");
                out.flush();
            } catch (Exception e) {
                Log.e(LOG_TAG, "Exception: " + e);
                tempFile.delete();
                throw e;
            } finally {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(LOG_TAG, "IOException: " + e);
                }
            }

            // Recycling happens only after the JPEG has been written and the stream closed.
            resizedBitmap.recycle();
        } else {
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)) throw new IOException("JPEG compression failed");
                out.flush();
            } catch (Exception e) {
                Log.e(LOG_TAG, "Exception: " + e);
                tempFile.delete();
                throw e;
            } finally {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(LOG_TAG, "IOException: " + e);
                }
            }

            bitmap.recycle();
        }


        long postStartTimeMillis = System.currentTimeMillis();
        okhttp3.MediaType mediaType = okhttp3.MediaType.get("image/jpeg");
        // The body reads from tempFile, so the file must exist until execute() returns; the
        // finally block below deletes it only after that.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(mediaType, tempFile);
        // The JPEG goes in the multipart field "image" under the temp file's name.
        okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("image", tempFile.getName(), body);


        // perform the upload
        retrofit2.Response scanResponse;
        try {
            // execute() runs the call synchronously. The flag is true for every source except
            // QUICK_COMPARE, and the remaining arguments are fixed for every upload.
            scanResponse = BaseApiJob.api().uploadImageFile(
                    latitude,
                    longitude,
                    accuracy,
                    sourceType != PageType.QUICK_COMPARE,
                    false,
                    false,
                    imageSource,
                    "android_firebase-ml-vision_18.0.2",
                    part).execute();
        } finally {
            // The temp file is deleted once the request completes or throws, whatever the response.
            tempFile.delete();
        }

        if (scanResponse.isSuccessful()) {
            BasicLabelScan scan = (BasicLabelScan) scanResponse.body();

            // Analytics for measuring the total time to do the POST
            long uploadTime = System.currentTimeMillis() - postStartTimeMillis;
            EventTracker.occurrences.put("API - POST time", String.valueOf(uploadTime));

            Analytics.getInstance().setCustomKey("processing_id", scan.processing_id);
            // Any status other than "Created" throws, so the run counts as failed even though the
            // HTTP call succeeded.
            if (!"Created".equals(scan.status)) {
                Analytics.getInstance().recordException(new Throwable("Upload not created"));
                throw new RuntimeException("upload not created");
            }
            EventTracker.occurrences.put("API - Upload status", "uploaded");

            // An empty processing id leaves nothing for a label scan job to track, so only the
            // record id is posted and no follow-up job is queued.
            if (TextUtils.isEmpty(scan.processing_id)) {
                Analytics.getInstance().recordException(new Throwable("Upload was a success but we didn't get a processing id!"));
                Log.e(LOG_TAG, "Upload was a success but we didn't get a processing id!");
                BaseApiJob.postEvent(new RowIdHolder(recordId));
                return;
            }
            // Save the processing id to the LabelScan so we can recover from failure within the upload jobs.
            if (localLabelId != null) {
                // The id is written only when the constructor found a label id and the LabelScan
                // row still exists.
                LabelScan labelScan = DatabaseHelper.getLabelScanDao2().load(localLabelId);
                if (labelScan != null) {
                    labelScan.setProcessing_id(scan.processing_id);
                    labelScan.update();
                }
            }

            // Analytics for measuring the total time from the start of this job until now.
            long processTime = System.currentTimeMillis() - uploadStartTimeMillis;
            EventTracker.occurrences.put("Image processing time", String.valueOf(processTime));
            // Keeping the new job in callback lets a later onCancel of this job forward to it.
            callback = new LabelScanJob(
                    scan.processing_id,
                    scan.matches_after_msec,
                    CoreApplication.getUserId());
            enqueue(callback);
        } else {
            // Try to get error
            if (scanResponse.code() != HttpURLConnection.HTTP_FORBIDDEN) {
                Analytics.getInstance().setCustomKey("response code", Integer.toString(scanResponse.code()));
                Analytics.getInstance().setCustomKey("run count", Integer.toString(getCurrentRunCount()));
                Analytics.getInstance().recordException(new Throwable("uploadImageFile failed!"));

                throw new Throwable("Try again");
            }

            // A 403 is treated as final. The server's message goes into errorMessage, or the
            // generic oops string when no message can be parsed.
            ErrorResponse error = ErrorParser.parseErrorResponse(scanResponse);
            if (error != null && error.getError() != null) {
                errorMessage = error.getError().getMessage();
            } else {
                errorMessage = getApplicationContext().getString(R.string.oops_error);
            }

            // Cancel the jobs tagged with this job's tag in the job manager's queue
            com.birbit.android.jobqueue.JobManager jobManager = ((PlaceApi) EntryPointAccessors.fromApplication(getApplicationContext(), PlaceApi.class)).getJobManager();
            String[] tags = {LOG_TAG};
            // This cancels queued jobs tagged with this class's simple name; TagConstraint.ANY
            // matches a job carrying that one tag.
            jobManager.cancelJobsInBackground(null, com.birbit.android.jobqueue.TagConstraint.ANY, tags);
            // Calling onCancel directly marks the scan failed and posts errorMessage right away
            // instead of leaving it to the queue.
            onCancel(3, new Throwable());
        }
    }

    /**
     * Fixed retry limit for all photo uploads.
     */
    @Override public final int getRetryLimit() {
        // Once a job has run this many times, the job queue stops rerunning it.
        return 5;
    }
}
