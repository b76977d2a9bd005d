/*
 * Completion listener for upload tasks that returns the owning manager and the shared cache to
 * their empty state.
 */
package chat.filetransfer;

import app.functional.OptionalValue;
import app.tasks3.Task;

public final class TransferCompleteHandler implements Task.CompleteListener
{
    public final FileTransferManager owner;

//---------------------------------------------------------------------------------------------------------------------

    public TransferCompleteHandler(final FileTransferManager owner)
    {
        this.owner = owner;
    }

//---------------------------------------------------------------------------------------------------------------------

    @Override
    public void onComplete(final Task<?> task)
    {
        FileTransferManager.LOG.log(2, "File transfer complete");

        // Both fields end up EMPTY, so later images are not uploaded and no status is cached until
        // a new assistant is received.
        final OptionalValue emptyState = this.owner.transferState = OptionalValue.EMPTY;

        final FileTransferCache cache = this.owner.cache;
        FileTransferCache.LOG.log(3, "Clearing file transfer state from cache.");
        cache.state = emptyState;
    }
}
