package market.bands;

import androidx.fragment.app.FragmentActivity;

import adapter.EnumBinderAdapter;
import app.base.AbstractMarketBand;
import app.feedback.MarketSectionBinder;
import app.ui.VintageListAdapter;

/**
 * A market band that loads its wines itself for the screen it is shown on; each load yields one
 * BandItem holding the list of wines.
 */
public abstract class ActivityBand extends AbstractMarketBand<ActivityBand.BandItem> {
    public final FragmentActivity activity;

    public ActivityBand(EnumBinderAdapter adapter, FragmentActivity activity) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(MarketSectionBinder.MarketSectionViewHolder holder, int position) {
        // The band's list shows the wines its load found.
        vintageListAdapter = getItem(position).adapter;
        viewBinder.bind(holder);
    }

    /** These bands show their title alone. */
    @Override
    public String getSubtitle() {
        return null;
    }

    /** The wines a load found, ready to show in the band. */
    public static final class BandItem {
        public final VintageListAdapter adapter;

        public BandItem(VintageListAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
