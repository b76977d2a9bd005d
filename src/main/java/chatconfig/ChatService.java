package chatconfig;

import chatservice.ChatServiceModule;
import com.salesforce.android.chat.core.ChatConfiguration;

/**
 * The chat service a session talks to: its configuration and the module it is made from.
 */
public final class ChatService {

    public final ChatConfiguration configuration;
    public final ChatServiceModule module;

    public ChatService(ChatConfiguration configuration, ChatServiceModule module) {
        this.configuration = configuration;
        this.module = module;
    }
}
