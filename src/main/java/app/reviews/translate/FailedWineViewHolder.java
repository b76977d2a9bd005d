/*
 * Shows a label scan whose upload or match failed and lets the user retry it by tapping the retry
 * container. Binding first runs the base class's title and message selection, then shows the retry
 * controls. If the scan is already marked RetryFailedUpload, it shows an uploading title instead.
 * A tap marks the scan RetryFailedUpload and saves it. Then, depending on whether a user vintage
 * was passed to bind, it queues an UploadLabelScanJob through the job manager from the service
 * locator, or posts the scan's QuickCompare on the EventBus.
 */
package app.reviews.translate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.core.DatabaseHelper;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;
import app.events.QuickCompareHolder;
import app.events.TimestampHolder;
import com.birbit.android.jobqueue.JobManager;
import app.jobs.UploadLabelScanJob;
import analytics.Analytics;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import di.ServiceLocator;

import net.ellazo.PlaceApi;

import soltator.web.app.R;

public final class FailedWineViewHolder extends LabelScanViewHolder {
    public JobManager labelSaver;
    /**
     * Field initializers run after the super constructor, so itemView is already set when this
     * lookup happens.
     */
    public final View retryContainer = this.itemView.findViewById(R.id.retry_container);

    public FailedWineViewHolder(ViewGroup viewGroup, AppCompatActivity appCompatActivity) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.failedwine_top, viewGroup, false), appCompatActivity);
        // The job queue comes from the application-level entry point, so queued uploads are not
        // tied to this activity.
        this.labelSaver = ServiceLocator.getEntryPoint(appCompatActivity.getApplicationContext(), PlaceApi.class).getJobManager();
    }

    @Override
    public final void bindLabelScan(LabelScan labelScan, UserVintage userVintage) {
        // Captured by the click listener, which acts on the user vintage given to the bind that
        // installed it.
        final UserVintage userVintage2 = userVintage;
        super.bindLabelScan(labelScan, userVintage2);
        // Reset both views first, because a reused holder may carry GONE or INVISIBLE from an
        // earlier bind or from the base class's Created and Analyzing cases.
        this.retryContainer.setVisibility(View.VISIBLE);
        this.messageView.setVisibility(View.VISIBLE);
        // A retry is already under way: show the same uploading state a tap would produce, and
        // install no listener on this path.
        if (MatchStatus.RetryFailedUpload.equals(labelScan.getMatch_status())) {
            this.retryContainer.setVisibility(View.GONE);
            this.titleView.setText(R.string.uploading_photo_string);
            this.messageView.setVisibility(View.GONE);
            return;
        }
        this.retryContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The row switches to the uploading state at once, before the database write and
                // the job are queued.
                FailedWineViewHolder.this.retryContainer.setVisibility(View.GONE);
                FailedWineViewHolder.this.titleView.setText(R.string.uploading_photo_string);
                FailedWineViewHolder.this.messageView.setVisibility(View.GONE);
                // Persisting this status makes later binds take the early-return branch above, so
                // the row keeps showing "uploading".
                FailedWineViewHolder.this.labelScan.setMatch_status(MatchStatus.RetryFailedUpload);
                try {
                    FailedWineViewHolder.this.labelScan.update();
                } catch (Exception exception) {
                    Analytics.getInstance().recordException(exception);
                }
                // A user vintage was given: queue the upload directly and decide from the linked
                // QuickCompare whether matching is enabled.
                if (userVintage2 != null) {
                    UploadLabelScanJob uploadLabelScanJob = new UploadLabelScanJob(FailedWineViewHolder.this.labelScan.getLocal_id());
                    QueryBuilder queryBuilder = DatabaseHelper.getQuickCompareDao2().queryBuilder();
                    WhereCondition condition = QuickCompareDao.Properties.Label_id.eq(FailedWineViewHolder.this.labelScan.getLocal_id());
                    // The empty array fills the varargs slot for further conditions, so the only
                    // filter is the label id.
                    WhereCondition[] conditions = new WhereCondition[0];
                    queryBuilder.where(condition, conditions);
                    queryBuilder.limit(1);
                    // With limit 1, unique() yields the first QuickCompare for this scan, or null
                    // when there is none.
                    QuickCompare quickCompare = (QuickCompare) queryBuilder.unique();
                    if (quickCompare != null) {
                        // matchEnabled is true only when the QuickCompare has a user vintage;
                        // without a QuickCompare the job keeps its default.
                        uploadLabelScanJob.matchEnabled = quickCompare.getUserVintage() != null;
                    }
                    FailedWineViewHolder.this.labelSaver.addJobInBackground(uploadLabelScanJob);
                    // Announces the scan's local id on the EventBus after the job is queued.
                    EventBus.getDefault().post(new TimestampHolder(FailedWineViewHolder.this.labelScan.getLocal_id()));
                    return;
                }
                // With no user vintage, the linked QuickCompare is republished so its own upload is
                // queued; with no QuickCompare either, the scan's upload is queued here.
                QueryBuilder queryBuilder2 = DatabaseHelper.getQuickCompareDao2().queryBuilder();
                WhereCondition condition2 = QuickCompareDao.Properties.Label_id.eq(FailedWineViewHolder.this.labelScan.getLocal_id());
                WhereCondition[] conditions2 = new WhereCondition[0];
                queryBuilder2.where(condition2, conditions2);
                queryBuilder2.limit(1);
                QuickCompare quickCompare2 = (QuickCompare) queryBuilder2.unique();
                if (quickCompare2 != null) {
                    EventBus.getDefault().post(new QuickCompareHolder(quickCompare2));
                } else {
                    FailedWineViewHolder.this.labelSaver.addJobInBackground(new UploadLabelScanJob(FailedWineViewHolder.this.labelScan.getLocal_id()));
                }
            }
        });
    }
}
