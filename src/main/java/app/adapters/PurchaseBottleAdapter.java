/*
 * Feeds purchase items into the bottle thumbnail strip. Each hook reads the item at the given
 * position: the image Uri comes from OrderHistoryHelper, the count from the item's bottleCount,
 * and the vintage from the item itself. Binding adds a thumbnail click listener after the shared
 * binding, and prepareBinding has no work to do here.
 */
package app.adapters;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.feedback.OrderHistoryHelper;
import app.listeners.ActionClickListener;

import com.soltator.jsonModels.PurchaseItem;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.List;

public final class PurchaseBottleAdapter extends BottleThumbnailAdapter {

    public static final int DEFAULT_INDEX = 0;
    @NonNull
    public final List<PurchaseItem> purchaseItems;

    public PurchaseBottleAdapter(FragmentActivity fragmentActivity, @NonNull List<PurchaseItem> purchaseItems) {
        super(fragmentActivity);
        this.purchaseItems = purchaseItems;
    }

    @Override
    public final int getItemTotal() {
        return purchaseItems.size();
    }

    @Override
    public final Uri getThumbnailUri(int position) {
        return OrderHistoryHelper.getItemImageUri(purchaseItems.get(position));
    }

    @Override
    public final int getBottleCount(int position) {
        PurchaseItem item = purchaseItems.get(position);
        return item.bottleCount;
    }

    @Override
    public final VintageBackend getVintage(int position) {
        return purchaseItems.get(position).vintage;
    }

    /**
     * Runs the base binding first, which resets the views, then attaches the listener. The
     * listener is set for every position, including the overflow tile in the fourth slot.
     */
    @Override
    public final void onBindViewHolder(@NonNull BottleViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        viewHolder.thumbnailView.setOnClickListener(new ActionClickListener(27, this, viewHolder));
    }

    @Override
    public final void prepareBinding() { }

}
