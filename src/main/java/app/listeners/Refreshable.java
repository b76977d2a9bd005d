/*
 * Interface for objects that can be told to refresh through refresh2.
 */
package app.listeners;

public interface Refreshable {
    void refresh2();
}
