/*
 * Handles the reply to the change-vintage request that VintageSaveCallback sends after a new
 * vintage has been created. It reads the progress bar, user vintage and activity from that parent
 * callback. The parent must therefore keep them set until the reply arrives. On any HTTP reply it
 * hides the bar, posts an update event and finishes the activity. Only a successful reply also
 * queues the unsent review and the drinking-window job and opens details. A network failure only
 * hides the bar and finishes.
 */
package app.navigation;

import android.view.View;

import app.events.UserVintagesUpdatedEvent;
import app.jobs.UpdateDrinkingWindowJob;
import app.util2.AnalyticsSource;
import app.util2.VintageDetailsIntentBuilder;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.workers.AddReviewWorker;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import com.birbit.android.jobqueue.JobManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChangeVintageCallback implements Callback<UserVintageBackend> {
    /**
     * Source of the bar, vintage and activity used below; bar may be null.
     */
    public final VintageSaveCallback parent;
    /**
     * Supplied by the parent so that this callback does not look it up again.
     */
    public final JobManager jobManager;

    public ChangeVintageCallback(VintageSaveCallback vintageSaveCallback, JobManager jobManager) {
        this.parent = vintageSaveCallback;
        this.jobManager = jobManager;
    }

    @Override
    public void onResponse(Call<UserVintageBackend> apiCall, Response<UserVintageBackend> apiResponse) {
        int defaultValue = AddVintageHelper.DEFAULT_VALUE;
        if (this.parent.bar != null) {
            this.parent.bar.setVisibility(View.GONE);
        }
        // The event is posted before the success check, so listeners refresh even on an error
        // status.
        EventBus.getDefault().post(new UserVintagesUpdatedEvent(Collections.singletonList(this.parent.vintage)));
        if (apiResponse.isSuccessful()) {
            Review localReview = this.parent.vintage.getLocal_review();
            if (localReview != null) {
                // Only a review with no id yet is queued, which avoids re-sending a review that
                // the server already has.
                if (localReview.getId() == null) AddReviewWorker.enqueue(this.parent.activity, this.parent.vintage, localReview);
            }
            if (this.parent.vintage.getDrinkingWindow() != null) {
                this.jobManager.addJobInBackground(new UpdateDrinkingWindowJob(this.parent.vintage));
            }
            VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(this.parent.activity);
            builder.setUserVintage(this.parent.vintage);
            builder.fromScreen = AnalyticsSource.NON_MATCHED_SEARCH;
            builder.start();
        }
        // Runs for error codes too, so the screen closes whether or not details was opened.
        this.parent.activity.supportFinishAfterTransition();
    }

    @Override
    public void onFailure(Call<UserVintageBackend> apiCall, Throwable th) {
        int defaultValue = AddVintageHelper.DEFAULT_VALUE;
        if (this.parent.bar != null) {
            this.parent.bar.setVisibility(View.GONE);
        }
        // No event is posted on a network failure, only the bar is hidden and the screen closed.
        this.parent.activity.supportFinishAfterTransition();
    }
}
