/*
 * A supercard for a top-rated red that has just gone on sale. It gives SupercardBand its icon,
 * subtitle and description resources plus an analytics source label, and fetches its content with
 * one blocking explore request.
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

import retrofit2.Response;

public final class TopRatedRedOnSaleSuperBand extends SupercardBand {
    public TopRatedRedOnSaleSuperBand(VintageSource source, MixedIdAdapter adapter, FragmentActivity ctx, FragmentManager fm, long regionId) {
        super(source, adapter, ctx, fm, regionId);
    }

    @Override public final int getIconRes() { return R.drawable.ic_latest_vintage_24; }

    @Override public final int getSubtitleRes() { return R.string.this_wine_has_just_appeared_on_sale_from_this_merchant; }

    @Override public final int getDescriptionRes() { return R.string.top_rated_red_on_sale; }

    @Override public final String getSourceLabel() { return "Super card top rated red on sale"; }

    @Override public final Response<ExploreResult> fetchExplore() throws IOException {
        // The same request as TopMatchSuperBand with the inherited wineId, except that the fourth
        // argument after the 0 is true and the second-to-last boolean is false. It runs
        // synchronously, and an IOException goes to the caller.
        return UserSession.getRestInterface().exploreUWPP(null, null, null, null, null, null, Collections.singletonList(wineId), null, null, null, null, null, CurrencyResolver.resolveCurrency(), CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null, null, null, null, null, null, null, null, null, null, 0, null, null, null, true, null, null, false, null, null, null, true, false, null).execute();
    }
}
