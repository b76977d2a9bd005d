/*
 * Binds a headed band of vintages. Each bind first resets the holder to its filled look: nested
 * adapter cleared, card items and bubbles visible, and a 16 dp top margin on the container. If the
 * band has no vintages, it switches to a loading look that hides the card items and bubbles and
 * removes the margin. The headline is always set, a completed call hides the loading view, and the
 * edited layout params are written back to the container last.
 */
package adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.ViewUtils;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.models.WineBand;

import java.util.List;

import adventure.ChapterAdapter;
import app.adapters.VintageAdapter;
import app.feedback.PriceChangeListener;
import app.util2.AnalyticsSource;

public final class WineBandBinder extends ContextualBinder
{
    public WineBandBinder(final ChapterAdapter chapterAdapter, final Context context, final FragmentManager fragmentManager, final AnalyticsSource analyticsSource, final PriceChangeListener priceChangeListener) {
        super(chapterAdapter, context, fragmentManager, analyticsSource, priceChangeListener);
    }

    @Override
    public final void bindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final WineBandViewHolder wineBandViewHolder = (WineBandViewHolder)viewHolder;
        final WineBand wineBand = (WineBand)this.getItem(n);
        wineBandViewHolder.recyclerView.setAdapter(null);
        wineBandViewHolder.cardItems.setVisibility(View.VISIBLE);
        wineBandViewHolder.bubblesView.setVisibility(View.VISIBLE);
        // The cast requires the container's parent to be a FrameLayout. The params object is
        // edited in place here and in the empty branch, and applied only at the end.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)wineBandViewHolder.bandContainer.getLayoutParams();
        // The margin is set for the filled look and reset to zero below for empty bands, so a
        // reused holder never keeps the spacing of the other state.
        layoutParams.setMargins(0, (int)ViewUtils.dipToPixelNew(this.context, 16.0f), 0, 0);
        final List<VintageBackend> vintageBackendList = wineBand.vintageBackendList;
        if (vintageBackendList != null && !vintageBackendList.isEmpty()) {
            wineBandViewHolder.loadingView.setVisibility(View.GONE);
            final VintageAdapter vintageAdapter = new VintageAdapter((FragmentActivity)this.context, wineBand.vintageBackendList, false, this.host, super.promoter);
            wineBandViewHolder.recyclerView.setAdapter((RecyclerView.Adapter)vintageAdapter);
        }
        else {
            wineBandViewHolder.loadingView.setVisibility(View.VISIBLE);
            wineBandViewHolder.cardItems.setVisibility(View.GONE);
            wineBandViewHolder.bubblesView.setVisibility(View.GONE);
            layoutParams.setMargins(0, 0, 0, 0);
        }
        wineBandViewHolder.headingView.setText((CharSequence)wineBand.headline);
        // Because this runs after the branch, a finished call with no vintages leaves only the
        // headline, with no cards, no bubbles and no top margin.
        if (wineBand.callComplete) {
            wineBandViewHolder.loadingView.setVisibility(View.GONE);
        }
        // setLayoutParams is what makes the margin change take effect in a new layout, since
        // editing the params object alone does not request one.
        wineBandViewHolder.bandContainer.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final ViewGroup viewGroup) {
        return new WineBandViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wine_band_binder_item, viewGroup, false));
    }
    
    public static final class WineBandViewHolder extends RecyclerView.ViewHolder
    {
        public ConstraintLayout bandContainer;
        public final View bubblesView;
        /**
         * A ConstraintLayout Group, so a single visibility call shows or hides every view it
         * references.
         */
        public Group cardItems;
        public final TextView headingView;
        public final View loadingView;
        public final RecyclerView recyclerView;
        
        public WineBandViewHolder(final View view) {
            super(view);
            this.headingView = (TextView)view.findViewById(R.id.heading);
            this.recyclerView = (RecyclerView)view.findViewById(R.id.wine_band_recycler_view);
            this.loadingView = view.findViewById(R.id.wine_card_loading);
            this.bandContainer = (ConstraintLayout)view.findViewById(R.id.band_container);
            this.cardItems = (Group)view.findViewById(R.id.card_items);
            this.bubblesView = view.findViewById(R.id.bubbles);
        }
    }
}
