package vg;

import com.salesforce.android.chat.core.ChatConfiguration;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the check of the chat configuration before a session starts: pod, organization, deployment and button must be given.
 */
public final class a_2 {
    public final ChatConfiguration a;

    public a_2(a_3 builder) {
        this.a = builder.a;
    }

    /**
     * Whether the configuration names everything a chat request needs.
     */
    public final boolean b() {
        return a != null && a.liveAgentPod != null && a.organizationId != null
                && a.deploymentId != null && a.buttonId != null;
    }

    public static final class a_3 {
        public ChatConfiguration a;

        public final a_2 a() {
            return new a_2(this);
        }
    }
}
