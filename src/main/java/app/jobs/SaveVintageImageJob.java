package app.jobs;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.core.DatabaseHelper;
import app.util2.CameraImageFiles;
import app.util2.VintageUtils;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.WineImage;

import java.io.File;
import java.io.IOException;

public final class SaveVintageImageJob extends com.birbit.android.jobqueue.Job {
  private static final long serialVersionUID = 2903313908703783269L;

  public final String destinationDir;
  /**
   * Only the long id is kept on the job. The entity is looked up again in onRun and may be gone by
   * then, which the null check handles.
   */
  public final long userVintageLocalId;

  public SaveVintageImageJob(UserVintage userVintage, String destinationDir) {
    super(new com.birbit.android.jobqueue.Params(1));
    userVintageLocalId = userVintage.getLocal_id();
    this.destinationDir = destinationDir;
  }

  @Override public final void onAdded() {
  }

  @Override public final void onRun() throws Throwable {
    UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(userVintageLocalId);
    if (userVintage == null) return;
    WineImage wineImage = userVintage.getLabelScan().getWineImage();
    if (wineImage != null) {
      Uri imageUri = VintageUtils.getVariationLargeUri(wineImage);
      if (imageUri != null) {
        File imageFile;
        // ScanImageJob stores its image URIs with the file scheme, so freshly scanned images take
        // this branch.
        if ("file".equals(imageUri.getScheme())) {
          //Is already saved locally
          imageFile = new File(imageUri.getPath());
        } else {
          try {
            // Load image locally
            imageFile = CameraImageFiles.downloadImageToFile(imageUri);
          } catch (IOException e) {
            // A failed download is caught here, so it ends the job quietly instead of reaching
            // shouldReRunOnThrowable.
            return;
          }
        }
        if (!imageFile.exists()) return;
        // Check for the storage permission
        if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
          // Save image in gallery
          CameraImageFiles.exportImageToGallery(getApplicationContext(), imageFile, destinationDir);
        }
      }
    }
  }

  @Override public final void onCancel(int cancelReason, Throwable throwable) {
  }

  @Override public final com.birbit.android.jobqueue.RetryConstraint shouldReRunOnThrowable(Throwable throwable, int retryCount, int maxRetries) {
    return null;
  }
}
