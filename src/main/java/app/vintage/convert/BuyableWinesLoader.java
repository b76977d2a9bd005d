package app.vintage.convert;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.MatchedVintage;
import com.soltator.restmanager.vivinomodels.ShopAlternativeBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.ArrayList;
import java.util.List;

import app.shops.ShopAlternativesRepository;
import app.shops.ShopAlternativesResult;

/**
 * The buyable wines asked for one query (wine, state, year) of the viewed vintage; the answer
 * (BuyableWinesCallback) goes to the callback as shop alternatives.
 */
public final class BuyableWinesLoader {
    public final SoltatorGoRestInterface api;
    public final Query query;
    public final Vintage vintage;
    public ShopAlternativesRepository.Callback<ShopAlternativesResult.Success> callback;

    public BuyableWinesLoader(SoltatorGoRestInterface api, Query query, Vintage vintage) {
        this.api = api;
        this.query = query;
        this.vintage = vintage;
    }

    /** Matched entries without a vintage are left out. */
    public void onLoaded(ShopAlternativeBackend backend) {
        List<MatchedVintage> items = new ArrayList<>();
        if (backend.getMatchedVintages() != null) {
            for (MatchedVintage matchedVintage : backend.getMatchedVintages()) {
                if (matchedVintage != null && matchedVintage.getVintage() != null) {
                    items.add(matchedVintage);
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(new ShopAlternativesResult.Success(items, null, backend.getSourceData()));
        }
    }

    public void onFailed(Throwable error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    /** The filters of the buyable wines request; each may be null. */
    public static final class Query {
        public final Long wineId;
        public final String stateCode;
        public final String year;

        public Query(Long wineId, String stateCode, String year) {
            this.wineId = wineId;
            this.stateCode = stateCode;
            this.year = year;
        }
    }
}
