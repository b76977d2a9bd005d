/*
 * A supercard for the user's top taste match. It gives SupercardBand its icon, subtitle and
 * description resources plus an analytics source label, and fetches its content with one blocking
 * explore request.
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

public final class TopMatchSuperBand extends SupercardBand {
    public TopMatchSuperBand(VintageSource source, MixedIdAdapter adapter, FragmentActivity ctx, FragmentManager fm, long regionId) {
        super(source, adapter, ctx, fm, regionId);
    }

    @Override public final int getIconRes() { return R.drawable.positive_response_20dp; }

    @Override public final int getSubtitleRes() { return R.string.picked_based_on_your_preferences; }

    @Override public final int getDescriptionRes() { return R.string.top_match_for_your_taste; }

    @Override public final String getSourceLabel() { return "Super card top pick for you"; }

    @Override public final Response<ExploreResult> fetchExplore() throws IOException {
        // Sends the inherited wineId as the only entry of the list in the slot BestWinesBand uses
        // for its region. Unlike TopRatedRedOnSaleSuperBand, it leaves one flag after the 0 as
        // null and sets both trailing booleans to true. It runs synchronously, and an IOException
        // goes to the caller.
        return UserSession.getRestInterface().exploreUWPP(null, null, null, null, null, null, Collections.singletonList(wineId), null, null, null, null, null, CurrencyResolver.resolveCurrency(), CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, null, false, null, null, null, true, true, null).execute();
    }
}
