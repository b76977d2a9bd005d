/*
 * Lifecycle operations for segment syncing, implemented by single tasks and by groups.
 */
package sync;

public interface Task {
    void loadFromStorage();

    void startUpload();

    void startUploadAsync();

    void download();

    void destroy();

    void notifyLoaded();

    void cancel();
}
