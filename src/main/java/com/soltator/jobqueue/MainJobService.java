package com.soltator.jobqueue;

import android.annotation.SuppressLint;

import q5.EventBus;

import app.jobs.HiltJobSchedulerService;

/**
 * The lint check on job ID ranges is suppressed here, so this class does not declare which job IDs
 * it uses.
 */
@SuppressLint("SpecifyJobSchedulerIdRange")
public class MainJobService extends HiltJobSchedulerService {
    /**
     * Must stay public and non-final so injection can assign it; getEventBus returns null before
     * that happens.
     */
    public EventBus eventBus;

    @Override
    public final EventBus getEventBus() {
        return eventBus;
    }
}
