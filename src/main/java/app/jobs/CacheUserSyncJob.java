/*
 * Refreshes the signed-in user's profile and roles from the server and signals when that is done.
 * onRun fetches the user, saves it through UserSession and, when a body came back, updates user
 * analysis; then it fetches roles by user id and saves them. SettingsSyncListener.syncPaused is
 * held true for the whole run, and the finally block posts SyncCompletedEvent and clears the flag
 * whether or not the calls succeed. submitSyncTask is a separate path that hands a DeferredAction,
 * built with the job manager, to a one-off executor.
 */
package app.jobs;

import android.content.Context;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.startup.AnalysisInitializer;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.events.SyncCompletedEvent;
import app.network3.UserSession;
import app.prefs.SettingsSyncListener;
import app.social.UserUtils;
import app.ui.view.DeferredAction;
import net.ellazo.PlaceApi;
import dagger.hilt.android.EntryPointAccessors;

public final class CacheUserSyncJob extends BaseApiJob {
    public static String cachedUserTag;

    public CacheUserSyncJob() {
        super(10, "queue1");
    }

    /**
     * Runs a DeferredAction on a new single-thread executor; without a progress bar the completion
     * event is posted at once, without waiting for the task.
     */
    public static void submitSyncTask(final Context context, final boolean showProgressbar) {
        final PlaceApi placeApi = (PlaceApi) EntryPointAccessors.fromApplication(context.getApplicationContext(), PlaceApi.class);
        final com.birbit.android.jobqueue.JobManager syncComponent = placeApi.getJobManager();
        final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        final DeferredAction syncRunnable = new DeferredAction(1, syncComponent, showProgressbar);
        singleThreadExecutor.execute(syncRunnable);
        // shutdown only stops new submissions; the task already handed over still runs, and the
        // thread ends after it.
        singleThreadExecutor.shutdown();
        if (!showProgressbar) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new SyncCompletedEvent());
        }
    }

    @Override
    public final void onRun() {
        // Raised before any network call, so the flag covers both requests; only the finally block
        // lowers it.
        SettingsSyncListener.syncPaused = (1 != 0);
        try {
            final retrofit2.Response userResponse = UserSession.getRestInterface().getUser(null).execute();
            if (userResponse.isSuccessful()) {
                UserSession.saveUserProfile((UserBackend) userResponse.body());
                Context context;
                // When the job carries no application context, the application singleton is used
                // instead.
                if ((context = getApplicationContext()) == null) {
                    context = CoreApplication.instance;
                }
                if (userResponse.body() != null) {
                    new AnalysisInitializer().updateUserAnalysis(context);
                }
            }
            // The roles request runs even when the user request returned an error status.
            final retrofit2.Response rolesResponse = UserSession.getRestInterface().getUserRoles(CoreApplication.getUserId()).execute();
            if (rolesResponse.isSuccessful()) {
                UserUtils.saveUserRoles((List) rolesResponse.body());
            }
        }
        catch (IOException ex) {}
        finally {
            org.greenrobot.eventbus.EventBus.getDefault().post(new SyncCompletedEvent());
            SettingsSyncListener.syncPaused = false;
        }
    }
}
