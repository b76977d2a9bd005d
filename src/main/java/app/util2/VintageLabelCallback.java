/*
 * Both callbacks do nothing once the activity is finishing. A saved body with a label id is handed
 * off to a label request. A body without a label id, and any unsuccessful or empty answer, opens
 * the vintage by id through NotificationHelper. A network failure also opens it by id, then
 * records the exception.
 */
package app.util2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import analytics.Analytics;
import app.network3.UserSession;
import app.ui.NotificationsAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the user vintage a manual-matching notification names: stores it, fetches its label
 * scan when it has one (LabelScanCallback then opens the vintage), or opens it straight away.
 */
public final class VintageLabelCallback implements Callback<UserVintageBackend> {
    public final long vintageId;
    public final View imageView;
    public final FragmentActivity activity;
    public final NotificationsAdapter.ActionListener callback;

    public VintageLabelCallback(long vintageId, View imageView, FragmentActivity activity, NotificationsAdapter.ActionListener callback) {
        this.vintageId = vintageId;
        this.imageView = imageView;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<UserVintageBackend> call, Response<UserVintageBackend> response) {
        // A finishing activity gets no new screen or request, so the whole response is dropped,
        // including saving its body.
        if (activity.isFinishing()) {
            return;
        }
        // An unsuccessful response is treated like an empty body, so it reaches the open-by-id
        // fallback below.
        UserVintageBackend backend = response.isSuccessful() ? response.body() : null;
        if (backend != null) {
            UserVintageHelper.saveBackend(backend);
            if (backend.label_id != null) {
                // The return leaves the opening to LabelScanCallback, which receives this callback
                // and the backend; without it the fallback below would also run for this response.
                UserSession.getRestInterface().getLabel(backend.label_id).enqueue(new LabelScanCallback(this, backend));
                return;
            }
        }
        NotificationHelper.openUserVintage(vintageId, imageView, activity, callback);
    }

    @Override
    public final void onFailure(Call<UserVintageBackend> call, Throwable t) {
        if (activity.isFinishing()) {
            return;
        }
        // The vintage is opened before the exception is recorded, so the user still reaches the
        // vintage by id after a network error.
        NotificationHelper.openUserVintage(vintageId, imageView, activity, callback);
        Analytics.getInstance().recordException(t);
    }
}
