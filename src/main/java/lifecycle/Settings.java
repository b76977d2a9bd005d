package lifecycle;

/**
 * Settings of a device monitor such as BatteryLevel; the monitor requires one to be present and
 * its Builder creates this default when none is set.
 */
public final class Settings {

    public Settings() {
    }
}
