/*
 * Takes an explore result for a page detail screen. When the result holds at least one match, it
 * hands the result to an IndexedTask on a new single-thread executor. Failures, error statuses,
 * null bodies and empty match lists are dropped without any feedback.
 */
package app.browse;

import com.soltator.marketsection.activities.PageDetailBaseActivity;
import com.soltator.restmanager.vivinomodels.ExploreResult;

import app.dispatch3.IndexedTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExploreResultCallback implements retrofit2.Callback<ExploreResult> {
    public final PageDetailBaseActivity activity;

    public ExploreResultCallback(final PageDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(final retrofit2.Call<ExploreResult> call, final Throwable error) {
    }

    @Override
    public final void onResponse(final retrofit2.Call<ExploreResult> call, final retrofit2.Response<ExploreResult> response) {
        if (!response.isSuccessful()) {
            return;
        }
        final ExploreResult exploreResult = response.body();
        if (exploreResult == null || exploreResult.matches == null || exploreResult.matches.isEmpty()) {
            return;
        }
        // Each response gets a fresh executor. Calling shutdown() right after execute() still lets
        // the queued task finish, and then the thread ends instead of waiting for more work.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new IndexedTask(17, this, exploreResult));
        executor.shutdown();
    }
}
