/*
 * Routes the outcome of a ranked-result task to either the chat path or the case-form path. The
 * callback, configuration, activity and name given at construction are held until onSuccess.
 * onSuccess turns the result's order into a code through FieldTypeCodes.fromOrder and calls the
 * VisibilityCallback with the held values.
 */
package listeners;

import android.app.Activity;

import com.salesforce.android.chat.core.ChatConfiguration;
import codes.FieldTypeCodes;
import chat.session.Ranked;
import app.tasks3.Task;

public final class PermissionResultCallback implements Task.SuccessListener {

    public final Activity activity;

    public final String chatName;

    public final SalesforceHelper.VisibilityCallback callback;

    public final ChatConfiguration config;

    public PermissionResultCallback(SalesforceHelper.VisibilityCallback visibilityCallback, ChatConfiguration chatConfiguration, Activity activity, String chatName) {
        this.callback = visibilityCallback;
        this.config = chatConfiguration;
        this.activity = activity;
        this.chatName = chatName;
    }

    @Override
    public final void onSuccess(Task task, Object obj) {
        SalesforceHelper.VisibilityCallback visibilityCallback = this.callback;
        ChatConfiguration chatConfiguration = this.config;
        Activity activity = this.activity;
        String name = this.chatName;
        Ranked ranked = (Ranked) obj;
        // Codes 0 and 2 both hide chat and open the case form, and code 1 shows chat with the
        // stored configuration. Any other code does nothing, so neither view changes.
        switch(FieldTypeCodes.fromOrder(ranked.getOrder())) {
            case 0:
            case 2:
                visibilityCallback.hideView(activity, name);
                return;
            case 1:
                visibilityCallback.showView(chatConfiguration, activity);
                return;
            default:
                return;
        }
    }
}
