package device;

import android.content.Context;

/**
 * Settings of the app installation that local stores are named after.
 */
public final class AppSettings {
    /** Default name of the case database: the package name with a suffix. */
    public final String name;

    public AppSettings(Builder builder) {
        this.name = builder.context.getPackageName() + ".cases";
    }

    public static final class Builder {
        public Context context;

        public AppSettings build() {
            return new AppSettings(this);
        }
    }
}
