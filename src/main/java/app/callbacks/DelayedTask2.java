/*
 * Runs one of two deferred jobs, chosen by type. Type 0 makes an upload attempt for a transport
 * context: it cleans up the event store under the guard, then either logs and updates state when
 * the device is online or schedules a retry. Any other type hands a pager item to the adapter's
 * superclass. For type 0, the completion runnable in extra runs on every exit, including just
 * before an unexpected error is rethrown.
 */
package app.callbacks;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.soltator.activities.FilterSelectActivity;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

// Type 0 runs an upload attempt; any other type forwards a pager item.
public final class DelayedTask2 implements Runnable {

    public final int type;

    /**
     * For type 0 this is the Uploader, otherwise the pager adapter; argument, number and extra are
     * cast to match the same branch.
     */
    public final Object owner;

    public final Object argument;

    public final int number;

    public final Object extra;

    public DelayedTask2(Object obj, Object obj2, int i2, Object obj3, int i3) {
        this.type = i3;
        this.owner = obj;
        this.argument = obj2;
        this.number = i2;
        this.extra = obj3;
    }

    @Override
    public final void run() {
        if (this.type != 0) {
            FilterSelectActivity.FilterPagerAdapter.callSuperSetPrimaryItem((FilterSelectActivity.FilterPagerAdapter) this.owner, (ViewGroup) this.argument, this.number, this.extra);
            return;
        }
        Uploader dispatchRunnable = (Uploader) this.owner;
        TransportContext executionContext = (TransportContext) this.argument;
        int i2 = this.number;
        Runnable runnable = (Runnable) this.extra;
        try {
            // Cleanup runs inside the guard's critical section, before any connectivity check.
            dispatchRunnable.guard.runCriticalSection(dispatchRunnable.eventStore::cleanUp);
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) dispatchRunnable.context.getSystemService("connectivity")).getActiveNetworkInfo();
            // A null network info counts as offline, so the retry path is taken.
            if (activeNetworkInfo == null ? false : activeNetworkInfo.isConnected()) {
                dispatchRunnable.logAndUpdateState(executionContext, i2);
            } else {
                dispatchRunnable.guard.runCriticalSection(new RetryCallback(dispatchRunnable, executionContext, i2));
            }
        } catch (SynchronizationException e2) {
            // A lock failure reschedules with the attempt count raised by one; for example,
            // attempt 2 becomes 3.
            dispatchRunnable.workScheduler.schedule(executionContext, i2 + 1);
        } catch (Throwable th) {
            // The completion runnable runs before the error propagates, so extra still runs when
            // the attempt fails unexpectedly.
            runnable.run();
            throw th;
        }
        runnable.run();
    }
}
