/*
 * Failure listener for thumbnail tasks that only logs the throwable; no cache or listener is
 * notified.
 */
package chat.filetransfer;

import app.tasks3.Task;

public final class ThumbnailErrorHandler implements Task.FailureListener
{

    @Override
    public void onFailure(final Throwable throwable)
    {
        ImageManager.LOG.logFormat(5, "Error encountered while producing thumbnail image:\n{}", new Object[]{throwable});
    }
}
