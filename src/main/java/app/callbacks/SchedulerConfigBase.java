/*
 * Describes how retries are delayed. Subclasses supply a clock and, for each priority, backoff
 * values with an initial delay, a maximum delay and job constraints. computeBackoff turns these, a
 * requested next time and an attempt count into a delay, which is never above the priority's
 * maximum.
 */
package app.callbacks;

import java.util.Map;
import java.util.Set;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.Priority;

public abstract class SchedulerConfigBase {
    public abstract Clock getClock();

    public abstract Map<Priority, BackoffValues> getValues();

    public enum JobConstraint {
        NETWORK_UNMETERED,
        DEVICE_IDLE,
        DEVICE_CHARGING;

        private JobConstraint() {
        }
    }

    public abstract static class BackoffValues {

        public abstract static class Builder {
        }

        public abstract Set<JobConstraint> getConstraints();

        public abstract long getInitialDelay();

        public abstract long getMaxDelay();
    }

    // Exponential backoff from the initial delay, not earlier than the requested time and capped at the maximum delay.
    public final long computeBackoff(Priority priority, long nextBackoffAttempt, int numOfAttempts) {
        // The time left until the requested attempt; it is negative when that time has already
        // passed.
        long backendDelay = nextBackoffAttempt - getClock().getTime();
        // A priority missing from the map gives null here, and the next line then throws
        // NullPointerException.
        BackoffValues config = getValues().get(priority);
        long delayInMillis = config.getInitialDelay();
        int i = numOfAttempts - 1;
        long k = delayInMillis > 1 ? delayInMillis : 2;
        long j = k * ((long) i);
        double factor = Math.log(10000.0d);
        double k_log = factor / Math.log((double) j);
        // Example: initial delay 1000 and attempt 2 give i = 1, j = 1000 and k_log = log 10000 /
        // log 1000 ≈ 1.33, so 3 × 1000 × 1.33 ≈ 4000. That is raised to the backend delay if
        // larger, then cut to the maximum. For attempt 1, j is 0 and its log is negative infinity,
        // so the factor is 1 and the result is the initial delay.
        return Math.min(Math.max((long) (Math.pow(3.0d, (double) i) * delayInMillis * Math.max(1.0d, k_log)), backendDelay), config.getMaxDelay());
    }
}
