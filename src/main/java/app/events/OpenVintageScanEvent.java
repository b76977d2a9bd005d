/*
 * Immutable bundle of a FragmentActivity, a UserVintage, two boxed ids, a View and an int source
 * code, stored unchecked. Because the activity and view are held strongly, any holder of this
 * object keeps them reachable.
 */
package app.events;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;

public final class OpenVintageScanEvent {
    public final FragmentActivity activity;
    public final UserVintage userVintage;
    /**
     * These ids are boxed Longs, so either can be null, unlike a primitive long field.
     */
    public final Long vintageId;
    public final Long labelScanId;
    public final View view;
    public final int source;

    public OpenVintageScanEvent(FragmentActivity activity, UserVintage userVintage, Long vintageId, Long labelScanId, View view, int source) {
        this.activity = activity;
        this.userVintage = userVintage;
        this.vintageId = vintageId;
        this.labelScanId = labelScanId;
        this.view = view;
        this.source = source;
    }
}
