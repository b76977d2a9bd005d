/*
 * When a task yields a WineInfo, wraps it with the activity in an ExplorerAdapter. It then starts
 * chat setup through SalesforceHelper.configureLocale with request code 1 and entry point 1, and
 * that setup later hands the connected presenter to the adapter.
 */
package listeners;

import android.app.Activity;

import app.handlers.ExplorerAdapter;
import app.model.WineInfo;
import app.tasks3.Task;

public final class ActivityStartCallback implements Task.SuccessListener {
    public final Activity activity;

    public ActivityStartCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Task task, Object obj) {
        WineInfo wineInfo = (WineInfo) obj;
        ExplorerAdapter actionHandler = new ExplorerAdapter(this.activity, wineInfo);
        SalesforceHelper.configureLocale(new ChatSetupCallback(this.activity, 1, actionHandler, 1));
    }
}
