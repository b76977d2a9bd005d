package handlers;

import android.app.Activity;

import listeners.SalesforceHelper;

/**
 * Keeps what the pre-chat form needs once its case fields are ready: the activity the chat opens
 * over, the callback that shows the chat (or the case form) and the order the chat is about.
 */
public final class ChatFormHandler {
    public final Activity activity;
    public final SalesforceHelper.VisibilityCallback visibilityCallback;
    public final String orderId;

    public ChatFormHandler(Activity activity, SalesforceHelper.VisibilityCallback visibilityCallback, String orderId) {
        this.activity = activity;
        this.visibilityCallback = visibilityCallback;
        this.orderId = orderId;
    }
}
