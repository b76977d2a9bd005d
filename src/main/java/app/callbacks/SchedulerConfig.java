/*
 * Holds the clock and the per-priority backoff values that the base class's backoff computation
 * reads, as a value object. The constructor rejects null for either part, so the getters never
 * return null. equals accepts any SchedulerConfigBase whose clock and values are equal, and
 * hashCode combines the two hashes so equal configs hash alike.
 */
package app.callbacks;

import java.util.Map;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.Priority;

public final class SchedulerConfig extends SchedulerConfigBase {
    public final Clock clock;
    public final Map<Priority, BackoffValues> values;

    public SchedulerConfig(Clock clock, Map<Priority, BackoffValues> values) {
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        this.clock = clock;
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        this.values = values;
    }

    @Override
    public final Clock getClock() {
        return this.clock;
    }

    @Override
    public final Map<Priority, BackoffValues> getValues() {
        return this.values;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SchedulerConfigBase)) {
            return false;
        }
        SchedulerConfigBase that = (SchedulerConfigBase) o;
        if (this.clock.equals(that.getClock()) && this.values.equals(that.getValues())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        // Renders as SchedulerConfig{clock=..., values=...}, using each part's own toString.
        StringBuilder builder = new StringBuilder("SchedulerConfig{clock=");
        builder.append(this.clock);
        builder.append(", values=");
        builder.append(this.values);
        builder.append("}");
        return builder.toString();
    }
}
