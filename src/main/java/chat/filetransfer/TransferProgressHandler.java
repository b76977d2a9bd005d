/*
 * Success listener for upload tasks that signals each progress listener of the owning manager.
 */
package chat.filetransfer;

import app.tasks3.Task;

public final class TransferProgressHandler implements Task.SuccessListener
{
    public final FileTransferManager owner;

//---------------------------------------------------------------------------------------------------------------------

    public TransferProgressHandler(final FileTransferManager owner)
    {
        this.owner = owner;
    }

//---------------------------------------------------------------------------------------------------------------------

    @Override
    public void onSuccess(final Task task, final Object result)
    {
        final Float progress = (Float)result;
        progress.floatValue();

        // The result must be a Float or the cast above throws; the listeners are called with no
        // arguments, so its value is not passed on.
        for (final Property listener : this.owner.progressListeners)
        {
            listener.onProgress();
        }
    }
}
