/*
 * Uploads the label photo of a locally stored scan and then queues the job that fetches its
 * matches. onRun first asks the server to delete any earlier processing for the scan and collects
 * a recent location when permission allows. It then prepares a JPEG: a local file image is scaled
 * to 480x640 and rewritten in place at quality 70, and a remote image is downloaded to a new
 * camera file. On a Created result it saves the new processing id and enqueues a LabelScanJob.
 * Cancellation marks the scan Failed, and exhausted retries reset it to None.
 */
package app.jobs;

import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.EventTracker;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.jsonModels.BasicLabelScan;
import com.soltator.views.helpers.BitmapFromFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

import app.core.DatabaseHelper;
import app.events.RowIdHolder;
import app.util2.CameraImageFiles;
import app.util2.GoogleSignInHelper;
import app.util2.VintageUtils;
import analytics.Analytics;

public final class UploadLabelScanJob extends QueueJob {
    public static final String TAG10 = UploadLabelScanJob.class.getSimpleName();
    private static final long serialVersionUID = -8091636315618131145L;
    public final long labelScanLocalId;
    /**
     * Holds the LabelScanJob queued after a successful upload so that onCancel can pass the
     * cancellation on. It stays null until then.
     */
    public LabelScanJob matchJob = null;
    /**
     * Sent as the match flag of the upload request.
     */
    public boolean matchEnabled = true;

    /**
     * The scan is loaded only to decide whether to record a creation time. If the row is missing,
     * the static PhotoUploadJob.createdAtMillis is left unchanged.
     */
    public UploadLabelScanJob(long labelScanLocalId) {
        super("queue1", 10);
        this.labelScanLocalId = labelScanLocalId;
        LabelScan labelScan = (LabelScan) DatabaseHelper.getLabelScanDao2().load(labelScanLocalId);
        if (labelScan == null) {
            return;
        }
        PhotoUploadJob.createdAtMillis = System.currentTimeMillis();
    }

    @Override
    public final void onCancel(int failureReason, Throwable ignore) {
        // A queued match job is cancelled first. The scan is then marked Failed and its local id
        // is posted in a RowIdHolder.
        if (matchJob != null) {
            matchJob.onCancel(failureReason, ignore);
        }
        LabelScan labelScan = DatabaseHelper.getLabelScanDao2().load(labelScanLocalId);
        if (labelScan == null) {
            return;
        }
        labelScan.setMatch_status(MatchStatus.Failed);
        labelScan.update();
        postEvent(new RowIdHolder(labelScan.getLocal_id()));
    }

    @Override
    public final void onAdded() {

    }

    @Override
    public final void onRun() throws Throwable {
        // The job does nothing once it is cancelled.
        if (isCancelled()) {
            return;
        }

        LabelScan labelScan = DatabaseHelper.getLabelScanDao2().load(labelScanLocalId);
        if (labelScan == null) {
            return;
        }

        // Earlier server processing for this scan is deleted first. Network errors here are
        // ignored, so a failed delete does not block the new upload.
        if (labelScan.getProcessing_id() != null) {
            try {
                api().deleteLabel(labelScan.getProcessing_id()).execute();
            } catch (IOException ignore) {
            }
        }

        Double latitude = null;
        Double longitude = null;
        Float accuracy = null;
        // 0 is the platform's permission-granted value. Without permission, latitude, longitude
        // and accuracy stay null, and location errors are only logged and recorded, never fatal.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            GoogleSignInHelper googleSignInHelper = new GoogleSignInHelper(getApplicationContext());
            googleSignInHelper.connectWithAccount(null);
            Location location = null;
            try {
                location = googleSignInHelper.getLastKnownLocation(getApplicationContext());
                // only a fix from the last five minutes is sent along
                if (location != null && System.currentTimeMillis() - location.getTime() < 300000) {
                    // A fix 240000 ms old passes the check, while one 360000 ms old does not and
                    // leaves all three values null.
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    accuracy = location.getAccuracy();
                }
            } catch (Exception e) {
                Log.e(TAG10, "Exception: " + e);
                Analytics.getInstance().recordException(e);
            }
        }

