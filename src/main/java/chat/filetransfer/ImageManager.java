/*
 * Holds the context, shared cache and loader that FileTransferProcessor uses to submit thumbnail
 * and final image tasks. It also keeps the set of listeners that receive each finished final
 * image. The fields are copied from a Builder at construction.
 */
package chat.filetransfer;

import android.content.Context;
import app.image2.ImagePayload;
import logging.Logger;
import logging.LoggerFactory;
import net.HttpClient;

import java.util.Set;

public final class ImageManager
{
    public final Context context;

    public final FileTransferCache cache;

    /**
     * Tasks are submitted to this loader, and its returned tasks take the success and failure
     * handlers.
     */
    public final HttpClient loader;

    /**
     * Filled by FileTransferManager's constructor and iterated by FinalImageSuccessHandler.
     */
    public Set<ImageListener> imageListeners = android.support.v4.media.LogHelper.newConcurrentSet();

//---------------------------------------------------------------------------------------------------------------------

    public ImageManager(final Builder builder)
    {
        this.context = builder.context;
        this.cache = builder.cache;
        this.loader = builder.loader;
    }

    public interface ImageListener
    {
        void onImageRequested(final ImagePayload image);
    }

//---------------------------------------------------------------------------------------------------------------------

    public static final class Builder
    {
        public Context context;

        public FileTransferCache cache;

        public HttpClient loader;
    }

//---------------------------------------------------------------------------------------------------------------------

    public static final Logger LOG = LoggerFactory.getLogger(ImageManager.class, null);
}
