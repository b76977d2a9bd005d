package caseclient;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.caseui.CaseUIListener;
import auth.Credential;
import chains.Chain;
import com.salesforce.android.cases.ui.CaseUIConfiguration;
import com.salesforce.android.cases.ui.internal.features.caselist.CaseListActivity;
import support.CaseFormConfig;

/**
 * Stand-in for the cases UI of the service SDK (not served; no cases server): the cases UI client: attached to an activity it opens the case list and hands the list screen its presenter (LocalCaseListPresenter) as the screen is made; closing it lets go of the activity.
 */
public final class CaseUIClient implements CaseUIListener, Application.ActivityLifecycleCallbacks {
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
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        activity.getApplication().registerActivityLifecycleCallbacks(this);
        activity.startActivity(new Intent(activity, CaseListActivity.class));
    }

    @Override
    public void close() {
        if (activity != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
        activity = null;
    }

    /** The case list screen is about to be made: its controller gets the presenter, which loads the list once the screen's views exist. */
    @Override
    public void onActivityPreCreated(Activity created, Bundle savedInstanceState) {
        if (created instanceof CaseListActivity) {
            ((CaseListActivity) created).controller.presenter =
                    new LocalCaseListPresenter((CaseListActivity) created, (CaseFormConfig) configuration.settings);
        }
    }

    @Override
    public void onActivityCreated(Activity created, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity started) {
    }

    @Override
    public void onActivityResumed(Activity resumed) {
    }

    @Override
    public void onActivityPaused(Activity paused) {
    }

    @Override
    public void onActivityStopped(Activity stopped) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
    }
}
