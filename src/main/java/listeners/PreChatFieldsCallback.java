package listeners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.session.SessionManager;
import chat.session.ChatSettings;
import chat.session.FormField;
import com.salesforce.android.chat.core.AgentAvailabilityClient;
import com.salesforce.android.chat.core.ChatConfiguration;
import handlers.ChatFormHandler;

/**
 * Receives the chat-mode case fields of showFormWith together with its pre-chat form fields,
 * builds the chat configuration from both (the case fields go along hidden, as they are; the
 * contact record takes the user fields) and asks whether an agent is available. The answer goes to
 * PermissionResultCallback: an agent opens the chat, none (or no answer) the case form.
 */
public final class PreChatFieldsCallback implements SalesforceHelper.FieldsCallback {

    public final List preChatFields;
    public final ChatFormHandler handler;

    public PreChatFieldsCallback(List preChatFields, ChatFormHandler handler) {
        this.preChatFields = preChatFields;
        this.handler = handler;
    }

    @Override
    public final void onFieldsReady(HashMap<String, String> customFormFields) {
        List<FormField> userData = new ArrayList<FormField>(preChatFields);
        for (Map.Entry<String, String> field : customFormFields.entrySet()) {
            // Sent as it is, under its own name, and not shown to the agent (false).
            userData.add(new FormField(field.getKey(), field.getValue(), false, field.getKey()));
        }
        ChatSettings.Builder contact = new ChatSettings.Builder();
        contact.label = "Contact";
        SalesforceHelper.addUserFields(preChatFields, contact, !SessionManager.isSessionValid());
        ChatConfiguration configuration = new ChatConfiguration("ORGANIZATION_ID", "BUTTON_ID", "DEPLOYMENT_ID",
                "LIVE_AGENT_POD", userData, Arrays.asList(new ChatSettings(contact)));
        new AgentAvailabilityClient(configuration).check().addSuccessListener(
                new PermissionResultCallback(handler.visibilityCallback, configuration, handler.activity, handler.orderId));
    }
}
