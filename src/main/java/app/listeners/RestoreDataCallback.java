/*
 * Ends a performance trace for a restore-data request. When the server answers with restoreData
 * true, it rebuilds the local database and opens the splash screen. The trace is stopped on every
 * outcome, but only a failed call gets a status attribute. On a restore, a preference flag is set
 * to false, and tables are copied to temporary tables before all data is deleted and restored from
 * them. Then the splash screen opens and this activity finishes.
 */
package app.listeners;

import com.google.firebase.perf.metrics.Trace;
import com.soltator.activities.MainTabActivity;
import com.soltator.jsonModels.Instruct;

import app.core.DatabaseHelper;
import app.util2.UserUtils;
import analytics.Analytics;

public final class RestoreDataCallback implements retrofit2.Callback<Instruct> {
    public final MainTabActivity activity;
    public final Trace trace;

    public RestoreDataCallback(final MainTabActivity activity, final Trace trace) {
        this.activity = activity;
        this.trace = trace;
    }

    @Override
    public void onFailure(final retrofit2.Call<Instruct> call, final Throwable t) {
        this.trace.putAttribute("status", "onFailure");
        this.trace.stop();
    }

    @Override
    public void onResponse(final retrofit2.Call<Instruct> call, final retrofit2.Response<Instruct> response) {
        // Stopped before the body is checked, so an error response or a false flag still ends the
        // trace.
        this.trace.stop();
        final Instruct instruct = response.body();
        if (response.isSuccessful()){
            if (instruct != null){

                Analytics.getInstance().setCustomKey("restore data", Boolean.toString(instruct.getRestoreData()));

                if (instruct.getRestoreData()){

                    this.activity.preferences.edit().putBoolean("kill_switch_2022.42.0", false).apply();

                    // The copy has to come before deleteAllData, since the restore step reads from
                    // those temporary tables.
                    DatabaseHelper.createTempTables(DatabaseHelper.getInstance().database);
                    DatabaseHelper.deleteAllData();
                    DatabaseHelper.restoreFromTempTables(DatabaseHelper.getInstance().database);
                    UserUtils.openSplash(this.activity);
                    this.activity.finish();
                }
            }
        }
    }
}
