/*
 * Uploads finished images once a transfer assistant is known. The constructor registers this
 * manager to receive the assistant through the cache and finished images from the ImageManager.
 * Each image is uploaded through the stored transfer service. The upload task then reports to
 * success, completion and failure handlers that act back on this manager.
 */
package chat.filetransfer;

import com.salesforce.android.chat.core.FileTransferAssistant;
import app.functional.OptionalValue;
import app.functional.ValueConsumer;
import app.image2.ImagePayload;
import logging.Logger;
import logging.LoggerFactory;
import app.tasks3.TaskImpl;
import transfer.TransferService;

import java.util.Set;

public final class FileTransferManager implements ImageManager.ImageListener, FileTransferCache.AssistantListener
{
    public final FileTransferCache cache;

    /**
     * Empty until onAssistantReceived runs and again after TransferCompleteHandler clears it;
     * while it is empty, requested images are not uploaded.
     */
    public OptionalValue<TransferService> transferState = OptionalValue.EMPTY;

    public Set<Property> progressListeners = android.support.v4.media.LogHelper.newConcurrentSet();

    public Set<FileTransferStatusListener> statusListeners = android.support.v4.media.LogHelper.newConcurrentSet();

//---------------------------------------------------------------------------------------------------------------------

    public FileTransferManager(final Builder builder)
    {
        // Both builder fields must be set before construction, because registration below
        // dereferences the cache and the image manager.
        this.cache = builder.cache;

        this.cache.assistantListeners.add(this);
        builder.imageManager.imageListeners.add(this);
    }

//---------------------------------------------------------------------------------------------------------------------

    @Override
    public void onAssistantReceived(final FileTransferAssistant assistant)
    {
        this.transferState = new OptionalValue<>(assistant);
    }

    @Override
    public void onImageRequested(final ImagePayload image)
    {
        // Does nothing when no assistant has been received, so an image finished before that point
        // is dropped rather than queued.
        this.transferState.ifPresent(new ValueConsumer<TransferService>()
        {
            @Override
            public void accept(final TransferService transfer)
            {
                final byte[] data = image.data;
                final TaskImpl task = transfer.upload(image.mimeType, data);

                // Each handler holds this manager: completion clears transferState and the cached
                // status, and failure sends Failed to statusListeners.
                task.addSuccessListener(new TransferProgressHandler(FileTransferManager.this));
                task.addCompleteListener(new TransferCompleteHandler(FileTransferManager.this));
                task.addFailureListener(new TransferErrorHandler(FileTransferManager.this));
            }
        });
    }

//---------------------------------------------------------------------------------------------------------------------

    public static final class Builder
    {
        public ImageManager imageManager;
        public FileTransferCache cache;
    }

//---------------------------------------------------------------------------------------------------------------------

    public static final Logger LOG = LoggerFactory.getLogger(ImageManager.class, null);
}