        File wineImageFile = null;
        Uri imageUri = VintageUtils.getImageUri(labelScan.getWineImage());
        // A file image is loaded through Picasso, resized and center-cropped to 480x640 without
        // storing it in the memory cache. If that throws, a scaled decode of the file is used
        // instead. The result overwrites the original file, so the reduced image is what gets
        // uploaded.
        if (imageUri != null && "file".equals(imageUri.getScheme())) {
            String path = imageUri.getPath();
            File file = new File(path);
            Bitmap bitmap;
            try {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(file);
                request.resize(480, 640);
                request.centerCrop();
                request.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_STORE);
                request.noPlaceholder();
                bitmap = request.get();
            } catch (Exception e) {
                bitmap = BitmapFromFile.getBitmapFromFileScaled(file, 480, 640);
            }
            OutputStream outStream = null;
            try {
                FileOutputStream fos = new FileOutputStream(file);
                outStream = new BufferedOutputStream(fos);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outStream);
            } catch (Exception e) {
                Log.e(TAG10, "Exception: " + e);
            } finally {
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                } catch (IOException e) {
                    Log.e(TAG10, "IOException: " + e);
                }
            }
            wineImageFile = file;
        } else if (imageUri != null) {
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            builder.url(imageUri.toString());

            okhttp3.Response response = client.newCall(builder.build()).execute();  // Fetch response from OKHTTP request
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("image download returned " + response.code());
            }
            InputStream inputSource = response.body().source().inputStream();  // Read the network response as a stream

            File dest = CameraImageFiles.createCameraImageFile();
            wineImageFile = dest;
            OutputStream outStream = null;
            try {
                outStream = new FileOutputStream(dest);
                byte[] buffer = new byte[1024];
                int length;

                // Copies in 1024-byte chunks until read returns zero or -1. The body and the file
                // stream are closed in finally even if the copy throws.
                while ((length = inputSource.read(buffer)) > 0) {
                    outStream.write(buffer, 0, length);
                }
            } finally {
                response.body().close();
                if (outStream != null) {
                    outStream.close();
                }
            }
        }

        if (wineImageFile != null) {
            wineImageFile.exists();
        }

        // Looks up the current user's collection entry linked to this scan's local id; unique
        // expects at most one match.
        org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getUserVintageDao2().queryBuilder();
        org.greenrobot.greendao.query.WhereCondition uservintageCond = android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id);
        org.greenrobot.greendao.query.WhereCondition labelscanCond = UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id());
        org.greenrobot.greendao.query.WhereCondition[] conds = {labelscanCond};
        qb.where(uservintageCond, conds);
        UserVintage userVintage = (UserVintage) qb.unique();
        if (userVintage != null && userVintage.getId() != null) {
            try {
                api().deleteUserVintage(userVintage.getId());
            } catch (Exception e) {
            }
        }

        // With no image URI nothing is uploaded, and the job ends without error, leaving the
        // scan's status as it was.
        if (wineImageFile != null) {
            okhttp3.MediaType mediaType = okhttp3.MediaType.get("image/jpeg");
            okhttp3.RequestBody imageBody = okhttp3.RequestBody.create(mediaType, wineImageFile);
            okhttp3.MultipartBody.Part image = okhttp3.MultipartBody.Part.createFormData("image", wineImageFile.getName(), imageBody);
            retrofit2.Response apiResponse = api().uploadImageFile(latitude, longitude, accuracy,
                    matchEnabled, false, false, null, null, image)
                    .execute();
            if (apiResponse.isSuccessful()) {
                BasicLabelScan basicScanResult = (BasicLabelScan) apiResponse.body();
                // A successful status whose body is not Created throws just like an HTTP failure,
                // so the queue decides on a retry.
                if (!"Created".equals(basicScanResult.status)) {
                    throw new RuntimeException("upload not created");
                }
                labelScan.setProcessing_id(basicScanResult.processing_id);
                // The numeric id is cleared once the new processing id is stored. EditLabelScanJob
                // looks scans up by processing id first.
                labelScan.setId(null);
                labelScan.update();

                int matchesAfterMsec = basicScanResult.matches_after_msec;
                String processingId = basicScanResult.processing_id;
                long user_id = CoreApplication.getUserId();

                // The server's matches_after_msec and the current user id go to the match job, and
                // syncLocalData is set before the job is enqueued.
                LabelScanJob labelScanJob = new LabelScanJob(processingId, matchesAfterMsec, user_id);
                matchJob = labelScanJob;
                matchJob.syncLocalData = true;
                enqueue(labelScanJob);
            } else {
                throw new RuntimeException("upload returned " + apiResponse.code());
            }
        }
    }

    @Override
    public final com.birbit.android.jobqueue.RetryConstraint shouldReRunOnThrowable(Throwable ignore, int failureReason, final int seconds) {
        // The base class's retry decision is returned unchanged; this override only adds side
        // effects when that decision is CANCEL.
        com.birbit.android.jobqueue.RetryConstraint retrystatus = super.shouldReRunOnThrowable(ignore, failureReason, seconds);
        // When the queue gives up retrying, the scan is reset to None. A scan row that no longer
        // exists is skipped.
        if (com.birbit.android.jobqueue.RetryConstraint.CANCEL == retrystatus) {
            EventTracker.occurrences.put("API - Upload status", "failed");
            LabelScan labelScan = DatabaseHelper.getLabelScanDao2().load(labelScanLocalId);
            if (labelScan != null) {
                labelScan.setMatch_status(MatchStatus.None);
                labelScan.update();
            }

        }
        return retrystatus;
    }

}
