/*
 * Gives BandAdapter-based market bands a common market-section row. createViewHolder inflates the
 * shared band layout, wraps it in a MarketSectionViewHolder, sets up its inner list and binds it
 * with a MarketSectionBinder that reads content back through this object's MarketSectionContent
 * getters. The binder is kept in viewBinder so bindViewHolder can rebind later holders with it,
 * which means bindViewHolder relies on createViewHolder having run first. Subclasses supply
 * vintageListAdapter, which getAdapter returns, and override the getters they need; the defaults
 * here give no subtitle, footer, background, profile image or scheme.
 */
package app.base;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import adapter.EnumBinderAdapter;
import app.feedback.MarketSectionBinder;
import app.ui.VintageListAdapter;

import com.soltator.CoreApplication;
import com.soltator.marketsection.R;
import com.soltator.views.BubblesTextureView;

import market.bands.RecommendedForYouBand;

/**
 * Shared base for market bands that are driven by a VintageListAdapter kept in vintageListAdapter. Almost
 * every content getter returns null or 0 here.
 */
public abstract class AbstractMarketBand<T> extends BandAdapter<T, MarketSectionBinder.MarketSectionViewHolder> implements MarketSectionBinder.MarketSectionContent
{
    public VintageListAdapter vintageListAdapter;
    public MarketSectionBinder viewBinder;

    public AbstractMarketBand(EnumBinderAdapter adapter)
    {
        super(adapter);
    }

    @Override public MarketSectionBinder.MarketSectionViewHolder createViewHolder(ViewGroup viewGroup)
    {
        // A new binder is made for each created holder and replaces the previous one, so
        // bindViewHolder uses the binder from the most recent creation.
        viewBinder = new MarketSectionBinder(this);

        View inflatedView = inflateView(viewGroup, R.layout.market_band_base_layout);

        CoreApplication app = CoreApplication.instance;

        MarketSectionBinder.MarketSectionViewHolder view = new MarketSectionBinder.MarketSectionViewHolder(inflatedView);
        // Nested scrolling is turned off so the inner list does not claim scroll gestures from the
        // outer list. Fixed size tells RecyclerView that changes to the list's contents do not
        // change the list's own size.
        view.recyclerView.setNestedScrollingEnabled(false);
        view.recyclerView.setHasFixedSize(true);
        viewBinder.bind(view);

        return view;
    }

    @Override public void bindViewHolder(MarketSectionBinder.MarketSectionViewHolder holder, int position)
    {
        viewBinder.bind(holder);
    }

	/**
	 * Final, so every subclass exposes the vintageListAdapter field as it is; the result is null
	 * until that field is assigned.
	 */
	@Override public final VintageListAdapter getAdapter()
	{
		return vintageListAdapter;
	}

    @Override
    public int getSchemeResId()
    {
        return 0;
    }

    @Override
    public String getSubtitle()
    {
        return null;
    }

    @Override
    public View.OnClickListener getImageClickListener(ImageView img)
    {
        return null;
    }

    @Override
    public boolean isFeatured()
    {
        // Returns true only when the concrete band is also a RecommendedForYouBand.
        return this instanceof RecommendedForYouBand;
    }

    @Override
    public String getFooterText()
    {
        return null;
    }

    @Override
    public View.OnClickListener getFooterClickListener(ImageView view)
    {
        return null;
    }


    @Override public int getBackgroundResId()
    {
        return 0;
    }

    @Override public Uri getBackgroundImageUri()
    {
        return null;
    }

    @Override public int getProfileImageRes()
    {
        return 0;
    }

    @Override public Uri getProfileImageUri()
    {
        return null;
    }
    @Override
    public BubblesTextureView.Scheme getScheme()
    {
        return null;
    }
}
