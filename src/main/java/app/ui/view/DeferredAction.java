package app.ui.view;

import com.salesforce.android.service.common.ui.views.SalesforceConnectionBanner;

import org.greenrobot.eventbus.EventBus;
import app.jobs.CacheUserSyncJob;
import app.events.SyncCompletedEvent;
import app.util.CompatUtils;

import com.birbit.android.jobqueue.JobManager;

public final class DeferredAction implements Runnable {

    public final int kind;
    public final Object target;
    public final boolean flag;

    public DeferredAction(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Kind 0 forwards target and flag to the banner. Any other kind treats target as the
        // JobManager.
        switch (this.kind) {
            case 0:
                ((SalesforceConnectionBanner) this.target).setConnected(this.flag);
                return;
            default:
                JobManager bus = (JobManager) this.target;
                boolean flag1 = this.flag;
                String tag = CacheUserSyncJob.cachedUserTag;
                // Online, a status of 4 replaces the static tag and adds a new CacheUserSyncJob.
                // Offline, a SyncCompletedEvent is posted only when flag is set; otherwise nothing
                // happens.
                if (CompatUtils.isNetworkConnected()) {
                    String tag1 = CacheUserSyncJob.cachedUserTag;
                    // status 4 is also assumed when there is no tag or the lookup fails
                    int i = 4;
                    if (tag1 != null) {
                        try {
                            i = bus.getJobStatus(tag1).ordinal();
                        } catch (Exception ignored) {
                        }
                    }
                    if (i == 4) {
                        CacheUserSyncJob job = new CacheUserSyncJob();
                        CacheUserSyncJob.cachedUserTag = job.getId();
                        bus.addJobInBackground(job);
                    }
                } else if (flag1) {
                    EventBus.getDefault().post(new SyncCompletedEvent());
                }
        }
    }
}
