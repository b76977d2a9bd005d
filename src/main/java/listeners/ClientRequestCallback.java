package listeners;

import android.app.Activity;

import support.Request;
import app.paging.StringPageRequest;
import app.tasks3.Task;

/**
 * When the Request is ready, runs the paged request stored in the holder and then opens chat for
 * the result.
 */
public final class ClientRequestCallback implements Task.SuccessListener {
    public final SalesforceHelper.RequestHolder holder;

    public ClientRequestCallback(SalesforceHelper.RequestHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Task task, Object obj) {
        SalesforceHelper.RequestHolder holder = this.holder;
        Request request = (Request) obj;
        // The holder is expected to be this concrete type carrying the page request in b and the
        // activity in c; any other holder throws ClassCastException.
        com.facebook.appevents.codeless.b_2 pending = (com.facebook.appevents.codeless.b_2) holder;
        StringPageRequest pageRequest = (StringPageRequest) pending.b;
        Activity activity = (Activity) pending.c;
        request.loadDetails(pageRequest).addSuccessListener(new ActivityStartCallback(activity));
    }
}
