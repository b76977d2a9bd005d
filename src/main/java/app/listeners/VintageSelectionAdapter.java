/*
 * A vintage list adapter for a selection screen. It passes fixed arguments to VintageListAdapter
 * and changes only how prices are bound. The shorter constructor defaults shortCheererView to
 * true.
 */
package app.listeners;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ui.VintageListAdapter;
import com.soltator.databasemanager.vivinomodels.Vintage;
import app.util2.AnalyticsSource;

import java.util.List;

public class VintageSelectionAdapter extends VintageListAdapter {
    public VintageSelectionAdapter(FragmentActivity context, List vintages, AnalyticsSource analyticsSource, FragmentManager fragmentManager) {
        this(context, vintages, analyticsSource, fragmentManager, true);
    }

    public VintageSelectionAdapter(FragmentActivity context, List vintages, AnalyticsSource analyticsSource, FragmentManager fragmentManager, boolean shortCheererView) {
        // Most parent parameters are fixed to null or false, and the vintage list goes in as the
        // eighth argument.
        super(context, null, analyticsSource, false, fragmentManager, null, null, vintages, shortCheererView, null);
    }

    @Override
    public synchronized void bindPrices(WineItemViewHolder holder, Vintage item) {
        // While a selection listener is set, price binding is skipped. Otherwise bindPrice runs
        // with the flags false and true.
        if (this.selectionListener != null)
            return;

        bindPrice(holder, item, false, true);
    }
}
