/*
 * Starts loading the fragment's next data binder on a background thread once the previous load
 * reports success. It picks the binder at pageCount and advances that counter. It uses the
 * fragment's loadingInProgress flag so that only one load starts at a time, and wraps the binder's
 * run in a Firebase Performance trace named after the binder class. onError does nothing.
 */
package com.soltator.marketsection;

import android.util.Log;

import app.callbacks2.SimpleCallback;
import app.callbacks2.Task;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.IOException;

import analytics.Analytics;

/**
 * Holds the fragment whose pageCount, adapter binders, pagingHelper and loading flag it reads and
 * changes.
 */
public final class BinderLoadCallback implements SimpleCallback
{
    public final LazyLoadingListFragment fragment;

    public BinderLoadCallback(final LazyLoadingListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess()
    {
        // The load runs off the calling thread, so the binder's run and any IOException handling
        // happen on this new thread.
        new Thread(new Runnable()
        {
            @Override
            public synchronized void run()
            {
                // Check that we have binders available
                if (fragment.pageCount >= fragment.adapter.binders.size() - 1)
                {
                    Log.w("LazyLoadingListFragment", "How did that happen ?");
                    return;
                }
                // Guard against starting a second binder while one is still loading
                if (fragment.loadingInProgress.getAndSet(true))
                {
                    // Just log
                    Log.w("LazyLoadingListFragment", "We are currently in the process of loading a new binder already!");
                    return;
                }
                // Post-increment: the binder at the old pageCount is loaded and the next call
                // moves on to the following one.
                fragment.pagingHelper = (Task) fragment.adapter.binders.get(fragment.pageCount++);
                fragment.requestStartTime = System.currentTimeMillis();
                try
                {
                    // Records the running binder's class name as a crash-report key, so a crash
                    // can be tied to the binder that was loading.
                    Analytics.getInstance().setCustomKey("binder", fragment.pagingHelper.getClass().getSimpleName());
                    FirebasePerformance.getInstance();
                    Trace trace = Trace.create("load_data_" + fragment.pagingHelper.getClass().getSimpleName());
                    trace.start();
                    fragment.pagingHelper.run(fragment);
                    trace.stop();
                }
                catch (IOException e)
                {
                    Log.e("LazyLoadingListFragment", "IOException: " + e);
                    fragment.onError();
                }
            }
        }).start();
    }

    @Override
    public void onError()
    {
    }
}
