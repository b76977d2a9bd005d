/*
 * Shows one label scan as a single row. The row's view holder is picked from the scan's match and
 * upload status, and the scan is then bound together with its user vintage. The cast in
 * bindViewHolder requires every holder chosen in createViewHolder to be a LabelScanViewHolder.
 */
package app.reviews2;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

import app.reviews.translate.FailedWineViewHolder;
import app.reviews.translate.LabelScanViewHolder;
import app.reviews.translate.NotAWineViewHolder;
import app.reviews.translate.QueuedWineViewHolder;
import app.reviews.translate.UnusableWineViewHolder;

public final class LabelScanAdapter extends DataBinder {
    public final UserVintage userVintage;
    public final LabelScan labelScan;
    public final AppCompatActivity activity;

    public LabelScanAdapter(MultiTypeRecyclerAdapter adapter, UserVintage userVintage, LabelScan labelScan, AppCompatActivity activity) {
        super(adapter);
        this.userVintage = userVintage;
        this.labelScan = labelScan;
        this.activity = activity;
    }

    @Override public final void bindViewHolder(RecyclerView.ViewHolder held, int i) {
        LabelScanViewHolder holder = (LabelScanViewHolder) held;
        holder.bindLabelScan(labelScan, userVintage);
    }

    @Override public final int getCount() {
        // Always exactly one row, so the index passed to bindViewHolder is not used.
        return 1;
    }

    @Override public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The checks run in order: a failed match or failed upload comes first, then not-a-wine,
        // then the none and unusable group (plain, blurry, dark), and any other status falls
        // through to the queued holder. For example, a NotWine match with a Failed upload gets the
        // failed holder, because the first test already matches.
        if (MatchStatus.Failed.equals(labelScan.getMatch_status()) || UploadStatus.Failed.equals(labelScan.getUpload_status())) {
            return new FailedWineViewHolder(parent, activity);
        } else if (MatchStatus.NotWine.equals(labelScan.getMatch_status())) {
            return new NotAWineViewHolder(parent, activity);
        } else if (MatchStatus.None.equals(labelScan.getMatch_status()) ||
                MatchStatus.Unusable.equals(labelScan.getMatch_status()) ||
                MatchStatus.UnusableBlurry.equals(labelScan.getMatch_status()) ||
                MatchStatus.UnusableDark.equals(labelScan.getMatch_status())) {
            return new UnusableWineViewHolder(parent, activity);
        }
        return new QueuedWineViewHolder(parent, activity);

    }
}
