/*
 * Deletes a label on the server. It uses the numeric label id when there is one and otherwise the
 * processing id, and does nothing when neither is set; the local database is not touched.
 */
package app.jobs;

import android.text.TextUtils;

/**
 * Delete label job - API only.
 */
public final class DeleteLabelJob extends QueueJob {
    public final Long labelId;
    public final String processingId;

    public DeleteLabelJob(Long labelId, String processingId) {
        super("queue1", 11);

        this.labelId = labelId;
        this.processingId = processingId;
    }

    @Override
    public final void onRun() throws Throwable {
        if (labelId != null) {
            BaseApiJob.api().deleteLabel(String.valueOf(labelId)).execute();
        } else if (!TextUtils.isEmpty(processingId)) {
            BaseApiJob.api().deleteLabel(processingId).execute();
        }
    }
}
