package com.salesforce.android.chat.core;

import java.io.IOException;

import app.tasks3.TaskImpl;
import transfer.TransferService;

/**
 * Stand-in for the chat UI's file transfer (the chat SDK, not served): the assistant that uploads the file the agent asked for; with no chat server each upload fails.
 */
public final class FileTransferAssistant implements TransferService {
    @Override
    public TaskImpl upload(String mimeType, byte[] data) {
        return TaskImpl.forException(new IOException("no chat server"));
    }
}
