/*
 * Finishes a wine change once the server answers the vintage request. On every outcome it hides
 * the activity's progress, clears its pending call and closes the activity. Only a successful
 * response with a body does more. In that case the returned vintage is saved locally and given a
 * wine id if it lacks one. The user vintage is then pointed at it, a background job is queued with
 * the updated user vintage, and its local corrections are dropped. Half a second later the edit
 * screen is opened.
 */
package com.soltator.usercorrections.activities;

import android.content.Intent;
import android.os.Handler;

import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.util2.VintageUtils;
import app.jobs.ChangeUserVintageVintageJob;

import retrofit2.Callback;
import retrofit2.Response;

public final class ChangeWineConfirmationCallback implements Callback<VintageBackend> {
    public final ChangeWineConfirmationActivity activity;

    public ChangeWineConfirmationCallback(ChangeWineConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(retrofit2.Call<VintageBackend> call, Throwable throwable) {
        activity.dismissProgress();
        // The pending call reference is cleared on failure too, so the activity no longer holds a
        // finished call.
        activity.vintageCall = null;
        activity.supportFinishAfterTransition();
    }

    @Override
    public final void onResponse(retrofit2.Call<VintageBackend> call, Response<VintageBackend> response) {
        this.activity.dismissProgress();
        this.activity.vintageCall = null;
        if (response.isSuccessful() && response.body() != null) {
            VintageBackend backend = response.body();
            VintageUtils.saveVintage(backend, false);
            // When the response carries no wine object, the wine id comes from the activity's
            // current vintage's local wine, and the saved row is updated with it.
            if (backend.wine == null) {
                backend.setWine_id(this.activity.vintage.getLocal_wine().getId());
                backend.update();
            }
            this.activity.userVintage.setLocal_vintage(backend);
            this.activity.jobManager.addJobInBackground(new ChangeUserVintageVintageJob(this.activity.userVintage));
            if (this.activity.userVintage.getLocal_corrections() != null) {
                // The local id is read before the corrections are deleted and set back afterwards,
                // so the update() below still writes the same user vintage row.
                Long localId = this.activity.userVintage.getLocal_id();
                this.activity.userVintage.getLocal_corrections().delete();
                this.activity.userVintage.setLocal_id(localId);
            }
            this.activity.userVintage.update();
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Intent intent = new Intent(activity, EditWineActivity.class);
                    intent.putExtra("arg_wine_changed", true);
                    intent.putExtra("arg_close", true);
                    intent.putExtra("FROM_SEARCH", activity.fromSearch);
                    activity.startActivity(intent);
                }
            }, 500L);
        }

        // Reached on every response path, including unsuccessful responses and null bodies, which
        // only dismiss and close.
        this.activity.supportFinishAfterTransition();
    }
}
