/*
 * Immutable bundle of a FragmentActivity, a LabelScan, a UserVintage, a View and an int source
 * code, each stored exactly as passed. The activity and the view are strong references, so
 * anything holding this object keeps them reachable.
 */
package app.events;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

public final class OpenLabelScanEvent {
    public final FragmentActivity activity;
    public final LabelScan labelScan;
    public final UserVintage userVintage;
    public final View view;
    public final int source;

    public OpenLabelScanEvent(FragmentActivity activity, LabelScan labelScan, UserVintage userVintage, View view, int source) {
        this.activity = activity;
        this.labelScan = labelScan;
        this.userVintage = userVintage;
        this.view = view;
        this.source = source;
    }
}
