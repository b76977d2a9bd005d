/*
 * Prepares photos for upload and backend image records for local storage. compressForUpload
 * re-encodes any file over 1048576 bytes, binary-searching the JPEG quality through
 * compressBitmapToFile, then copies the chosen file into a new temp file in the app cache and
 * returns that copy, or null. prepareImage copies the backend's variation URLs onto the image's
 * own setters and persists it, saveImage simply delegates to it, and openInfoPage opens a help
 * article link.
 */
package app.util2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import android.support.v4.media.EnumLookup;
import app.core.DatabaseHelper;
import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtils {
    public static File compressForUpload(String path) {
        CompressedImage compressedImage;
        long length = new File(path).length();
        // Files at or under 1048576 bytes are not re-encoded; they are copied as they are and
        // logged as quality 100.
        if (length > 1048576) {
            int[] bounds = {10, 100};
            File compressedFile = new File(path);
            // quality records the last quality actually encoded; it stays 0 until one succeeds, so
            // the adjacent-bounds check below never re-encodes before any candidate exists.
            int quality = 0;

            // binary search over the JPEG quality so the result stays within the upload limit
            while (bounds[0] < bounds[1]) {
                compressedFile.length();
                int low = bounds[0];
                int high = bounds[1];
                // Example: bounds 10 and 100 give 55; if that file is over the limit the range
                // becomes 10 to 55 and the next try is 32, and so on until the bounds are adjacent
                // and mid equals low.
                int mid = (low + high) / 2;
                if (mid == low || mid == high) {
                    // At the end low is the highest quality known to fit; if the last encode used
                    // the higher, oversized quality, the image is encoded again at low.
                    if (mid < quality) {
                        compressedFile = compressBitmapToFile(mid, path);
                        quality = mid;
                    }
                    break;
                }
                File candidate = compressBitmapToFile(mid, path);
                if (candidate != null) {
                    if (candidate.length() > 1048576) {
                        bounds[1] = mid;
                    } else {
                        bounds[0] = mid;
                    }
                    compressedFile = candidate;
                    quality = mid;
                } else {
                    // A null candidate, from a failed decode or temp file, is treated like an
                    // oversized one and lowers the upper bound.
                    bounds[1] = mid;
                }
            }
            Analytics.getInstance().log("Post user story quality: " + quality);
            path = compressedFile.getPath();
            // The last candidate is kept even when too large, so this check rejects it; a rejected
            // image leaves source null, the copy below fails, and the method returns null.
            if (new File(path).length() > 1048576) {
                Analytics.getInstance().log("File size for story upload larger than limit of: 1048576");
                compressedImage = null;
            } else {
                compressedImage = new CompressedImage(path, quality);
            }
        } else {
            Analytics.getInstance().log("Post user story quality: 100");
            compressedImage = new CompressedImage(path, 100);
        }
        String source;
        if (compressedImage != null) {
            source = compressedImage.path;
        } else {
            source = null;
        }
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        File tempFile = null;
        try {
            fileInputStream = new FileInputStream(source);
            // Even an uncompressed image is copied, so the caller always gets a fresh cache file
            // and never the original path.
            tempFile = File.createTempFile("temp", ".jpg", CoreApplication.instance.getCacheDir());
            fileOutputStream = new FileOutputStream(tempFile);
            byte[] buffer = new byte[1024];
            while (true) {
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                int read = fileInputStream.read(buffer, 0, 1024);
                if (read < 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            // a failed copy discards the partial temp file and returns null
            if (tempFile != null) {
                tempFile.delete();
            }
            tempFile = null;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return tempFile;
    }

    /**
     * Decodes the file to a full bitmap and writes it as JPEG at the given quality (0 to 100) into
     * a new cache temp file; returns null if decoding or file creation fails.
     */
    public static File compressBitmapToFile(int quality, String path) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return null;
            }
            File file = File.createTempFile("temp", ".jpg", CoreApplication.instance.getCacheDir());
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                stream.flush();
            } catch (Exception e) {
                // a failed write still returns the temp file
            }
            // Recycling frees the pixel memory at once, since each search step decodes another
            // full-size copy.
            bitmap.recycle();
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    public static final class CompressedImage {
        public String path;

        public CompressedImage(String path, int quality) {
            this.path = path;
        }
    }

    /**
     * Maps the backend's variations onto the local image model's fields and stores the image under
     * its location, so rows that keep the location as their image id find it.
     */
    public static void prepareImage(WineImageBackend image) {
        ImageVariations variations = image.variations;
        if (variations != null) {
            image.setVariation_large(variations.large);
            image.setVariation_medium(variations.medium);
            image.setVariation_medium_square(variations.medium_square);
            image.setVariation_small(variations.small);
            image.setVariation_small_square(variations.small_square);
            image.setBottle_large(variations.bottle_large);
            image.setBottle_medium(variations.bottle_medium);
            image.setBottle_small(variations.bottle_small);
            image.setLabel_large(variations.label_large);
            image.setLabel_medium(variations.label_medium);
            image.setPlaceholder(variations.placeholder);
        }
        // Images without a location get their fields mapped but are not stored.
        if (image.getLocation() != null) {
            DatabaseHelper.getWineImageDao2().insertOrReplace(image);
        }
    }

    public static void saveImage(WineImageBackend image) {
        prepareImage(image);
    }

    /**
     * Opens the customer service article with this code (EnumLookup: 5 is the temperature control
     * article) through the app's customer service link, as the other help links do.
     */
    public static void openInfoPage(FragmentActivity activity, int article) {
        // startActivity throws ActivityNotFoundException if nothing handles this link scheme.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("corklycustomerservice://faq?article=" + EnumLookup.customerServiceArticleName(article))));
    }
}
