/*
 * Forwards writes to a delegate sink and, after each write, reports upload progress as a fraction
 * of the body length.
 */
package app.http;

import api.ProgressTracker;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

import transfer.UploadProgressListener;

public final class ProgressSink extends ForwardingSink {

    public final ProgressCallback listener;

    public ProgressSink(Sink delegate, ProgressCallback listener) {
        super(delegate);
        this.listener = listener;
    }

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        // The callback must be a ProgressSource; any other ProgressCallback makes this cast throw
        // ClassCastException.
        ProgressSource progress = (ProgressSource) listener;
        // Bytes add up across writes: for a 2048-byte body, writes of 512 and then 512 more give
        // progress 1024 / 2048 = 0.5.
        long written = progress.bytesRead += byteCount;
        ProgressTracker.Listener callback = progress.listener;
        if (callback != null) {
            long total = progress.body.contentLength();
            // An unknown length, which OkHttp gives as -1, or a length of zero reports nothing and
            // so never divides by zero.
            if (total > 0) {
                ((UploadProgressListener) callback).target.setProgress((float) written / total);
            }
        }
    }

    /**
     * Marker interface with no methods; write casts it to ProgressSource.
     */
    public interface ProgressCallback {
    }
}
