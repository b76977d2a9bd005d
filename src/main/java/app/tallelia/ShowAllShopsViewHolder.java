/*
 * Row holder for the entry that offers all online shops. Construction loads the market settings,
 * decides once whether the not-available note and the show-all button appear, and wires the button
 * to an ActionClickListener with code 14, this holder and the adapter.
 */
package app.tallelia;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.TalleLiaActivity;
import com.soltator.databasemanager.vivinomodels.MarketSettings;

import app.feedback.MarketSettingsLoader;
import app.listeners.ActionClickListener;
import app.util2.SettingsStore;

import soltator.web.app.R;

public final class ShowAllShopsViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public ShowAllShopsViewHolder(final ViewGroup parent,
                                  final TalleLiaActivity.TalleLiaAdapter adapter,
                                  final SettingsStore settingsStore) {
        super(android.support.v4.media.ViewHelper.inflate(parent, R.layout.buying_option_show_all_online_shops, parent, false));

        final View vintageNotAvailableOnSoltator = itemView.findViewById(R.id.vintage_not_available_on_soltator);

        final View showAllOnlineShops = itemView.findViewById(R.id.show_external_shops);

        MarketSettings marketSettings = MarketSettingsLoader.loadMarketSettings();
        // && binds tighter than ||: the views show when the market has neither vc nor deals, or
        // when hide_redirect_ppc_prices (default 0) is not 1; has_vc true with flag 1 hides both.
        if (!marketSettings.getHas_vc() && !marketSettings.getHas_deals() ||
                settingsStore.getIntOr(0, "hide_redirect_ppc_prices").intValue() != 1) {

            // The note shows only when the activity's vcItems list is empty.
            vintageNotAvailableOnSoltator.setVisibility(adapter.activity.vcItems.size() == 0 ? View.VISIBLE : View.GONE);
            showAllOnlineShops.setVisibility(View.VISIBLE);

        } else {

            vintageNotAvailableOnSoltator.setVisibility(View.GONE);
            showAllOnlineShops.setVisibility(View.GONE);

        }

        // The listener is attached even when the button is hidden.
        showAllOnlineShops.setOnClickListener(new ActionClickListener(14, this, adapter));
    }
}
