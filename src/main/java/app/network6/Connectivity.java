/*
 * Contract with one method that reports whether a connection is up.
 */
package app.network6;

public interface Connectivity {
    public boolean isConnected();
}
