// Stand-in for the Salesforce Service SDK's ChatConfiguration (chat-core), which no registry serves.
package com.salesforce.android.chat.core;

/**
 * The live agent deployment a chat connects to: organisation, button, deployment and pod.
 */
public class ChatConfiguration {

    public final String organizationId;
    public final String buttonId;
    public final String deploymentId;
    public final String liveAgentPod;

    public ChatConfiguration(String organizationId, String buttonId, String deploymentId, String liveAgentPod) {
        this.organizationId = organizationId;
        this.buttonId = buttonId;
        this.deploymentId = deploymentId;
        this.liveAgentPod = liveAgentPod;
    }
}
