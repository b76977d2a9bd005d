/*
 * Gives the base job scheduler service the JobManager stored in the public eventBus field, which
 * stays null until something assigns it.
 */
package com.soltator.jobqueue;

import android.annotation.SuppressLint;

import com.birbit.android.jobqueue.JobManager;

import app.jobs.HiltJobSchedulerService;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class MainJobService extends HiltJobSchedulerService {
    public JobManager eventBus;

    @Override
    public final JobManager getJobManager() {
        return eventBus;
    }
}
