/*
 * Handles a tap on a past order's item to buy it again. It logs an order-history buy-again
 * analytics event carrying the section's source name as the order id and the vintage id. It then
 * starts an activity named by a class string from the section's activity, passing the wine id and,
 * when present, the vintage id.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.soltator.jsonModels.PurchaseItem;

import java.io.Serializable;

import app.analytics.AnalyticsTracker;

public final class BuyAgainClickListener implements View.OnClickListener {

    public final CartItemAdapter section;
    public final PurchaseItem item;

    public BuyAgainClickListener(final CartItemAdapter section,
                              final PurchaseItem item) {
        this.section = section;
        this.item = item;

    }

    @Override
    public void onClick(View v){

        Serializable[] trackArgs = new Serializable[]{"Order id", section.sourceName, "Vintage id", item.vintage.getId()};
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.ORDER_HISTORY_BUY_AGAIN, trackArgs);

        Context context = section.activity;
        Long vintageId = item.vintage.getId();
        long wineId = item.vintage.wine.getId();
        Intent intent = new Intent();
        intent.setClassName(context.getApplicationContext(), "com.soltator.activities.TalleLiaActivity");
        // The vintage id is a boxed Long, so it is put as an extra only when non-null; the wine id
        // is always sent.
        if (vintageId != null) {
            intent.putExtra("VINTAGE_ID", vintageId);
        }
        intent.putExtra("wine_id", wineId);
        context.startActivity(intent);
    }
}
