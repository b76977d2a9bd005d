/*
 * Binds a band that shows a list of vintages in a nested RecyclerView. The nested adapter is
 * cleared first. When the band has vintages, a new VintageAdapter is built from them, the band's
 * offer flag, the host and the promoter. Otherwise a loading view is shown. Once the band's call
 * is complete, the loading view is hidden even when no vintages arrived.
 */
package adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.TopListBand;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.wine_adventure.R;

import java.util.List;

import adventure.ChapterAdapter;
import app.adapters.VintageAdapter;
import app.feedback.PriceChangeListener;
import app.util2.AnalyticsSource;

public final class TopListBinder extends ContextualBinder
{
    public TopListBinder(final ChapterAdapter chapterAdapter, final Context context, final FragmentManager fragmentManager, final AnalyticsSource analyticsSource, final PriceChangeListener priceChangeListener) {
        super(chapterAdapter, context, fragmentManager, analyticsSource, priceChangeListener);
    }

    @Override
    public final void bindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final TopListViewHolder topListViewHolder = (TopListViewHolder)viewHolder;
        final TopListBand topListBand = (TopListBand)this.getItem(n);
        // Clearing first means that a null or empty list shows no cards left over from the item
        // this holder showed before.
        topListViewHolder.recyclerView.setAdapter(null);
        final List<VintageBackend> vintageBackendList = topListBand.vintageBackendList;
        if (vintageBackendList != null && !vintageBackendList.isEmpty()) {
            topListViewHolder.loadingView.setVisibility(View.GONE);
            // The context is cast to FragmentActivity, so the binder must be built with an
            // activity context of that type.
            final VintageAdapter vintageAdapter = new VintageAdapter((FragmentActivity)this.context, topListBand.vintageBackendList, topListBand.isOffer, this.host, super.promoter);
            topListViewHolder.recyclerView.setAdapter((RecyclerView.Adapter)vintageAdapter);
        }
        else {
            topListViewHolder.loadingView.setVisibility(View.VISIBLE);
        }
        // Checked after the list, so a finished call with no results shows an empty band instead
        // of a loading view.
        if (topListBand.callComplete) {
            topListViewHolder.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final ViewGroup viewGroup) {
        return new TopListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.top_list_band_binder_item, viewGroup, false));
    }
    
    public static final class TopListViewHolder extends RecyclerView.ViewHolder
    {
        public final View loadingView;
        public final RecyclerView recyclerView;
        
        public TopListViewHolder(final View itemView) {
            super(itemView);
            this.recyclerView = (RecyclerView)itemView.findViewById(R.id.top_list_recycler_view);
            this.loadingView = itemView.findViewById(R.id.wine_card_loading);
        }
    }
}
