package device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import clock.Clock;

import util.Checks;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Obtains relevant information and attributes from a device.
 */
public final class DeviceInfo {

    /**
     * The package name of the application that is currently running.
     */
    public String packageName;

    /**
     * Version label for the app, formatted as
     * {@code <versionName> (<versionCode>)}.
     */
    public String versionLabel;

    /**
     * A human-readable description of the platform, formatted as
     * {@code android <manufacturer> <model>}.
     */
    public String platformDescription;

    /**
     * The OS version.
     */
    public String osRelease;

    /**
     * The OS version, the manufacturer, the model and the mobile network operator's name (empty
     * without a telephony service), as the device events report them.
     */
    public String osVersion;
    public String manufacturer;
    public String model;
    public String carrier;

    /**
     * This class should be instantiated using {@link Builder}.
     */
    public DeviceInfo(Builder builder) {
        // Get the version information from the package info.
        final Clock clock = builder.clock;
        // The version label below reads versionName and versionCode from this package info, so it
        // must be set by the time this constructor runs.
        final PackageInfo info = builder.packageInfo;
        // Settings is only checked here and never stored; build() creates it when it was not set.
        Objects.requireNonNull(builder.settings);
        this.packageName = builder.packageName;
        // The default locale formats the version code, so its digits follow the device locale. For
        // example, "2.1" and code 45 give "2.1 (45)".
        this.versionLabel = String.format(Locale.getDefault(),
                "%s (%d)", info.versionName, info.versionCode);

        // Initialize the platform and os release attributes.
        Objects.requireNonNull(clock);
        // For example, a manufacturer of "acme" and a model of "X1" give "android acme X1".
        this.platformDescription = String.format("%s %s %s", "android",
                Build.MANUFACTURER, Build.MODEL);
        this.osRelease = Build.VERSION.RELEASE;
        this.osVersion = Build.VERSION.RELEASE;
        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;
        TelephonyManager telephony = (TelephonyManager) builder.context.getSystemService(Context.TELEPHONY_SERVICE);
        this.carrier = telephony != null ? telephony.getNetworkOperatorName() : "";
    }

    /**
     * Used to create / initialize instances of {@link DeviceInfo}. This
     * class is also used to pass arguments to {@link DeviceInfo} via the
     * {@link #build()} method.
     */
    public static final class Builder {

        /** The app's settings. */
        public AppSettings settings;

        /** A clock source. */
        public Clock clock;

        /** The context to use. */
        public Context context;

        /** The app's {@link PackageInfo}. */
        public PackageInfo packageInfo;

        /** The package name. */
        public String packageName;

        /**
         * Creates a new instance of {@link DeviceInfo} using the previously
         * specified arguments.
         *
         * @return A new instance of {@link DeviceInfo}.
         */
        public final DeviceInfo build() {
            // Touches Checks so that it is initialised.
            Pattern pattern = Checks.PATTERN;
            // Context is required first, because the package name, package info and settings all
            // come from it.
            Objects.requireNonNull(context);
            // Fetch the package name of the application.
            this.packageName = context.getPackageName();
            // The clock source can be omitted.
            if (clock == null)
                clock = new Clock();

            // The package information is used to extract the
            // 'versionName' and also the version code.
            if (packageInfo == null) {
                // The app's own package name is looked up, so a missing package is not expected.
                // If it happens anyway, the checked exception is rethrown as an unchecked one.
                try {
                    // Flags 0 request only the basic package info; versionName and versionCode are
                    // part of it.
                    packageInfo = context.getPackageManager()
                            .getPackageInfo(packageName, 0x00);
                }
                catch (PackageManager.NameNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }

            // Obtain the application settings.
            if (settings == null) {
                // Settings built from the same context as this DeviceInfo.
                final AppSettings.Builder builder = new AppSettings.Builder();
                builder.context = context;
                settings = builder.build();
            }
            // Create a new instance of 'DeviceInfo'
            // and initialize it with all the relevant
            // information we need from the device.
            return new DeviceInfo(this);
        }
    }
}
