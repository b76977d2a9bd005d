// Stand-in for the Salesforce Service SDK's ChatConfiguration (chat-core), which no registry serves.
package com.salesforce.android.chat.core;

import chat.session.ChatSettings;
import chat.session.FormField;

import java.util.List;

/**
 * The live agent deployment a chat connects to: organisation, button, deployment and pod; with the user's data that
 * the chat sends (the pre-chat fields and the hidden case fields) and the records the agent's side makes from it.
 */
public class ChatConfiguration {

    public final String organizationId;
    public final String buttonId;
    public final String deploymentId;
    public final String liveAgentPod;
    public final List<FormField> userData;
    public final List<ChatSettings> entities;

    public ChatConfiguration(String organizationId, String buttonId, String deploymentId, String liveAgentPod,
            List<FormField> userData, List<ChatSettings> entities) {
        this.organizationId = organizationId;
        this.buttonId = buttonId;
        this.deploymentId = deploymentId;
        this.liveAgentPod = liveAgentPod;
        this.userData = userData;
        this.entities = entities;
    }
}
