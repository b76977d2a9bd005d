package app.jobs;

import android.util.Log;

import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;

import net.ellazo.PlaceApi;

/**
 * Base class for API jobs.
 */
public class BaseApiJob extends q5.j_2 {
    public static final String TAG = BaseApiJob.class.getSimpleName();

    public BaseApiJob() {
        super((q5.p_2) null);
    }

    public BaseApiJob(String sameGroupId) {
        super(newParams(sameGroupId));
    }

    public BaseApiJob(int priority, String sameGroupId) {
        super(newParams(priority, sameGroupId));
    }

    public BaseApiJob(q5.p_2 params) {
        super(params);
    }

    public final void enqueue(final BaseApiJob job) {
        ((PlaceApi) iw.e0.N(s, PlaceApi.class)).getJobManager().a(job);
    }

    protected static q5.p_2 newParams(int priority) {
        q5.p_2 jobParams = new q5.p_2(priority);
        // Every job gets the same a() setting on its params, whatever the constructor.
        jobParams.a();
        return jobParams;
    }

    protected static q5.p_2 newParams(int priority, String sameGroupId) {
        q5.p_2 jobParams = new q5.p_2(priority);
        jobParams.a();
        jobParams.b = sameGroupId;
        return jobParams;
    }

    protected static q5.p_2 newParams(String sameGroupId) {
        final q5.p_2 params = new q5.p_2(2);
        params.a();
        params.b = sameGroupId;
        // The value 3000 is in milliseconds.
        params.e = 3000; // Wait 3 secs.
        return params;
    }

    public static SoltatorGoRestInterface api() {
        return androidx.recyclerview.widget.f_2.g();
    }

    public static void postEvent(Object event) {
        x10.b_2.b().g(event);
    }

    @Override
    public void c() {
        // Empty.
    }

    /**
     * Called when a job is cancelled.
     */
    @Override
    public void f(Throwable e, int runCount) {
    }

    /**
     * Run the actual job here.
     */
    @Override
    public void g() throws Throwable {
    }

    /**
     * Decides whether the job is retried or cancelled after an error.
     */
    @Override
    public q5.q_2 i(Throwable throwable, int runCount, int maxRunCount) {
        // Every Exception, IO or not, cancels the job and is reported. Only other Throwables, like
        // the "wait" throws, reach the backoff.
        if (throwable instanceof IOException) {
            Log.w(TAG, "IOException caught - cancel request as it makes no sense to retry");
            vb.e_2.a().c(throwable);
            return q5.q_2.e;
        }

        if (throwable instanceof Exception) {
            Log.w(TAG, "Exception caught - cancel request as it makes no sense to retry");
            vb.e_2.a().c(throwable);
            return q5.q_2.e;
        }

        // Once the run limit is reached, the job is cancelled.
        if (runCount >= maxRunCount) {
            return q5.q_2.e;
        }

        // Exponential backoff: 1, 2, 4, 8... seconds.
        q5.q_2 retryConstraint = new q5.q_2(true);
        // Run 1 waits 1000 ms, run 2 waits 2000 ms, run 3 waits 4000 ms. The max call keeps the
        // exponent from going negative.
        retryConstraint.b = (long) Math.pow(2, Math.max(0, runCount - 1)) * 1000;
        retryConstraint.c = true;
        return retryConstraint;
    }
}
