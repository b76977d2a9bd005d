/*
 * Static holder for one shared instance; getInstance returns null until instance is assigned.
 */
package app.util2;

public final class InstanceHolder {
    public static InstanceHolder instance;

    public static InstanceHolder getInstance() {
        return instance;
    }
}
