package app.listeners;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.UnmatchedPreviewActivity;
import com.soltator.activities.WineListForChangeWine;
import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * Buttons of the unmatched label preview. Kind 0 lets the user look the wine up: the wine picker
 * opens for the scan's user vintage and label, and its answer comes back to the preview under
 * request code 5. Any other kind discards the scan and takes a new picture.
 */
public final class UnmatchedClickListener implements View.OnClickListener {
    public final UnmatchedPreviewActivity activity;
    public final int kind;

    public UnmatchedClickListener(UnmatchedPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Intent intent = new Intent(activity, WineListForChangeWine.class);
                UserVintage userVintage = activity.userVintage;
                if (userVintage != null) {
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    if (userVintage.getLabelScan() != null) {
                        intent.putExtra("local_label_id", userVintage.getLabelScan().getLocal_id());
                    }
                }
                activity.startActivityForResult(intent, 5);
                return;
            }
            default:
                activity.retakePicture();
                return;
        }
    }
}
