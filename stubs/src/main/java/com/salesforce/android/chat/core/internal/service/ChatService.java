package com.salesforce.android.chat.core.internal.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the chat SDK's foreground service; it binds no remote chat.
 */
public final class ChatService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
