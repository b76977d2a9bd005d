/*
 * Success listener for final image tasks that hands the produced image to every image listener of
 * the ImageManager. This includes FileTransferManager, which starts the upload.
 */
package chat.filetransfer;

import app.image2.ImagePayload;
import app.tasks3.Task;

public final class FinalImageSuccessHandler implements Task.SuccessListener
{
    public final ImageManager imageManager;

//---------------------------------------------------------------------------------------------------------------------

    public FinalImageSuccessHandler(final ImageManager imageManager)
    {
        this.imageManager = imageManager;
    }

//---------------------------------------------------------------------------------------------------------------------

    @Override
    public void onSuccess(final Task task, final Object result)
    {
        // The task result must be an ImagePayload; any other type makes this cast throw
        // ClassCastException.
        final ImagePayload image = (ImagePayload)result;

        for (final ImageManager.ImageListener listener : this.imageManager.imageListeners)
        {
            listener.onImageRequested(image);
        }
    }
}
