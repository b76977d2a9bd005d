/*
 * Copies the body of a URL into a local file in 1 KB chunks, blocking until the stream ends. Both
 * streams are closed on success and on failure, and any failure is rethrown to the caller. A
 * partly written file is left in place.
 */
package app.navigation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

public final class FileDownloader {
    public static void downloadFile(File file, String url) throws IOException {
        BufferedInputStream bufferedInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new URL(url).openStream());
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = bufferedInputStream.read(buffer, 0, 1024);
                // read returns -1 only at end of stream; a short read writes just the bytes
                // received.
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (Throwable throwable) {
            if (bufferedInputStream != null) {
                bufferedInputStream.close();
            }
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            throw throwable;
        }
        bufferedInputStream.close();
        fileOutputStream.close();
    }
}
