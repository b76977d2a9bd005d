/*
 * Success listener for thumbnail tasks that stores the produced thumbnail in the ImageManager's
 * cache and then notifies each thumbnail listener.
 */
package chat.filetransfer;

import app.image2.ImageEntry;
import app.tasks3.Task;

public final class ThumbnailSuccessHandler implements Task.SuccessListener
{
    public final ImageManager imageManager;

//---------------------------------------------------------------------------------------------------------------------

    public ThumbnailSuccessHandler(final ImageManager imageManager)
    {
        this.imageManager = imageManager;
    }

//---------------------------------------------------------------------------------------------------------------------

    @Override
    public void onSuccess(final Task task, final Object result)
    {
        final ImageEntry thumbnail = (ImageEntry)result;
        final FileTransferCache cache = this.imageManager.cache;
        FileTransferCache.LOG.logFormat(1, "Caching thumbnail {} - {}", new Object[]{thumbnail.id, thumbnail.bitmap});
        // The store comes before the notifications, so a listener can look the thumbnail up by id;
        // an existing entry with that id is replaced.
        cache.thumbnails.put(thumbnail.id, thumbnail);

        for (final ThumbnailListener thumbnailListener : cache.thumbnailListeners)
        {
            thumbnailListener.onThumbnailReady(thumbnail);
        }
    }
}
