package device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import lifecycle.Settings;

import logging.Logger;
import logging.LoggerFactory;

import util.Checks;

import java.util.Objects;
import java.util.regex.Pattern;

public final class BatteryLevel {

    public static final Logger logger = LoggerFactory.getLogger(BatteryLevel.class, null);

    /**
     * An instance of {@link Context}.
     */
    public final Context context;

    /** A filter for battery change events. */
    public final IntentFilter batteryFilter;

    /**
     * This class is designed to be instantiated with {@link Builder#build()}.
     *
     * @param builder An instance of {@link Builder}.
     */
    public BatteryLevel(final Builder builder) {
        // Copy the fields from the builder.
        this.context = builder.context;
        // A builder whose config was never set is rejected here; build() fills it in before
        // calling this constructor.
        Objects.requireNonNull(builder.config);
        this.batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
    }

    /**
     * Obtains an integer expressing the device's current battery level. This
     * is given as a percentage value.
     *
     * @return The battery level in percent, or 0 when no battery status is available.
     */
    public final int getBatteryLevel() {
        // A null receiver registers nothing and only returns the current sticky battery intent, so
        // nothing needs unregistering afterwards.
        final Intent batteryStatus = context.registerReceiver(null, batteryFilter);
        // No sticky battery intent is available, so report 0 instead of a percentage.
        if (batteryStatus == null)
            return 0;

        // A missing "level" extra reads as 0, and a missing "scale" extra reads as -1.
        final int level = batteryStatus.getIntExtra("level", 0);
        final int scale = batteryStatus.getIntExtra("scale", -1);
        // Level over scale, times 100, rounded to the nearest integer; for example, level 37 and
        // scale 50 give 74. A zero scale is replaced by -1 so the division never uses zero.
        final int percentage = Math.round((float) level / (scale != 0 ? scale : -1) * 100.0F);
        // Passing 3 as the first argument sets the log level; the percentage fills the
        // placeholder.
        logger.log(3, "Battery level: {}", new Object[]{percentage});
        return percentage;
    }

    /**
     * Produces an instance of {@link BatteryLevel} which can be used to obtain
     * the battery level of the device via {@link #getBatteryLevel()}.
     */
    public static final class Builder {

        /**
         * An instance of {@link Context}.
         */
        public Context context;

        /** The {@link Settings} to use; created when not set. */
        public Settings config;

        /**
         * Creates a new instance of {@link BatteryLevel} using the
         * previously specified arguments.
         *
         * @return A new instance of {@link BatteryLevel}.
         */
        public final BatteryLevel build() {
            // Touches Checks so that it is initialised.
            Pattern pattern = Checks.PATTERN;
            // Context is required, and registerReceiver is called on it later.
            Objects.requireNonNull(context);
            // A missing Settings is created here so the constructor's null check passes.
            if (config == null)
                config = new Settings();
            return new BatteryLevel(this);
        }
    }
}
