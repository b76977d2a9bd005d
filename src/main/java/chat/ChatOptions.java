package chat;

import com.salesforce.android.chat.core.ChatConfiguration;

/**
 * The options a chat is opened with: the chat service's configuration.
 */
public final class ChatOptions {

    public final ChatConfiguration configuration;
    public final boolean enabled;

    public ChatOptions(Builder builder) {
        this.configuration = builder.configuration;
        this.enabled = builder.enabled;
    }

    public static final class Builder {
        public ChatConfiguration configuration;
        public boolean enabled;
    }
}
