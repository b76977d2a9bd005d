package transfer;

import chat.session.RequestStatus;
import com.salesforce.android.chat.core.FileTransferAssistant;

/**
 * Stand-in for the chat UI's file transfer (the chat SDK, not served): the listener of the agent's file requests: their status and the assistant that uploads the file.
 */
public interface TransferListener {
    void onFileTransferStatus(RequestStatus state);

    void onAssistantReceived(FileTransferAssistant assistant);
}
