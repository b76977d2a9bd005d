package com.soltator.jobqueue;

import q5.EventBus;

import app.jobs.HiltGcmJobService;

/**
 * Exposes the injected event bus to the shared job-service base; the field stays null until
 * injection has run.
 */
public class MainGcmJobService extends HiltGcmJobService {
    public EventBus eventBus;

    @Override
    public final EventBus getEventBus() {
        return eventBus;
    }
}
