package listeners;

import java.util.HashMap;
import java.util.List;

import handlers.ChatFormHandler;

/**
 * Receives the chat-mode case fields of showFormWith together with its pre-chat form fields and
 * hands them to the chat handler. No live agent service can be reached from this app (the chat
 * SDK is not available), so no agent is ever available: the handler's callback is told so, which
 * opens the case form (or hides the chat button) as PermissionResultCallback does for an
 * unavailable chat.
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
        handler.visibilityCallback.hideView(handler.activity, handler.orderId);
    }
}
