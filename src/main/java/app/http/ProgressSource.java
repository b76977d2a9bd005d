/*
 * Holds one upload's progress state: the body whose length is the total, the running byte count
 * that ProgressSink adds to, and the listener to notify.
 */
package app.http;

import api.ProgressTracker;

import okhttp3.RequestBody;

public final class ProgressSource implements ProgressTracker, ProgressSink.ProgressCallback {

    public final RequestBody body;

    public long bytesRead;
    public Listener listener;

    public ProgressSource(RequestBody body) {
        this.body = body;
    }
}
