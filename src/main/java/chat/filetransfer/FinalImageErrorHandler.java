package chat.filetransfer;

import app.tasks3.Task;

/**
 * Only logs; nothing is uploaded for a failed final image.
 */
public final class FinalImageErrorHandler implements Task.FailureListener
{
    /**
     * @param t thrown during the processing of the final image.
     */
    @Override
    public void onFailure(final Throwable t)
    {
        ImageManager.LOG.logFormat(5, "Error encountered while producing final image:\n{}", new Object[]{t});
    }
}
