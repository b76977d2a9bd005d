/*
 * Connects a chat client once client settings arrive and passes the resulting presenter to a
 * result handler. onConfigured derives two strings, from requestCode and from mode, and builds a
 * ClientConfig and ClientProvider from them. It registers a SalesforceFabProvider listener before
 * connecting with the activity. It then adds a ChatResultCallback to the connect task, so the
 * handler receives the Presenter on success.
 */
package listeners;

import support.ClientSettings;
import app.util4.AliasedColumnAppender;
import knowledge.ui.ClientConfig;
import knowledge.ui.ClientProvider;
import util.SqlBuilder;
import app.tasks3.TaskImpl;

import android.app.Activity;
import android.util.Log;

public final class ChatSetupCallback implements SalesforceHelper.ConfigCallback {

    public final Activity activity;

    public final SalesforceHelper.ResultCallback handler;

    /**
     * mode feeds SqlBuilder.build and requestCode feeds AliasedColumnAppender.getAccountName;
     * ActivityStartCallback passes 1 for both.
     */
    public final int mode;

    public final int requestCode;

    public ChatSetupCallback(Activity activity, int requestCode, SalesforceHelper.ResultCallback resultCallback, int entryPoint) {
        this.requestCode = requestCode;
        this.mode = entryPoint;
        this.activity = activity;
        this.handler = resultCallback;
    }

    @Override // listeners.SalesforceHelper.ConfigCallback
    public final void onConfigured(ClientSettings clientSettings) {
        String productionAgentLivePath = AliasedColumnAppender.getAccountName(requestCode);
        String eswMyHelpAutoPath = SqlBuilder.build(mode);
        ClientConfig config = new ClientConfig(clientSettings, productionAgentLivePath, eswMyHelpAutoPath);
        ClientProvider clientProvider = new ClientProvider(config);

        clientProvider.listeners.add(new SalesforceFabProvider());

        // Any Exception or Error from connecting, from the TaskImpl cast or from listener
        // registration is logged with tag "h" and swallowed. In that case the handler is never
        // called and the caller gets no failure signal.
        try {
            TaskImpl task = (TaskImpl) clientProvider.connect(this.activity);
            ChatResultCallback resultCallback = new ChatResultCallback(this.handler);
            task.addSuccessListener(resultCallback);
        } catch(Exception | Error ex) {
            Log.e("h", "Exception|Error", ex);
        }
    }
}
