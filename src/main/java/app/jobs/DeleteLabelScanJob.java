/*
 * Deletes a label scan on the server, by id or, lacking one, by processing id, and then deletes
 * the local row.
 */
package app.jobs;

import android.text.TextUtils;

import com.soltator.databasemanager.vivinomodels.LabelScan;

import app.core.DatabaseHelper;

/**
 * Deletes a label scan via the API and then removes it locally.
 */
public final class DeleteLabelScanJob extends QueueJob {
    public final long localId;

    public DeleteLabelScanJob(final LabelScan scan) {
        super("queue1", 11);

        // Only the local id is kept; onRun reloads the scan, so a scan removed before the job runs
        // makes it do nothing.
        this.localId = scan.getLocal_id();
    }

    @Override
    public final void onRun() throws Throwable {
        LabelScan scan = DatabaseHelper.getLabelScanDao2().load(localId);
        if (scan != null) {
            if (scan.getId() != null) {
                BaseApiJob.api().deleteLabel(String.valueOf(scan.getId())).execute();
            } else if (!TextUtils.isEmpty(scan.getProcessing_id())) {
                BaseApiJob.api().deleteLabel(scan.getProcessing_id()).execute();
            }

            // This runs whether or not the server call succeeded; only a thrown exception skips
            // it.
            scan.delete();
        }
    }
}
