/*
 * Re-examines a set of label scans by local id when it runs. A scan whose match or upload failed
 * and that still has a wine image is marked RetryFailedUpload, announced with a TimestampHolder
 * event, and given a new UploadLabelScanJob. Scans still Created or InProgress are collected and
 * passed together to CheckQueuedPositionWorker. A scan already marked RetryFailedUpload is left
 * alone, so running this job twice for one scan starts only one upload.
 */
package app.jobs;

import android.util.Log;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.soltator.workers.CheckQueuedPositionWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.DatabaseHelper;
import app.events.TimestampHolder;

/**
 * Looks for LabelScans not yet uploaded or matched and restarts them.
 */
public final class LabelScanRetryJob extends BaseApiJob {
    private static final long serialVersionUID = -2585109930499288497L;
    public static final String TAG = LabelScanRetryJob.class.getSimpleName();

    /**
     * Stays the shared empty list when no scans are given, so onRun loops zero times.
     */
    public List<Long> localIds = Collections.emptyList();

    public LabelScanRetryJob(final List<LabelScan> scans) {
        super(newParams(1));

        // Null entries are dropped and only local ids are stored; each scan is reloaded in onRun.
        if (scans != null && !scans.isEmpty()) {
            localIds = new ArrayList<>(scans.size());

            for (final LabelScan scan : scans) {
                if (scan != null) {
                    localIds.add(scan.getLocal_id());
                }
            }
        }
    }

    /**
     * Run the actual job here.
     */
    @Override
    public final void onRun() throws Throwable {
        LabelScan labelScan;

        final ArrayList<LabelScan> labelScans = new ArrayList<>();
        for (final long localId : localIds) {
            labelScan = DatabaseHelper.getLabelScanDao2().load(localId);

            if (labelScan != null) {
                if ((MatchStatus.Failed == labelScan.getMatch_status() || UploadStatus.Failed == labelScan.getUpload_status()) && labelScan.getWineImage() != null) {
                    if (!MatchStatus.RetryFailedUpload.equals(labelScan.getMatch_status())) {
                        labelScan.setMatch_status(MatchStatus.RetryFailedUpload);
                        labelScan.update();

                        org.greenrobot.eventbus.EventBus.getDefault().post(new TimestampHolder(labelScan.getLocal_id()));
                        final UploadLabelScanJob uploadLabelScanJob = new UploadLabelScanJob(labelScan.getLocal_id());

                        final org.greenrobot.greendao.query.QueryBuilder builder = DatabaseHelper.getQuickCompareDao2().queryBuilder();
                        builder.where(QuickCompareDao.Properties.Label_id.eq(labelScan.getLocal_id()), new org.greenrobot.greendao.query.WhereCondition[0]);
                        builder.limit(1);
                        // matchEnabled is set only when a QuickCompare row refers to this label:
                        // true if it has a user vintage, false if not. With no row, the upload
                        // job's own default stays.
                        final QuickCompare qc = (QuickCompare) builder.unique();

                        if (qc != null) {
                            uploadLabelScanJob.matchEnabled = qc.getUserVintage() != null;
                        }

                        enqueue(uploadLabelScanJob);
                    }
                } else if (labelScan.getMatch_status() == MatchStatus.Created || labelScan.getMatch_status() == MatchStatus.InProgress) {
                    labelScans.add(labelScan);
                }
            }
        }

        if (!labelScans.isEmpty()) {
            CheckQueuedPositionWorker.enqueue(labelScans, null);
        }
    }

    /**
     * Called when a job is cancelled.
     */
    @Override
    public final void onCancel(int runCount, Throwable e) {
        Log.e(TAG, "cancelled");
    }

    @Override
    public final com.birbit.android.jobqueue.RetryConstraint shouldReRunOnThrowable(Throwable e, int runCount, int maxRunCount) {
        // Any error cancels at once with no retry, so scans after a failing one are not processed
        // in that run.
        return com.birbit.android.jobqueue.RetryConstraint.CANCEL;
    }
}
