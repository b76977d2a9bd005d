/*
 * Joins the push-messaging injector and the job-service handler interfaces with Hilt's
 * ServiceComponent, so one implementation answers all of them.
 */
package com.soltator;

import dagger.hilt.internal.GeneratedComponent;
import app.jobs.GcmJobServiceHandler;
import app.jobs.JobServiceHandler;
import app.push.messaging.FcmServiceInjector;

public abstract class ActivityRetainedBase implements
        FcmServiceInjector,
        GcmJobServiceHandler,
        JobServiceHandler,
        dagger.hilt.android.components.ServiceComponent,
        GeneratedComponent
{
}
