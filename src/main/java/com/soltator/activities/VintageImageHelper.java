package com.soltator.activities;

import android.net.Uri;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineImage;

import app.util2.VintageUtils;

/**
 * Picks the picture of a wine the user scanned: the photo of the given label scan, else of the user
 * vintage's label scan, else the label image of the vintage. Null when none has one.
 */
public final class VintageImageHelper {

    private VintageImageHelper() {
    }

    public static Uri getLabelImageUri(UserVintage userVintage, Vintage vintage, LabelScan labelScan) {
        LabelScan scan = labelScan;
        if (scan == null && userVintage != null) {
            scan = userVintage.getLabelScan();
        }
        if (scan != null) {
            WineImage photo = scan.getWineImage();
            if (photo != null) {
                Uri uri = VintageUtils.getImageUri(photo);
                if (uri != null) {
                    return uri;
                }
            }
        }
        return vintage != null ? VintageUtils.getLabelUri(vintage) : null;
    }
}
