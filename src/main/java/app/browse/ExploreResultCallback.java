package app.browse;

import com.soltator.marketsection.activities.PageDetailBaseActivity;
import com.soltator.restmanager.vivinomodels.ExploreResult;

import app.dispatch3.IndexedTask;

import java.util.concurrent.Executors;

/**
 * Handles explore results; failures are ignored and only a non-empty match list is processed.
 */
public final class ExploreResultCallback implements w20.d_2<ExploreResult> {
    public final PageDetailBaseActivity activity;

    public ExploreResultCallback(final PageDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void l(final w20.b_2<ExploreResult> call, final Throwable error) {
    }

    @Override
    public final void w(final w20.b_2<ExploreResult> call, final w20.y_2<ExploreResult> response) {
        if (!response.a()) {
            return;
        }
        final ExploreResult exploreResult = response.b;
        // A null body, null matches or an empty list means there is nothing to process.
        if (exploreResult == null || exploreResult.matches == null || exploreResult.matches.isEmpty()) {
            return;
        }
        // The results are handled off the main thread on a fresh single-thread executor.
        Executors.newSingleThreadExecutor().execute(new IndexedTask(17, this, exploreResult));
    }
}
