/*
 * Callback that receives each RequestStatus change of a file transfer.
 */
package chat.filetransfer;

import chat.session.RequestStatus;

public interface FileTransferStatusListener
{
    void onFileTransferStatus(final RequestStatus state);
}
