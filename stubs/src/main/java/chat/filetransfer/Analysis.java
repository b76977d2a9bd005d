package chat.filetransfer;

import android.content.ContentResolver;
import android.content.Context;

import java.io.File;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Stand-in for the chat UI's file transfer (the chat SDK, not served): the media helper of the file transfer: the context and content resolver it reads picked files with, and a temporary file for a picked file with no path.
 */
public final class Analysis {
    public static final Logger LOG = LoggerFactory.getLogger(Analysis.class, null);

    public final Context context;
    public final ContentResolver contentResolver;

    public Analysis(Context context) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
    }

    public final File getTempFile() {
        return new File(context.getCacheDir(), "chat_image_" + System.currentTimeMillis() + ".jpg");
    }
}
