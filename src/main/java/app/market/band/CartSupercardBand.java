/*
 * Supplies the cart-upsell variant of SupercardBand. It fetches explore candidates for the wines
 * in the cart. It also returns the fixed label, description, subtitle and icon that
 * SupercardBand.run attaches to the vintage it chooses. SupercardBand.run calls fetchExplore once
 * and does all the filtering and adapter building itself.
 */
package app.market.band;

import androidx.fragment.app.FragmentActivity;
import app.network3.UserSession;
import androidx.fragment.app.FragmentManager;

import app.adapters.MixedIdAdapter;
import app.util2.CurrencyResolver;

import com.soltator.CoreApplication;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.ExploreResult;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

public final class CartSupercardBand extends SupercardBand {
    /**
     * Wine ids sent as the first argument of the explore request; stored as given, not copied.
     */
    public final List<Long> wineIds;

    public CartSupercardBand(SupercardBand.VintageSource vintageSource, MixedIdAdapter adapter, FragmentActivity fragmentActivity, FragmentManager fragmentManager, long wineId, List wineIds) {
        super(vintageSource, adapter, fragmentActivity, fragmentManager, wineId);
        this.wineIds = wineIds;
    }

    @Override // app.market.band.SupercardBand
    public final String getSourceLabel() {
        return "Super card a great addition to your cart";
    }

    @Override // app.market.band.SupercardBand
    public final Response<ExploreResult> fetchExplore() throws IOException {
        // execute() performs the request synchronously on the calling thread. wineId goes in as a
        // one-element list, the currency comes from CurrencyResolver, and the state comes from the
        // pref_key_state preference, which is null when unset.
        return UserSession.getRestInterface().exploreUWPP(this.wineIds, null, null, null, null, null, Collections.singletonList(this.wineId), null, null, null, null, null, CurrencyResolver.resolveCurrency(), CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, null, false, null, null, null, true, true, null).execute();
    }

    @Override // app.market.band.SupercardBand
    public final int getDescriptionRes() {
        return R.string.a_great_addition_to_your_cart;
    }

    @Override // app.market.band.SupercardBand
    public final int getSubtitleRes() {
        return R.string.this_wine_was_picked_based_on_other_wine_in_your_cart;
    }

    @Override // app.market.band.SupercardBand
    public final int getIconRes() {
        return R.drawable.ic_top_selling_24;
    }
}
