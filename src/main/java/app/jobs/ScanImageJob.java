/*
 * Records a freshly captured label photo as a new user vintage, then writes the image files. The
 * constructor runs on the caller's thread and inserts a WineImage, a LabelScan and a UserVintage.
 * It then posts VintageIdHolder before the job has run. onRun writes the full bitmap to imageFile
 * and a 300×300 thumbnail to the cache Wines/Thumbs folder under the same file name. It posts
 * IdFileHolder and ScanImageSavedEvent for userVintageId. Any throw cancels the job, and onCancel
 * deletes the user vintage row.
 */
package app.jobs;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;

import app.camera.PageType;
import app.core.DatabaseHelper;
import app.events.IdFileHolder;
import app.events.ScanImageSavedEvent;
import app.events.VintageIdHolder;
import app.util2.CameraImageFiles;

import app.util2.ImageUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.WineImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import analytics.Analytics;

public final class ScanImageJob extends com.birbit.android.jobqueue.Job {

	private static final long serialVersionUID = -7592986816939910193L;
	public static final String TAG = ScanImageJob.class.getSimpleName();

	public final Bitmap bitmap;
	public final File imageFile;
    public long userVintageId;
    public final String sourceName;

	public ScanImageJob(Bitmap bitmap, File imageFile, String sourceName) {

        super(new com.birbit.android.jobqueue.Params(1));
        this.imageFile = imageFile;
        // Takes an immutable copy, so the caller may reuse or recycle its own bitmap. This job
        // recycles only its copy, at the end of onRun.
        this.bitmap = bitmap.copy(bitmap.getConfig(), false);
        this.sourceName = sourceName;

        // Save image to WineImage.
        WineImage wineImage = new WineImage();
        wineImage.setLocation("file://" + imageFile.getAbsolutePath());
        wineImage.setVariation_large(Uri.parse("file://" + CameraImageFiles.getLargeImageCacheDir() + imageFile.getName()));
        DatabaseHelper.getWineImageDao2().insert(wineImage);

        // Save label scan and user vintage.
        LabelScan labelScan = new LabelScan();
        labelScan.setUser_id(CoreApplication.getUserId());
        labelScan.setWineImage(wineImage);
        DatabaseHelper.getLabelScanDao2().insertOrReplace(labelScan);
        UserVintage vintage = new UserVintage();
        vintage.setUser_id(CoreApplication.getUserId());
        vintage.setCreated_at(new Date());
        vintage.setScanned_at(new Date());
        // Read after insertOrReplace, because that insert is what assigns the label scan its local
        // id.
        vintage.setLocal_label_id(labelScan.getLocal_id());
        // The row id returned by insert is the key that later events use and that onCancel deletes
        // by.
        userVintageId = DatabaseHelper.getUserVintageDao2().insert(vintage);

        org.greenrobot.eventbus.EventBus.getDefault().post(new VintageIdHolder(vintage.getLocal_id()));
	}

	@Override
	public final void onAdded() {
	}

	@Override
	public final void onRun() throws Throwable {
		//save large photo.
		final String newPath = CameraImageFiles.getLargeImageCacheDir();
		final File largeDir = new File(newPath);
		if (!largeDir.exists()) largeDir.mkdirs();
		try {
			// A failed save is only logged, and the thumbnail below is still produced from the
			// in-memory bitmap.
			CameraImageFiles.saveBitmapAsJpeg(bitmap, imageFile);

		} catch (Exception e) {
			Log.e(TAG, "Exception: " + e);
		}

		//scale image to thumbnail.
        Matrix matrix = new Matrix();
        // Width and height are scaled on their own, so the thumbnail is always 300×300 and the
        // aspect ratio is not kept. For example, 1200×900 gives factors of 0.25 and about 0.333.
        matrix.postScale( 300f/ bitmap.getWidth(),  300f/bitmap.getHeight());

		Bitmap thumbBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
				matrix, true);

		//save thumb photo.
		final String thumbPath = CoreApplication.instance.getCacheDir() + "/Wines/Thumbs/";
		final File thumbDir = new File(thumbPath);
		if (!thumbDir.exists()) thumbDir.mkdirs();
		final String filename = imageFile.getName();

		final File thumbFile = new File(thumbDir, filename);
		FileOutputStream out = null;

		try {
			out = new FileOutputStream(thumbFile);

            // JPEG at quality 70.
            thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
			out.flush();
			long kb = thumbFile.length()/1024;
		} catch (Exception e) {
			Log.e(TAG, "Exception: " + e);
		} finally {
			try {
				if (out != null) out.close();

			} catch (IOException e) {
				Log.e(TAG, "IOException: " + e);
			}
		}
        // Posted even when the thumbnail write failed, since the exceptions above are only logged.
        org.greenrobot.eventbus.EventBus.getDefault().post(new IdFileHolder(userVintageId, thumbFile));

		// Both bitmaps are recycled only after the IdFileHolder post and before the final event.
		// The bitmap field is unusable after this point.
		thumbBitmap.recycle();
		bitmap.recycle();

        org.greenrobot.eventbus.EventBus.getDefault().post(new ScanImageSavedEvent(imageFile, userVintageId, PageType.SINGLE, sourceName));
    }

	@Override
	public final com.birbit.android.jobqueue.RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
        // The exception is recorded, and the job is always cancelled rather than rerun, which
        // leads to onCancel.
        Analytics.getInstance().recordException(throwable);return com.birbit.android.jobqueue.RetryConstraint.CANCEL;

	}

	@Override
    public final void onCancel(int cancelReason, Throwable throwable) {
        Log.e(TAG, "cancelled");
        // Removes only the UserVintage row inserted in the constructor. The WineImage and
        // LabelScan rows stay. The deletion is skipped when there is no DAO session.
        if (DatabaseHelper.getDb().daoSession != null) {
            DatabaseHelper.getUserVintageDao2().deleteByKey(userVintageId);
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new ImageUtils());
	}
}
