/*
 * Holds one optional EntryCallback, a marker interface, null until assigned.
 */
package timeline;

public final class EntryState {
    public interface EntryCallback
    {
    }
    public EntryCallback callback;
}
