/*
 * Lets tasks be added to a collection under a string key.
 */
package sync;

public interface Registry {
    void register(String str, Task task);
}
