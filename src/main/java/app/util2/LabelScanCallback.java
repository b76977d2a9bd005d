/*
 * Handles the server's reply to a label scan upload for a user vintage. A successful reply is
 * stored and its local id linked to the vintage; an error reply attaches a new scan for the
 * current user with MatchStatus.None instead. Either way the vintage is saved and detached before
 * the vintage screen opens, and a network failure opens the screen too and records the exception.
 */
package app.util2;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import analytics.Analytics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.core.DatabaseHelper;

public final class LabelScanCallback implements Callback<LabelScanBackend> {

    public final VintageLabelCallback state;

    public final UserVintageBackend vintageBackend;

    public LabelScanCallback(VintageLabelCallback callback, UserVintageBackend vintageBackend) {
        this.state = callback;
        this.vintageBackend = vintageBackend;
    }

    @Override
    public final void onFailure(Call<LabelScanBackend> call, Throwable t) {
        // Replies arriving once the activity is finishing are dropped, without opening the screen
        // or recording the error.
        if (state.activity.isFinishing()) {
            return;
        }

        VintageLabelCallback callback = state;
        long vintageId = callback.vintageId;
        FragmentActivity activity = callback.activity;
        NotificationHelper.openUserVintage(vintageId, callback.imageView, activity, callback.callback);
        Analytics.getInstance().recordException(t);
    }

    @Override
    public final void onResponse(Call<LabelScanBackend> call, Response<LabelScanBackend> response) {
        if (state.activity.isFinishing()) {
            return;
        }

        if (response.isSuccessful()) {
            long labelId = com.google.android.play.core.appupdate.ScanAndWineryStore.storeLabelScan(response.body());
            vintageBackend.setLocal_label_id(labelId);
        } else {
            MatchStatus status = MatchStatus.None;
            // The fallback scan is created with the current user's id, a null second argument and
            // no match, so the vintage still carries a scan.
            LabelScan labelScan = com.google.android.play.core.appupdate.ScanAndWineryStore.newLabelScan(CoreApplication.getUserId(), null, status);
            vintageBackend.setLabelScan(labelScan);
        }
        // The vintage is written with update before detach, so the saved row includes the new
        // label id or scan.
        vintageBackend.update();
        DatabaseHelper.getUserVintageDao().detach(vintageBackend);
        VintageLabelCallback callback = state;
        long vintageId = callback.vintageId;
        FragmentActivity activity = callback.activity;
        NotificationHelper.openUserVintage(vintageId, callback.imageView, activity, callback.callback);
    }
}
