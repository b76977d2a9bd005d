/*
 * Starts a background load for each explore item the first time it is bound. bindViewHolder
 * records the item's localUniqueId in the requested set. For an id not seen before, it runs a
 * TaskRunnable carrying this binder, the item and the holder on a fresh single-thread executor.
 * The holder binds no views itself. The itemListener kept here is separate from the ChapterAdapter
 * passed to the superclass.
 */
package adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.Explore;
import com.soltator.wine_adventure.R;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adventure.ChapterAdapter;
import app.dispatch2.TaskRunnable;
import app.feedback.PriceChangeListener;
import app.util2.AnalyticsSource;

public final class ExploreBinder extends ContextualBinder {
    public final ChapterAdapter.ItemListener itemListener;
    /**
     * Ids of items whose load has been dispatched; entries are only added, never removed here, so
     * each id triggers at most one load for this binder's lifetime; 10 is an initial capacity, not
     * a limit.
     */
    public final HashSet requested = new HashSet(10);

    public ExploreBinder(ChapterAdapter itemListener, Context context, FragmentManager supportFragmentManager
            , AnalyticsSource adventureFragment, PriceChangeListener promoter, ChapterAdapter.ItemListener itemListener1) {
        super(itemListener, context, supportFragmentManager, adventureFragment, promoter);
        this.itemListener = itemListener1;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExploreViewHolder vh = (ExploreViewHolder) holder;
        Explore explore = (Explore) getItem(position);
        // Each explore item is loaded only once, off the main thread
        if (!requested.contains(explore.localUniqueId)) {
            // The id is recorded before dispatch, so rebinding the same item while its task is
            // still running does not start a second load.
            requested.add(explore.localUniqueId);
            // Each new item gets its own single-thread executor, shut down once its task is queued.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new TaskRunnable(9, this, explore, vh));
            // shutdown() does not cancel the queued task; it lets that task run and then lets the
            // executor's thread end instead of staying idle.
            executor.shutdown();
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_binder_item, parent, false);
        return new ExploreViewHolder(v);
    }

    public final static class ExploreViewHolder extends RecyclerView.ViewHolder {
        public ExploreViewHolder(View v) {
            super(v);
            v.findViewById(R.id.wine_card_loading);
        }

    }
}
