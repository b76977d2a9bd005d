/*
 * Opens the vintage details screen when an ordered item's row is tapped. It starts from the
 * section's activity with the item's vintage id, the row's wine image as the shared view, the
 * section's merchant id and the order history as the source screen.
 */
package app.adapters;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.jsonModels.PurchaseItem;

import app.util2.AnalyticsSource;
import app.util2.CartUtils;
import app.util2.VintageDetailsIntentBuilder;

public final class OrderItemDetailsClickListener implements View.OnClickListener {

    public final CartItemAdapter section;
    public final PurchaseItem item;
    public final CartUtils.CartItemViewHolder orderHandler;

    public OrderItemDetailsClickListener(final CartItemAdapter section,
                                         final PurchaseItem item,
                                         final CartUtils.CartItemViewHolder orderHandler) {
        this.section = section;
        this.item = item;
        this.orderHandler = orderHandler;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = section.activity;
        VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(activity);
        builder.setVintageId(item.vintage.getId());
        builder.sharedView = orderHandler.wineImage;
        Merchant merchant = section.merchant;
        // With no merchant on the section, the merchant id is left null rather than given a
        // default.
        builder.merchantId = merchant != null ? Long.valueOf(merchant.getId()) : null;
        builder.fromScreen = AnalyticsSource.ORDER_HISTORY;
        builder.start();
    }
}
