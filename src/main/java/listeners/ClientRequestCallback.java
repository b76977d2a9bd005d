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
        // The holder is expected to be this concrete type carrying the page request and the
        // activity; any other holder throws ClassCastException.
        com.facebook.appevents.codeless.PendingArticleRequest pending = (com.facebook.appevents.codeless.PendingArticleRequest) holder;
        StringPageRequest pageRequest = (StringPageRequest) pending.pageRequest;
        Activity activity = (Activity) pending.activity;
        request.loadDetails(pageRequest).addSuccessListener(new ActivityStartCallback(activity));
    }
}
