/*
 * Callback run after a thumbnail has been stored in the cache.
 */
package chat.filetransfer;

import app.image2.ImageEntry;

public interface ThumbnailListener
{
    void onThumbnailReady(final ImageEntry image);
}
