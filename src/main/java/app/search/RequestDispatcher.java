/*
 * Sends one request to each host of a list in turn and returns the body of the first 2xx answer.
 * Each attempt opens an HttpURLConnection with the shared headers and the given timeouts, writes
 * an optional JSON body, and reads the answer or the error stream. A 4xx answer stops the loop at
 * once, while other statuses and I/O failures move on to the next host. send only writes the cache
 * of per-host outcomes; choosing and ordering hostList is left to the caller.
 */
package app.search;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends search requests over HTTPS (or to a host given with its scheme) to the first of its hosts that answers. A host that fails is remembered as
 * invalid with the time of the failure, so later requests try the fresh ones first until its entry is cacheTtl old.
 */
public abstract class RequestDispatcher {
    /**
     * Any method value other than METHOD_POST is sent as GET.
     */
    public static final int METHOD_GET = 1;
    public static final int METHOD_POST = 2;

    public static final class CacheEntry {
        public final boolean invalid;
        public final long timestamp;

        public CacheEntry(boolean invalid) {
            this.invalid = invalid;
            // Wall-clock milliseconds at creation, the moment this host's outcome was recorded.
            this.timestamp = new Date().getTime();
        }
    }

    public final List<String> hosts = new ArrayList<>();
    /**
     * Keyed by the host string exactly as it appears in hostList.
     */
    public final Map<String, CacheEntry> cache = new HashMap<>();
    public final Map<String, String> headers = new HashMap<>();
    /**
     * Two minutes in milliseconds: 2 × 60 × 1000 = 120000.
     */
    public long cacheTtl = 2 * 60 * 1000;
    /**
     * Timeouts in milliseconds; send takes its own timeout arguments and does not read these
     * fields.
     */
    public int readTimeout = 5000;
    public int connectTimeout = 2000;

    public byte[] send(int method, String path, String body, List<String> hostList, int readTimeout, int connectTimeout) throws SearchError {
        // With an empty hostList the loop never runs and this error is the one thrown.
        SearchError lastError = new SearchError("No host to send the request to");
        for (String host : hostList) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL((host.contains("://") ? host : "https://" + host) + path).openConnection();
                connection.setRequestMethod(method == METHOD_POST ? "POST" : "GET");
                connection.setReadTimeout(readTimeout);
                connection.setConnectTimeout(connectTimeout);
                for (Map.Entry<String, String> header : this.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                if (body != null) {
                    connection.setDoOutput(true);
                    // Set after the shared headers, so it replaces any Content-Type among them.
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                    out.close();
                }
                // getResponseCode sends the request and waits for the status, bounded by the
                // connect and read timeouts.
                int status = connection.getResponseCode();
                InputStream in = status / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
                // getErrorStream can be null when the response has no body, so an empty array
                // stands in.
                byte[] answer = in != null ? readAll(in) : new byte[0];
                // Any answer received first marks the host valid; a status outside 2xx and 4xx
                // overwrites this with an invalid entry below.
                this.cache.put(host, new CacheEntry(false));
                if (status / 100 == 2) {
                    return answer;
                }
                // A 4xx answer is the request's fault: another host would answer the same.
                if (status / 100 == 4) {
                    throw new SearchError(new String(answer, StandardCharsets.UTF_8), status);
                }
                // The error from the latest failing host is kept, so the one thrown after the loop
                // comes from the last host tried.
                lastError = new SearchError(new String(answer, StandardCharsets.UTF_8), status);
                this.cache.put(host, new CacheEntry(true));
            } catch (IOException e) {
                this.cache.put(host, new CacheEntry(true));
                // getMessage() may be null, which String.valueOf turns into the text "null".
                lastError = new SearchError(String.valueOf(e.getMessage()), e);
            } finally {
                // Runs on every path, including the early return and the 4xx throw.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        throw lastError;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // read returns -1 only at end of stream; until then each chunk of up to 4096 bytes is
        // copied.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // The stream is closed only after a complete read; if read throws, it is not closed here.
        in.close();
        return out.toByteArray();
    }
}
