// Stand-in for the Salesforce Service SDK's agent availability check (chat-core), which no registry serves.
package com.salesforce.android.chat.core;

import app.message.CodedMessage;
import app.tasks3.TaskImpl;

/**
 * Asks whether an agent of the configured deployment is online. The answer's order is the availability: 0 unknown
 * (the configuration lacks the pod, organisation, deployment or button), 1 agents available, 2 no agents available.
 * There is no chat server, so no agent is ever online: a complete configuration is answered "no agents available".
 */
public final class AgentAvailabilityClient {
    public final ChatConfiguration configuration;

    public AgentAvailabilityClient(ChatConfiguration configuration) {
        this.configuration = configuration;
    }

    public TaskImpl<CodedMessage> check() {
        vg.a_2.a_3 verifier = new vg.a_2.a_3();
        verifier.a = configuration;
        return TaskImpl.forResult(new CodedMessage(verifier.a().b() ? 2 : 0, configuration.liveAgentPod));
    }
}
