/*
 * Failure listener for upload tasks that reports Failed to every status listener of the owning
 * manager.
 */
package chat.filetransfer;

import chat.session.RequestStatus;
import app.tasks3.Task;

public final class TransferErrorHandler implements Task.FailureListener
{
    public final FileTransferManager owner;

//---------------------------------------------------------------------------------------------------------------------

    public TransferErrorHandler(final FileTransferManager owner)
    {
        this.owner = owner;
    }

//---------------------------------------------------------------------------------------------------------------------

    @Override
    public void onFailure(final Throwable t)
    {
        // The throwable is neither logged nor passed on; listeners receive only the Failed status.
        for (final FileTransferStatusListener listener : this.owner.statusListeners)
        {
            listener.onFileTransferStatus(RequestStatus.Failed);
        }
    }
}
