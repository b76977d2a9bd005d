/*
 * Shows a popup of actions for one quick-compare row, anchored on its action image. Retry, add and
 * edit are toggled from the label scan's match and upload status and from whether a user vintage
 * is already linked. Add creates a user vintage from the scan, saves the link on the compare,
 * queues an EditLabelScanJob and rebinds the row. Edit opens the change wine or year dialog, or an
 * error notice when offline. Remove deletes the row from storage and the list, and retry posts a
 * QuickCompareHolder on the default EventBus. Status is read on each click, so the menu reflects
 * the compare's current state.
 */
package app.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.camera.QuickCompareAdapter;
import app.events.QuickCompareHolder;
import app.jobs.EditLabelScanJob;
import app.util.CompatUtils;
import app.util2.UserVintageHelper;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.dialogfragments.ChangeWineOrYearDialogFragment;
import com.soltator.dialogfragments.NotificationDialogFragment;
import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

import soltator.web.app.R;

public final class CompareActionsMenuListener implements View.OnClickListener {
    public final QuickCompareAdapter adapter;
    public final QuickCompare compare;
    public final View anchor;
    public final RecyclerView.ViewHolder viewHolder;

    public CompareActionsMenuListener(QuickCompareAdapter adapter, ImageView imageAction, QuickCompare quickCompare, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.anchor = imageAction;
        this.compare = quickCompare;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Gravity 0 is Gravity.NO_GRAVITY. adapter.context must be an AppCompatActivity, because
        // the edit branch casts it to reach the fragment manager.
        final PopupMenu popup = new PopupMenu(adapter.context, anchor, 0);
        popup.getMenuInflater().inflate(R.menu.compare_actions, popup.getMenu());
        MatchStatus matchStatus = compare.getLabelScan().getMatch_status();
        UploadStatus uploadStatus = compare.getLabelScan().getUpload_status();
        // For an unmatched, failed-match or failed-upload scan, retry is shown and add and edit
        // are hidden. Other items keep the visibility declared in R.menu.compare_actions.
        if (MatchStatus.None == matchStatus || MatchStatus.Failed == matchStatus || UploadStatus.Failed == uploadStatus) {
            popup.getMenu().findItem(R.id.action_retry).setVisible(true);
            popup.getMenu().findItem(R.id.action_add).setVisible(false);
            popup.getMenu().findItem(R.id.action_edit).setVisible(false);
        }
        // This runs after the failure check and shows add only for a scan that did not fail and
        // has no user vintage.
        if (compare.getUser_vintage_id() != null || compare.getLabelScan().getUser_vintage_id() != null) {
            popup.getMenu().findItem(R.id.action_add).setVisible(false);
        } else if (MatchStatus.None != matchStatus && MatchStatus.Failed != matchStatus && UploadStatus.Failed != uploadStatus) {
            popup.getMenu().findItem(R.id.action_add).setVisible(true);
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                Objects.toString(item.getTitle());
                switch (item.getItemId()) {
                    case R.id.action_add:
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.COMPARE_CAMERA_FLOW_COMPARE_ADD);
                        QuickCompare quickCompare = compare;
                        LabelScan labelScan = quickCompare.getLabelScan();
                        // The vintage takes the scan's vintage id. Its local id is written to the
                        // compare, and update() saves it before the job is queued, so the next
                        // bind sees a linked vintage and hides add.
                        UserVintage userVintage = UserVintageHelper.createFromScan(labelScan, labelScan.getVintage_id());
                        quickCompare.setUser_vintage_id(userVintage.getLocal_id());
                        quickCompare.update();
                        adapter.eventBus.addJobInBackground(new EditLabelScanJob(userVintage.getLabelScan(), userVintage, true, false));
                        // Rebinds this row so its menu and status reflect the new link.
                        adapter.notifyItemChanged(viewHolder.getLayoutPosition());
                        return true;
                    case R.id.action_edit:
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.COMPARE_CAMERA_FLOW_COMPARE_EDIT);
                        // Both branches first remove any fragment tagged ChangeWineOrYearDialog
                        // and add the transaction to the back stack. This keeps at most one dialog
                        // under that tag, whether it is the editor or the offline notice.
                        if (CompatUtils.isNetworkConnected()) {
                            FragmentManager supportFragmentManager = ((AppCompatActivity) adapter.context)
                                    .getSupportFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                            Fragment fragment = ((AppCompatActivity) adapter.context).getSupportFragmentManager()
                                    .findFragmentByTag("ChangeWineOrYearDialog");
                            if (fragment != null) {
                                transaction.remove(fragment);
                            }
                            transaction.addToBackStack(null);
                            // The argument keyed "wine" carries the compare's own id.
                            long longValue = compare.getId();
                            Bundle bundle = new Bundle();
                            bundle.putLong("wine", longValue);
                            ChangeWineOrYearDialogFragment dialogFragment = new ChangeWineOrYearDialogFragment();
                            dialogFragment.setArguments(bundle);
                            dialogFragment.show(transaction, "ChangeWineOrYearDialog");
                        } else {
                            FragmentManager supportFragmentManager = ((AppCompatActivity) adapter.context)
                                    .getSupportFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                            Fragment fragment = ((AppCompatActivity) adapter.context).getSupportFragmentManager()
                                    .findFragmentByTag("ChangeWineOrYearDialog");
                            if (fragment != null) {
                                transaction.remove(fragment);
                            }
                            transaction.addToBackStack(null);
                            NotificationDialogFragment.newInstance(0, adapter.context.getString(R.string.error),
                                    adapter.context.getString(R.string.paused_label_heading)).show(transaction, "ChangeWineOrYearDialog");
                        }
                        return true;
                    case R.id.action_remove:
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.COMPARE_CAMERA_FLOW_COMPARE_REMOVE);
                        // NO_POSITION means the holder is no longer laid out, so nothing is
                        // removed. The record is deleted from storage before it leaves the list.
                        // Example: removing position 2 of 5 shifts the rows at 3 and 4 up to 2 and
                        // 3.
                        int layoutPosition = viewHolder.getLayoutPosition();
                        if (layoutPosition != RecyclerView.NO_POSITION) {
                            adapter.items.get(layoutPosition).delete();
                            adapter.items.remove(layoutPosition);
                            adapter.notifyItemRemoved(layoutPosition);
                        }
                        return true;
                    case R.id.action_retry:
                        EventBus.getDefault().post(new QuickCompareHolder(compare));
                        return true;
                    default:
                        // Unknown item ids return false, so the click is not consumed.
                        return false;
                }
            }
        });
        popup.show();
    }
}
