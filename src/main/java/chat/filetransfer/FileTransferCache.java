/*
 * Shared state for image transfers: thumbnails keyed by id, the latest transfer status and three
 * listener sets. ThumbnailSuccessHandler writes thumbnails and notifies thumbnail listeners.
 * FileTransferProcessor writes the status and notifies status and assistant listeners.
 * TransferCompleteHandler resets the status.
 */
package chat.filetransfer;

import com.salesforce.android.chat.core.FileTransferAssistant;
import app.functional.OptionalValue;
import app.image2.ImageEntry;
import logging.Logger;
import logging.LoggerFactory;
import chat.session.RequestStatus;
import androidx.collection.SimpleArrayMap;

import java.util.Set;

public final class FileTransferCache
{
    /**
     * Keyed by ImageEntry.id, so a second thumbnail with the same id replaces the first.
     */
    public SimpleArrayMap<String, ImageEntry> thumbnails = new SimpleArrayMap<>();

    /**
     * EMPTY until a status is received, and EMPTY again after a transfer completes.
     */
    public OptionalValue<RequestStatus> state = OptionalValue.EMPTY;

    public Set<ThumbnailListener> thumbnailListeners = android.support.v4.media.LogHelper.newConcurrentSet();

    public Set<AssistantListener> assistantListeners = android.support.v4.media.LogHelper.newConcurrentSet();

    public Set<FileTransferStatusListener> statusListeners = android.support.v4.media.LogHelper.newConcurrentSet();

//---------------------------------------------------------------------------------------------------------------------

    public interface AssistantListener
    {
        void onAssistantReceived(final FileTransferAssistant assistant);
    }

    public static final Logger LOG = LoggerFactory.getLogger(FileTransferCache.class, null);
}
