/*
 * Groups a label scan, a user vintage and an image view in final fields.
 */
package app.events;

import android.view.View;
import android.widget.ImageView;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

public final class LabelScanVintageHolder {

    public final LabelScan labelScan;
    public final UserVintage userVintage;
    /**
     * Declared as View although the constructor takes an ImageView, so ImageView methods need a
     * cast.
     */
    public final View imageView;

    public LabelScanVintageHolder(LabelScan labelScan, UserVintage userVintage, ImageView view) {
        this.labelScan = labelScan;
        this.userVintage = userVintage;
        this.imageView = view;
    }
}
