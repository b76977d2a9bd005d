/*
 * Runs one deferred task on a stored target, chosen by the int passed to the constructor. Each
 * case casts the target to the type that case expects, so the object and kind must be paired to
 * match or run throws ClassCastException. Kinds 0 to 5 each name a case, and any other value falls
 * to the default, which treats the target as a OneVintageBinder. The tasks move a bottom sheet,
 * clear a loading flag, reload vintage details, cycle a color, redraw a view or refresh an
 * adapter.
 */
package app.browse;

import android.content.res.Resources;
import android.util.Log;

import com.soltator.MyApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.BubblesGameTextureView;
import com.soltator.views.KenBurnsButton;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;

import app.winery.SearchResultsAdapter;
import listeners.SearchListener;
import adventure.binders.OneVintageBinder;
import adapter.DataBinder;

import java.util.concurrent.RejectedExecutionException;

public final class DispatchRunnable implements Runnable {
    /**
     * Held as a plain Object and cast only inside run, so the cast for the chosen kind is where a
     * mismatch shows up.
     */
    public final Object target;
    // Selects which deferred task runs on the target.
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                UserPreferenceActivity userPreferenceActivity = (UserPreferenceActivity) this.target;
                // Moves the sheet to the first chip in the group.
                userPreferenceActivity.binding.sheetBehavior.moveTo(userPreferenceActivity.chipGroup.getChildAt(0));
                return;
            case 1:
                ((SearchResultsAdapter) ((SearchListener) this.target).fragment.adapter).setLoading(false);
                return;
            case 2:
                VintageDetailsViewModel vintageDetailsViewModel = (VintageDetailsViewModel) this.target;
                Vintage vintage = vintageDetailsViewModel.vintage;
                // Fetching details and counting down the latch both need a vintage id, so they are
                // skipped when no vintage is set.
                if (vintage != null) {
                    vintageDetailsViewModel.fetchVintageDetails(vintage.getId());
                    vintageDetailsViewModel.loadLatch.countDown();
                }
                // loadAll runs whether or not the vintage was null, and the vintage is read again
                // from the view model here.
                try {
                    Resources resources = MyApplication.getInstance().getResources();
                    vintageDetailsViewModel.loadAll(resources, vintageDetailsViewModel.vintage, true);
                    return;
                } catch (RejectedExecutionException e) {
                    // A RejectedExecutionException from loadAll is logged as a warning under the
                    // view model's tag, and the task ends without rethrowing.
                    Log.w("VintageDetailsViewModel", "RejectedExecutionException", e);
                    return;
                }
            case 3:
                ((BubblesGameTextureView) this.target).cycleColor();
                return;
            case 4:
                ((KenBurnsButton) this.target).invalidate();
                return;
            case 5:
                ((WineAdventureChapterFragment) this.target).recyclerView.getAdapter().notifyDataSetChanged();
                return;
            default:
                // Any kind above 5 ends up here, for example kind 6 or 99.
                DataBinder binder = (OneVintageBinder) this.target;
                int i2 = OneVintageBinder.DEFAULT_VALUE;
                binder.notifyAllChanged();
                return;
        }
    }

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
