package chatservice;

import app.chat.client.ChatClient;
import app.lifecycle.Settings2;
import time.ClockProvider;

/**
 * What the chat service is made from: the client builder, the settings and the clock.
 */
public final class ChatServiceModule {

    public final ChatClient.Builder clientBuilder;
    public final Settings2 settings;
    public final ClockProvider clockProvider;

    public ChatServiceModule(ChatClient.Builder clientBuilder, Settings2 settings, ClockProvider clockProvider) {
        this.clientBuilder = clientBuilder;
        this.settings = settings;
        this.clockProvider = clockProvider;
    }
}
