package app.reviews;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;

/**
 * Opens the all-sellers screen from the wine page's price card (kind 0), for the vintage and its
 * availability as they were when the row was bound.
 */
public final class TalleLiaClickListener implements View.OnClickListener {
    public final int kind;
    public final VintageDetailsAdapter adapter;
    public final Vintage vintage;
    public final PriceAvailabilityBackend priceAvailability;

    public TalleLiaClickListener(int kind, VintageDetailsAdapter adapter, Vintage vintage, PriceAvailabilityBackend priceAvailability) {
        this.kind = kind;
        this.adapter = adapter;
        this.vintage = vintage;
        this.priceAvailability = priceAvailability;
    }

    @Override
    public final void onClick(View view) {
        adapter.openTalleLia(vintage, priceAvailability);
    }
}
