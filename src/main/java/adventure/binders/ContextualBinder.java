/*
 * Abstract base for list binders that adds a PriceChangeListener to the shared ListBinderAdapter
 * state; subclasses can pass it on to the adapters they build for nested lists.
 */
package adventure.binders;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import adventure.ChapterAdapter;
import app.feedback.PriceChangeListener;
import app.util2.AnalyticsSource;

public abstract class ContextualBinder<T extends RecyclerView.ViewHolder> extends ListBinderAdapter<T> {
    /**
     * Given to nested adapters: as the VintageAdapter argument in ExploreBandBinder and as
     * vintageSelectionListener in ExploreShowDetailBinder.
     */
    public final PriceChangeListener promoter;

    public ContextualBinder(ChapterAdapter itemListener, Context applicationContext
            , FragmentManager fragmentManager, AnalyticsSource host, PriceChangeListener promoter) {
        super(itemListener, applicationContext, fragmentManager, host);
        this.promoter = promoter;
    }
}
