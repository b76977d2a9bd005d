/*
 * Base request body that writes its content through writeBody and, when a progress listener is
 * set, counts the bytes through a ProgressSink.
 */
package app.http;

import java.io.IOException;

import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

public abstract class ProgressRequestBody extends RequestBody {

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        final ProgressSink.ProgressCallback callback = listener;
        // With no listener the sink is used directly and nothing is counted.
        if (callback == null) {
            writeBody(sink);
            return;
        }

        BufferedSink out = Okio.buffer(new ProgressSink(sink, callback));
        writeBody(out);
        // The buffer keeps bytes until flushed; without this flush the last buffered bytes would
        // never reach the sink or be counted.
        out.flush();
    }

    public abstract void writeBody(BufferedSink sink)
            throws IOException;

    /* ********************************************************************************************
     * Progress
     */

    public ProgressSink.ProgressCallback listener;
}
