/*
 * Picks one of three menus for a quick-compare row whose scan is in progress, failed or
 * unidentified, based on its upload and match status. It then handles remove and retake. Retake on
 * a failed match or upload posts a QuickCompareHolder for the compare. Otherwise it finds or
 * creates the current user's UserVintage for the compare's label, queues an EditLabelScanJob and
 * posts a VintageIdHolder with that vintage's local id. A missing compare or scan leaves both
 * statuses null.
 */
package app.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import app.camera.QuickCompareAdapter;
import app.events.QuickCompareHolder;
import app.events.VintageIdHolder;
import app.jobs.EditLabelScanJob;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.Date;
import java.util.Objects;

import soltator.web.app.R;

public final class CompareStatusMenuListener implements View.OnClickListener {
    public final QuickCompareAdapter adapter;
    public final QuickCompare compare;
    public final View anchor;
    public final RecyclerView.ViewHolder viewHolder;

    public CompareStatusMenuListener(QuickCompareAdapter adapter, ImageView imageAction, QuickCompare quickCompare, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.anchor = imageAction;
        this.compare = quickCompare;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu popup = new PopupMenu(adapter.context, anchor, 0);
        // Both statuses stay null when the compare or its scan is missing. A null upload status
        // takes the not-completed branch; example: null and null give the in-progress menu.
        MatchStatus mStatus = null;
        if (compare != null && compare.getLabelScan() != null)
            mStatus = compare.getLabelScan().getMatch_status();
        UploadStatus uploadStatus = null;
        if (compare != null && compare.getLabelScan() != null)
            uploadStatus = compare.getLabelScan().getUpload_status();
        // With a completed upload, InProgress, NotWine, any Unusable variant or Analyzing gives
        // the in-progress menu. Failed gives the failed menu, and any other or null match status
        // gives the unidentified menu.
        if (UploadStatus.Completed == uploadStatus) {
            if (mStatus != null) {
                switch (mStatus) {
                    case InProgress:
                    case NotWine:
                    case Unusable:
                    case UnusableBlurry:
                    case UnusableDark:
                    case Analyzing:
                        popup.getMenuInflater().inflate(R.menu.compare_inprogress_actions, popup.getMenu());
                        break;
                    case Failed:
                        popup.getMenuInflater().inflate(R.menu.compare_failed_actions, popup.getMenu());
                        break;
                    default:
                        popup.getMenuInflater().inflate(R.menu.compare_unidentified_actions, popup.getMenu());
                        break;
                }
            } else {
                popup.getMenuInflater().inflate(R.menu.compare_unidentified_actions, popup.getMenu());
            }
        } else {//Upload is not completed.
            // RetryFailedUpload wins even if the upload failed. After it, a failed upload or
            // failed match gives the failed menu, and everything else gives in-progress.
            if (mStatus == MatchStatus.RetryFailedUpload) {
                popup.getMenuInflater().inflate(R.menu.compare_inprogress_actions, popup.getMenu());
            } else {
                if (uploadStatus == UploadStatus.Failed || mStatus == MatchStatus.Failed) {
                    popup.getMenuInflater().inflate(R.menu.compare_failed_actions, popup.getMenu());
                } else {
                    popup.getMenuInflater().inflate(R.menu.compare_inprogress_actions, popup.getMenu());
                }
            }
        }

        // Final copies let the anonymous listener use the statuses. They hold the values from when
        // the menu opened, not from when an item is tapped.
        final MatchStatus needRetryMatchStatus = mStatus;
        final UploadStatus needRetryMatchUploadStatus = uploadStatus;
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                Objects.toString(item.getTitle());
                switch (item.getItemId()) {
                    case R.id.action_remove:
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.COMPARE_CAMERA_FLOW_COMPARE_REMOVE);
                        // NO_POSITION means the holder is gone, so nothing is removed. The storage
                        // record is deleted before the list entry, and then the removal is
                        // announced.
                        int layoutPosition = viewHolder.getLayoutPosition();
                        if (layoutPosition != RecyclerView.NO_POSITION) {
                            adapter.items.get(layoutPosition).delete();
                            adapter.items.remove(layoutPosition);
                            adapter.notifyItemRemoved(layoutPosition);
                        }
                        return true;
                    case R.id.action_retake:
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.COMPARE_CAMERA_FLOW_COMPARE_RETRY);
                        // Checked against the captured statuses, so a scan that failed after the
                        // menu opened still takes the else branch.
                        if (MatchStatus.Failed == needRetryMatchStatus || UploadStatus.Failed == needRetryMatchUploadStatus) {
                            EventBus.getDefault().post(new QuickCompareHolder(compare));
                        } else {
                            // Without a label id, nothing is queued or posted, but the row is
                            // still rebound below.
                            if (compare != null && compare.getLabel_id() != null) {
                                // Matches Local_label_id to the compare's label id, limited to the
                                // current user through WineFactsHelper.forCurrentUser. greenDAO's
                                // unique() returns null for no match and throws if more than one
                                // row matches.
                                QueryBuilder builder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                                WhereCondition[] properties = new WhereCondition[]{UserVintageDao.Properties.Local_label_id.eq(compare.getLabel_id())};
                                builder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id), properties);
                                UserVintage uservintage = (UserVintage) builder.unique();
                                // The new vintage takes its local label id from the label scan's
                                // local id, not from compare.getLabel_id(). The compare is linked
                                // to it and saved before the job is queued.
                                if (uservintage == null) {
                                    uservintage = new UserVintage();
                                    uservintage.setUser_id(CoreApplication.getUserId());
                                    uservintage.setCreated_at(new Date());
                                    uservintage.setLocal_label_id(compare.getLabelScan().getLocal_id());
                                    DatabaseHelper.getUserVintageDao2().insert(uservintage);
                                    compare.setUserVintage(uservintage);
                                    compare.update();
                                }
                                // Both flags are passed as true here, unlike the add action in
                                // CompareActionsMenuListener.
                                adapter.eventBus.addJobInBackground(new EditLabelScanJob(compare.getLabelScan(),
                                        uservintage, Boolean.valueOf(true), Boolean.valueOf(true)));
                                VintageIdHolder vintageIdHolder = new VintageIdHolder(uservintage.getLocal_id());
                                EventBus.getDefault().post(vintageIdHolder);
                            }
                        }
                        // Runs on every retake path so the row rebinds with its new state.
                        adapter.notifyItemChanged(viewHolder.getLayoutPosition());
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.show();
    }
}
