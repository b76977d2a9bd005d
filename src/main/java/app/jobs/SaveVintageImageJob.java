package app.jobs;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.core.DatabaseHelper;
import app.util2.CameraImageFiles;
import app.util2.VintageHelper;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.WineImage;

import java.io.File;
import java.io.IOException;

/**
 * Exports a user vintage's large label image to the gallery. Failures and a missing permission end
 * the job without notice.
 */
public final class SaveVintageImageJob extends q5.j_2 {
  private static final long serialVersionUID = 2903313908703783269L;

  public final String destinationDir;
  public final long userVintageLocalId;

  public SaveVintageImageJob(UserVintage userVintage, String destinationDir) {
    super(new q5.p_2(1));
    // Only the local id is kept, so g() reloads the current row and returns if it has been
    // deleted.
    userVintageLocalId = userVintage.getLocal_id();
    this.destinationDir = destinationDir;
  }

  @Override public final void c() {
  }

  @Override public final void g() throws Throwable {
    UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(userVintageLocalId);
    if (userVintage == null) return;
    WineImage wineImage = userVintage.getLabelScan().getWineImage();
    if (wineImage != null) {
      Uri imageUri = VintageHelper.getVariationLargeUri(wineImage);
      if (imageUri != null) {
        File imageFile;
        // A file URI is read in place. Any other scheme is downloaded first, and an IOException
        // ends the job.
        if ("file".equals(imageUri.getScheme())) {
          //Is already saved locally
          imageFile = new File(imageUri.getPath());
        } else {
          try {
            // Load image locally
            imageFile = CameraImageFiles.downloadImageToFile(imageUri);
          } catch (IOException e) {
            return;
          }
        }
        if (!imageFile.exists()) return;
        // Check for the storage permission
        if (androidx.core.content.ContextCompat.checkSelfPermission(s, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
          // Save image in gallery
          CameraImageFiles.exportImageToGallery(s, imageFile, destinationDir);
        }
      }
    }
  }

  @Override public final void f(Throwable throwable, int cancelReason) {
  }

  @Override public final q5.q_2 i(Throwable throwable, int retryCount, int maxRetries) {
    return null;
  }
}
