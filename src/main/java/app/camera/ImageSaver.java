/*
 * Stores a captured image file in the local database and announces it over EventBus. saveImage
 * inserts a WineImage for the file, then a LabelScan that points to the image's location. For
 * QUICK_COMPARE it inserts a QuickCompare row, and for SINGLE a UserVintage row; the insert's
 * return value becomes scanID. Any other page type stops after the image and scan rows. When an
 * OCR source is configured, text recognition then runs, and a ScanImageSavedEvent carries the text
 * or null. An IdFileHolder event is posted last on the synchronous path.
 */
package app.camera;

import android.net.Uri;
import android.util.Log;

import analytics.Analytics;

import app.core.DatabaseHelper;
import app.util2.AppConfig;
import app.util2.CameraImageFiles;
import app.util2.ImageTextRecognizer;
import app.events.IdFileHolder;
import app.events.ScanImageSavedEvent;
import app.events.VintageIdHolder;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.jsonModels.Mode;

import java.io.File;
import java.util.Date;
import java.util.Objects;

public final class ImageSaver {
    public static void saveImage(final File file, final PageType pageType, Mode mode) {
        WineImage wineImage = new WineImage();
        wineImage.setLocation("file://" + file.getAbsolutePath());
        // The file name is appended directly to the cache-directory string, with no separator
        // added here.
        wineImage.setVariation_large(Uri.parse("file://" + CameraImageFiles.getLargeImageCacheDir() + file.getName()));
        DatabaseHelper.getWineImageDao2().insert(wineImage);
        final LabelScan labelScan = new LabelScan();
        labelScan.setUser_id(CoreApplication.getUserId());
        labelScan.setImage_id(wineImage.getLocation());
        // The scan row is stored before its local id is placed in the QuickCompare or UserVintage
        // row.
        DatabaseHelper.getLabelScanDao2().insertOrReplace(labelScan);
        final long scanID;
        if (pageType == PageType.QUICK_COMPARE) {
            final QuickCompare quickCompare = new QuickCompare(null, null, labelScan.getLocal_id(), new Date());
            scanID = DatabaseHelper.getQuickCompareDao2().insert(quickCompare);
        } else if (pageType == PageType.SINGLE) {
            final UserVintage userVintage = new UserVintage();
            userVintage.setUser_id(CoreApplication.getUserId());
            userVintage.setCreated_at(new Date());
            userVintage.setScanned_at(new Date());
            userVintage.setLocal_label_id(labelScan.getLocal_id());
            scanID = DatabaseHelper.getUserVintageDao2().insert(userVintage);
            // Posted only for SINGLE, carrying the UserVintage local id rather than scanID.
            org.greenrobot.eventbus.EventBus.getDefault().post(new VintageIdHolder(userVintage.getLocal_id()));
        }
        else {
            return;
        }
        try {
            // Recognition runs only when client_ocr_source is non-empty. Without it, and when
            // recognizeText throws, the null-text event is posted before IdFileHolder. With it,
            // the order depends on when the callback runs.
            if (!"".equals(AppConfig.getInstance().getString("client_ocr_source"))) {
                Analytics.getInstance().log("GoogleVisionHelper");
                ImageTextRecognizer.recognizeText(CoreApplication.instance, Uri.fromFile(file), new ImageTextRecognizer.RecognitionCallback() {
                    @Override
                    public final void onSuccess(String s) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ScanImageSavedEvent(file, scanID, pageType, s));
                    }

                    @Override
                    public final void onFailure(Exception e) {
                        Objects.toString(e);
                        Analytics.getInstance().recordError(e);
                        // A failed recognition still posts a ScanImageSavedEvent with null text.
                        // Listeners therefore get exactly one text event per capture.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ScanImageSavedEvent(file, scanID, pageType, null));
                    }
                });
            }
            else {
                Analytics.getInstance().recordError(new Throwable("Google Vision tweak is off"));
                org.greenrobot.eventbus.EventBus.getDefault().post(new ScanImageSavedEvent(file, scanID, pageType, null));
            }
        }
        catch (Exception e) {
            Log.e("ImageSaver","Exception: " + e);
            Analytics.getInstance().recordError(e);
            org.greenrobot.eventbus.EventBus.getDefault().post(new ScanImageSavedEvent(file, scanID, pageType, null));
        }
        // Posted for both QUICK_COMPARE and SINGLE, pairing the inserted row's id with the image
        // file.
        org.greenrobot.eventbus.EventBus.getDefault().post(new IdFileHolder(scanID, file));
    }
}
