/*
 * Binds one list row per purchased item of an order: wine image, winery, wine name with vintage,
 * bottle count and size, a formatted line amount and, where price data allows, a buy-again button.
 * Each bind first resets every view of the recycled holder, then fills in only what the item's
 * data supports. The amount is either the item's total or its unit price times unit count, a
 * choice fixed at construction. The buy-again part reads priceAvailabilities, keyed by vintage id;
 * while that map is null or lacks the item's vintage, rows bind without the button.
 */
package app.adapters;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DataBinder;

import app.core.DatabaseHelper;
import app.feedback.OrderHistoryHelper;
import app.util2.CartUtils;
import app.util2.PriceAvailabilityHelper;
import app.util2.ViewHelper;

import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.OrderHistoryDetailsActivity;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.Map;

import app.locale2.LocaleProvider;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class CartItemAdapter extends DataBinder {
    public final FragmentActivity activity;
    public final List<PurchaseItem> items;
    public final Currency currency;
    public final String sourceName;
    public final boolean useTotalAmount;
    public final MerchantBackend merchant;
    /**
     * Not set by the constructor and not final. It is read on every bind, so rows bound before it
     * is assigned show no buy-again button until they are bound again.
     */
    public Map<Long, PriceAvailabilityBackend> priceAvailabilities;

    public CartItemAdapter(OrderHistoryDetailsSection section, OrderHistoryDetailsActivity activity, List<PurchaseItem> items, MerchantBackend merchant, Currency currency, String sourceName, boolean useTotalAmount) {
        super(section);
        this.activity = activity;
        this.items = items;
        this.merchant = merchant;
        this.currency = currency;
        this.sourceName = sourceName;
        this.useTotalAmount = useTotalAmount;
    }

    @Override public final int getCount() { return items.size(); }
    @Override public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new CartUtils.CartItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item_binder, parent, false));
    }

    /**
     * Holders are reused across positions, so every view the later steps may change is first put
     * back to an empty or default state. Without this a row could keep another item's name, amount
     * or visible button.
     */
    @Override public final void bindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        CartUtils.CartItemViewHolder vh = (CartUtils.CartItemViewHolder) rawHolder;
        // Cancels a pending image load from the holder's previous item so it cannot finish into
        // this row after the placeholder is set.
        Picasso.get().cancelRequest(vh.wineImage);
        vh.wineImage.setImageResource(R.drawable.thumbnail_placeholder);
        vh.invalidImage.setVisibility(View.GONE);
        vh.wineCount.setVisibility(View.GONE);
        vh.wineryName.setText(""); vh.wineName.setText("");
        vh.bottleCountText.setVisibility(View.VISIBLE); vh.bottleAmountText.setVisibility(View.VISIBLE);
        vh.bottleCountText.setText(""); vh.bottleType.setText("");
        vh.discountFromPrice.setVisibility(View.GONE);
        vh.promoMessage.setVisibility(View.GONE);
        vh.notAvailableText.setVisibility(View.GONE);
        vh.availableAtText.setVisibility(View.GONE);
        vh.removeButton.setVisibility(View.GONE);
        vh.bottleCountButton.setVisibility(View.GONE);
        vh.buyAgainButton.setVisibility(View.GONE);
        vh.itemTotal.setText("");

        PurchaseItem item = items.get(position);

        // Rows without a vintage get no click listener; any listener left by an earlier row on a
        // recycled holder is cleared.
        if (item.vintage != null) vh.contentContainer.setOnClickListener(new OrderItemDetailsClickListener(this, item, vh));
        else vh.contentContainer.setOnClickListener(null);

        // Image
        Uri imageUri = OrderHistoryHelper.getItemImageUri(item);
        if (imageUri != null) {
            RequestCreator request = Picasso.get().load(imageUri);
            request.placeholder(R.drawable.thumbnail_placeholder);
            request.error(R.drawable.thumbnail_placeholder);
            request.noFade();
            request.fit();
            request.centerCrop();
            request.transform(ViewHelper.getTransforms());
            request.into(vh.wineImage, null);
        }

        // Wine
        if (item.vintage != null && item.vintage.wine != null) {
            WineBackend wine = item.vintage.wine;
            if (wine.winery != null) vh.wineryName.setText(wine.winery.getName());
            vh.wineName.setText(wine.getName());
            String vintageStr = item.vintage.getYear();
            if (!TextUtils.isEmpty(vintageStr)) vh.wineName.append(" " + vintageStr);
        }

        // Bottle
        vh.bottleCountText.setText(Integer.toString(item.bottleCount));
        if (item.price_listing != null && item.price_listing.getPrice() != null) {
            // Looks up the bottle volume by the listing price's bottle type id; no matching row
            // leaves the type text empty.
            Volume volume = DatabaseHelper.getVolumeDao2().load(item.price_listing.getPrice().getBottle_type_id());
            if (volume != null) vh.bottleType.setText(volume.getName());
        }

        if (currency != null) {
            // && binds tighter than ||, so this reads as total mode with a total present, or unit
            // mode with a unit price present; otherwise the amount stays empty.
            if (useTotalAmount && item.total_amount != null || !useTotalAmount && item.unit_price != null) {
                // Unit mode example: a unit price of 12.50 and a unit count of 3 give 37.5,
                // formatted in the adapter's currency and the current locale. The bottle count
                // above comes from the separate bottleCount field.
                double amount = useTotalAmount ? item.total_amount.doubleValue() : item.unit_price.multiply(BigDecimal.valueOf(item.unit_count)).doubleValue();
                vh.itemTotal.setText(com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(amount, currency, LocaleProvider.getInstance().getLocale()));
            }
        }

        // Everything below needs price data for this vintage; returning here leaves the buy-again
        // and remove buttons hidden as reset above.
        if (priceAvailabilities == null || item.vintage == null || priceAvailabilities.get(item.vintage.getId()) == null)
            return;

        // Buy again
        if (item.vintage.wine != null && item.vintage.wine.getId() > 0 && PriceAvailabilityHelper.getBackendPriceAmount(priceAvailabilities.get(item.vintage.getId())) > 0) {
            // Reached only for a wine with a positive id whose vintage price amount is above zero.
            // INVISIBLE rather than GONE keeps the remove button's space in the layout.
            vh.removeButton.setVisibility(View.INVISIBLE);
            vh.buyAgainButton.setVisibility(View.VISIBLE);

            vh.buyAgainButton.setOnClickListener(new BuyAgainClickListener(this, item));
        }
    }
}
