package com.soltator.activities;

import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;

import java.util.ArrayList;
import java.util.List;

import app.checkout.MerchantFilter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The buying-options screen's checkout prices for the whole wine: each vintage's merchants are
 * split into available and unavailable and cached under its vintage id, the vintage picker is built
 * from the highlights and the priced vintages, and the requested vintage is loaded. A failed call
 * or a non-successful response still builds the picker (from the highlights alone) and loads the
 * vintage, with no prices cached.
 */
public final class CheckoutPricesCallback implements Callback<WineIndexCheckoutPricesAndAvailability> {
    public final TalleLiaActivity activity;
    public final long vintageId;
    public final List highlights;

    public CheckoutPricesCallback(TalleLiaActivity activity, long vintageId, List highlights) {
        this.activity = activity;
        this.vintageId = vintageId;
        this.highlights = highlights;
    }

    @Override
    public final void onResponse(Call<WineIndexCheckoutPricesAndAvailability> call, Response<WineIndexCheckoutPricesAndAvailability> response) {
        WineIndexCheckoutPricesAndAvailability body = response.isSuccessful() ? response.body() : null;
        ArrayList<TalleLiaActivity.VintageHighlight> availableVintages = null;
        if (body != null && body.vintages != null) {
            availableVintages = new ArrayList<>();
            for (MerchantCheckoutPricesAndAvailability entry : body.vintages) {
                PriceAvailabilityBackend availability = entry.availability;
                // Entries that name no vintage can't be matched to a picker row and are skipped.
                if (availability == null || availability.vintage == null) {
                    continue;
                }
                MerchantFilter merchantFilter = new MerchantFilter();
                merchantFilter.filterMerchants(entry);
                activity.cachedPricesByVintage.put(availability.vintage.id, merchantFilter);
                availableVintages.add(new TalleLiaActivity.VintageHighlight(availability.vintage.id, null, availability.vintage.year));
            }
        }
        TalleLiaActivity.showAvailableVintages(activity, vintageId, availableVintages, highlights);
        TalleLiaActivity.loadVintage(activity, vintageId);
    }

    @Override
    public final void onFailure(Call<WineIndexCheckoutPricesAndAvailability> call, Throwable t) {
        TalleLiaActivity.showAvailableVintages(activity, vintageId, null, highlights);
        TalleLiaActivity.loadVintage(activity, vintageId);
    }
}
