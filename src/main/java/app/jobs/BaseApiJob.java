/*
 * Provides the shared base for network jobs on the birbit job queue. It builds the Params that
 * subclasses pass to their constructors, gives static access to the REST interface held by
 * UserSession and to the default EventBus, and lets a running job add more jobs through the
 * JobManager from the application's Hilt entry point. It also sets one retry policy for errors
 * thrown from onRun: any Exception is recorded in Analytics and cancels the job, while other
 * Throwables are retried with growing delays until maxRunCount is reached.
 */
package app.jobs;

import android.util.Log;

import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;

import net.ellazo.PlaceApi;
import app.network3.UserSession;
import dagger.hilt.android.EntryPointAccessors;
import analytics.Analytics;

/**
 * Base class for API jobs.
 */
public class BaseApiJob extends com.birbit.android.jobqueue.Job {
    public static final String TAG = BaseApiJob.class.getSimpleName();

    /**
     * Passes null Params to the library, so none of the newParams settings apply to jobs built
     * this way.
     */
    public BaseApiJob() {
        super((com.birbit.android.jobqueue.Params) null);
    }

    public BaseApiJob(String sameGroupId) {
        super(newParams(sameGroupId));
    }

    public BaseApiJob(int priority, String sameGroupId) {
        super(newParams(priority, sameGroupId));
    }

    public BaseApiJob(com.birbit.android.jobqueue.Params params) {
        super(params);
    }

    /**
     * Adds the given job, not this one. getApplicationContext() is the context the queue gives
     * this job, so LabelScanRetryJob calls it from onRun.
     */
    public final void enqueue(final BaseApiJob job) {
        ((PlaceApi) EntryPointAccessors.fromApplication(getApplicationContext(), PlaceApi.class)).getJobManager().addJobInBackground(job);
    }

    protected static com.birbit.android.jobqueue.Params newParams(int priority) {
        com.birbit.android.jobqueue.Params jobParams = new com.birbit.android.jobqueue.Params(priority);
        // Every job gets the same requireNetwork() setting on its params, whatever the constructor.
        jobParams.requireNetwork();
        return jobParams;
    }

    protected static com.birbit.android.jobqueue.Params newParams(int priority, String sameGroupId) {
        com.birbit.android.jobqueue.Params jobParams = new com.birbit.android.jobqueue.Params(priority);
        jobParams.requireNetwork();
        jobParams.setGroupId(sameGroupId);
        return jobParams;
    }

    protected static com.birbit.android.jobqueue.Params newParams(String sameGroupId) {
        final com.birbit.android.jobqueue.Params params = new com.birbit.android.jobqueue.Params(2);
        params.requireNetwork();
        params.setGroupId(sameGroupId);
        params.setDelayMs(3000); // Wait 3 secs.
        return params;
    }

    public static SoltatorGoRestInterface api() {
        return UserSession.getRestInterface();
    }

    public static void postEvent(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    @Override
    public void onAdded() {
        // Empty.
    }

    /**
     * Called when a job is cancelled.
     */
    @Override
    public void onCancel(int runCount, Throwable e) {
    }

    /**
     * Run the actual job here.
     */
    @Override
    public void onRun() throws Throwable {
    }

    /**
     * Decides whether the job is retried or cancelled after an error.
     */
    @Override
    public com.birbit.android.jobqueue.RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (throwable instanceof IOException) {
            Log.w(TAG, "IOException caught - cancel request as it makes no sense to retry");
            Analytics.getInstance().recordException(throwable);
            return com.birbit.android.jobqueue.RetryConstraint.CANCEL;
        }

        // IOException is also an Exception, so both branches cancel. Only Throwables that are not
        // Exceptions, such as a plain new Throwable(...), reach the retry path below.
        if (throwable instanceof Exception) {
            Log.w(TAG, "Exception caught - cancel request as it makes no sense to retry");
            Analytics.getInstance().recordException(throwable);
            return com.birbit.android.jobqueue.RetryConstraint.CANCEL;
        }

        if (runCount >= maxRunCount) {
            return com.birbit.android.jobqueue.RetryConstraint.CANCEL;
        }

        // Exponential backoff: 1, 2, 4, 8... seconds.
        com.birbit.android.jobqueue.RetryConstraint retryConstraint = new com.birbit.android.jobqueue.RetryConstraint(true);
        // runCount 1 gives 2^0 * 1000 = 1000 ms and runCount 3 gives 4000 ms. max(0, ...) keeps
        // runCount 0 at 1000 ms instead of a fractional power.
        retryConstraint.setNewDelayInMs((long) Math.pow(2, Math.max(0, runCount - 1)) * 1000);
        // The new delay covers the job's whole group, so other jobs sharing the group id wait as
        // well.
        retryConstraint.setApplyNewDelayToGroup(true);
        return retryConstraint;
    }
}
