/*
 * Gives VintageBinderBase bands a market-section row. createViewHolder inflates the shared band
 * layout, sets up the inner list and binds it with a fresh MarketSectionBinder that reads this
 * object's MarketSectionContent getters. The inner list is fed by dealsAdapter through getAdapter.
 * Later binds go through bindViewHolder to the bindContent hook. The footer, image-click and
 * featured getters are final and report no footer, no click handler and not featured. The
 * remaining getters return null or 0 by default, for subclasses to override.
 */
package app.base;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterGroup;

import app.feedback.MarketSectionBinder;
import app.ui.VintageListAdapter;

import com.soltator.marketsection.R;
import com.soltator.views.BubblesTextureView;

public abstract class BaseMarketBand extends VintageBinderBase implements MarketSectionBinder.MarketSectionContent
{
    public BaseMarketBand(AdapterGroup adapter)
    {
        super(adapter);
    }

    @Override
    public MarketSectionBinder.MarketSectionViewHolder createViewHolder(ViewGroup viewGroup)
    {
        // The binder is a local variable and is not kept. Only this new holder is bound by it;
        // later binds go to bindContent instead.
        final MarketSectionBinder viewBinder = new MarketSectionBinder(this);

        MarketSectionBinder.MarketSectionViewHolder viewHolder = new MarketSectionBinder.MarketSectionViewHolder(LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.market_band_base_layout, viewGroup, false));

        // Disables nested scrolling so the outer list keeps scroll gestures. Fixed size means
        // content changes do not resize the inner list.
        viewHolder.recyclerView.setNestedScrollingEnabled(false);
        viewHolder.recyclerView.setHasFixedSize(true);
        viewBinder.bind(viewHolder);

        return viewHolder;
    }

    @Override
    public VintageListAdapter getAdapter()
    {
        return dealsAdapter;
    }

    /**
     * Hook that runs on every bind. It is empty here, so by default a rebind changes nothing in
     * the row.
     */
    public void bindContent()
    {
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        MarketSectionBinder.MarketSectionViewHolder holder = (MarketSectionBinder.MarketSectionViewHolder) viewHolder;

        bindContent();
    }

    @Override
    public final String getFooterText()
    {
        return null;
    }

    @Override
    public final View.OnClickListener getFooterClickListener(ImageView view)
    {
        return null;
    }

    @Override
    public int getBackgroundResId()
    {
        return 0;
    }

    @Override
    public Uri getBackgroundImageUri()
    {
        return null;
    }

    @Override
    public int getProfileImageRes()
    {
        return 0;
    }

    @Override
    public Uri getProfileImageUri()
    {
        return null;
    }

    @Override
    public final View.OnClickListener getImageClickListener(ImageView img)
    {
        return null;
    }

    @Override
    public final boolean isFeatured()
    {
        return false;
    }

    @Override
    public String getSubtitle()
    {
        return null;
    }

    @Override
    public BubblesTextureView.Scheme getScheme()
    {
        return null;
    }

    @Override
    public int getSchemeResId()
    {
        return 0;
    }
}
