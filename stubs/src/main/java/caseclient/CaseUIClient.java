package caseclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.caseui.CaseUIListener;
import auth.Credential;
import chains.Chain;
import com.salesforce.android.cases.ui.CaseUIConfiguration;
import com.salesforce.android.cases.ui.internal.features.caselist.CaseListActivity;

/**
 * Stand-in for the cases UI of the service SDK (not served; no cases server): the cases UI client: attached to an activity it opens the case list; closing it lets go of the activity.
 */
public final class CaseUIClient implements CaseUIListener {
    public final Context context;
    public final CaseUIConfiguration configuration;
    public final Credential credential;
    public final Chain pipeline;
    public Activity activity;

    public CaseUIClient(Context context, CaseUIConfiguration configuration, Credential credential, Chain pipeline) {
        this.context = context;
        this.configuration = configuration;
        this.credential = credential;
        this.pipeline = pipeline;
    }

    @Override
    public void attach(Activity activity) {
        this.activity = activity;
        activity.startActivity(new Intent(activity, CaseListActivity.class));
    }

    @Override
    public void close() {
        activity = null;
    }
}
