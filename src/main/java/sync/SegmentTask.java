/*
 * Runs one key's segment work on a shared executor: loading from storage, uploading through a
 * retrying runner, and a periodic sync scheduled by download. notifyLoaded runs the same load as
 * loadFromStorage but attaches a listener that emits MY_SEGMENTS_LOADED_FROM_STORAGE. syncResult
 * holds the executor's id for the scheduled sync so download can replace it and cancel can stop
 * it.
 */
package sync;

import events.EventsManager;
import events.InternalEvent;

import executor.TaskExecutor;

import listeners.EventNotifyingListener;

import retry.RetryingTaskRunner;

import tasks.KeySegmentsTaskFactory;
import tasks.SegmentsSyncTask;
import tasks.SegmentsTaskFactory;

public final class SegmentTask implements Task {
    public final EventNotifyingListener callback;
    public final int timeout;
    public final SegmentsTaskFactory session;
    public String syncResult;
    public final TaskExecutor store;
    public final RetryingTaskRunner uploader;

    public SegmentTask(RetryingTaskRunner uploader, TaskExecutor store, EventsManager listener, KeySegmentsTaskFactory userKey, int timeout) {
        // getClass fails fast with NullPointerException when store is null.
        store.getClass();
        this.store = store;
        this.uploader = uploader;
        this.session = userKey;
        this.timeout = timeout;
        this.callback = new EventNotifyingListener(listener, InternalEvent.MY_SEGMENTS_LOADED_FROM_STORAGE);
    }

    @Override
    public final void loadFromStorage() {
        // No listener is passed, so no event follows this load.
        store.submit(session.createLoadFromStorageTask(), null);
    }

    @Override
    public final void startUpload() {
        SegmentsSyncTask task = session.createSyncTask(true);
        // Each call builds a new sync task and hands it to the shared runner before starting it.
        uploader.setTask(task);
        uploader.start();
    }

    @Override
    public final void startUploadAsync() {
        SegmentsSyncTask task = session.createSyncTask(false);
        uploader.setTask(task);
        uploader.start();
    }

    @Override
    public final void download() {
        // the same value serves as initial delay and as period
        if (syncResult != null) {
            store.stopTask(syncResult);
        }
        syncResult = store.schedule(session.createSyncTask(false), timeout, timeout, null);
    }

    @Override
    public final void destroy() {
        // Only the runner is stopped; any scheduled sync is left for cancel.
        uploader.stop();
    }

    @Override
    public final void notifyLoaded() {
        store.submit(session.createLoadFromStorageTask(), callback);
    }

    @Override
    public final void cancel() {
        // `syncResult` is null until download() has run, which stops the task it replaces.
        store.stopTask(syncResult);
    }
}
