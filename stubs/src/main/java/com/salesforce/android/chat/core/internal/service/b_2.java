package com.salesforce.android.chat.core.internal.service;

import android.content.Context;

import app.chat.service.ChatServiceConnector;
import app.chat.session.g_2;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the chat service connection the client talks through: its context (a), the chat core's component (b) and the broadcaster of its events (c).
 */
public final class b_2 {
    public final Context a;
    public final g_2 b;
    public ChatServiceConnector.Broadcaster c;

    public b_2(Context context, g_2 component) {
        this.a = context;
        this.b = component;
    }
}
