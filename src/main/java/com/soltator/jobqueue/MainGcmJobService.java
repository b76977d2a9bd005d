/*
 * Returns whatever JobManager is stored in the public eventBus field when the base service asks
 * for it.
 */
package com.soltator.jobqueue;

import com.birbit.android.jobqueue.JobManager;

import app.jobs.HiltGcmJobService;

public class MainGcmJobService extends HiltGcmJobService {
    public JobManager eventBus;

    @Override
    public final JobManager getJobManager() {
        return eventBus;
    }
}
