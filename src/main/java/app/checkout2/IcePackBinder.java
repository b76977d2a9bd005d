/*
 * Binds the ice pack row of the cart list: a price label, an info icon and a switch. Both the bind
 * step and the availability check look the cart up again by cartId, so the row reflects the cart's
 * current state. bindViewHolder sets the price and switch from the cart's ice pack support and
 * uses isIcePackUnavailable to decide whether a paid option can be toggled. bindListeners wires
 * the row, the switch and the icon.
 */
package app.checkout2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.IcePacksBackend;
import com.soltator.views.TextUtils;

import java.util.Collections;
import java.util.List;

import app.util2.CartManager;
import app.util2.CartUtils;
import app.listeners.ClickHandler2;
import checkout.CheckedChangeListener;
import app.comparators.PriceComparator;
import androidx.core.content.ContextCompat;
import app.locale2.LocaleProvider;
import util.SqlBuilder;

public final class IcePackBinder {

    // region VARS

    public final Context context;
    /**
     * Not final, so the binder can be pointed at another cart; both cart lookups read it again on
     * each call.
     */
    public long cartId;
    /**
     * Notified when the info icon is tapped.
     */
    public final CartUtils.LoadingCallback listener;

    // endregion

    // region INIT

    public IcePackBinder(Context context, long cartId, CartUtils.LoadingCallback listener) {
        this.cartId = cartId;
        this.context = context;
        this.listener = listener;
    }

    // endregion

    // region BINDINGS

    public final void bindViewHolder(IcePackViewHolder holder) {

        // Looked up by id on every bind. A cart without ice pack support leaves the holder's views
        // exactly as they were.
        CartBackend cart = CartManager.findCartById(cartId);

        if (cart.supportsIcePack()) {

            // The price is cleared first. A paid option without a positive amount, or a support
            // value that is neither free nor paid, therefore shows no price.
            holder.priceText.setText("");
            if (IcePacksBackend.Support.FREE.equals(cart.getIcePackSupportValue())) {

                holder.priceText.setText(R.string.free);
                holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.cash_bold));

            } else if (IcePacksBackend.Support.PAID.equals(cart.getIcePackSupportValue())) {

                // A positive amount is shown with a leading plus sign, formatted in the cart's
                // currency and the current locale.
                if (cart.ice_pack_option_amount != null && cart.ice_pack_option_amount.doubleValue() > 0) {

                    holder.priceText.setText(SqlBuilder.create("+").append(TextUtils.avgPriceFormatterWithZeroes(cart.ice_pack_option_amount.doubleValue(), cart.currency, LocaleProvider.getInstance().getLocale())).toString());
                    holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.smoke));
                }

                // Only the paid option can disable the switch; for free support the switch and
                // icon keep their earlier state.
                if (isIcePackUnavailable()) {
                    holder.infoIcon.setVisibility(View.GONE);
                    holder.iceSwitch.setEnabled(false);
                } else {
                    holder.infoIcon.setVisibility(View.VISIBLE);
                    holder.iceSwitch.setEnabled(true);
                }
            }

            holder.iceSwitch.setChecked(cart.ice_pack);

        }

    }

    /**
     * Free support is always available. Otherwise the price tiers are sorted and scanned for the
     * first tier whose bottles_ceiling is at least the cart's bottle count, falling back to the
     * last tier. With ceilings 6 and 12 in sorted order, 8 bottles pick 12 and the option is
     * available. 15 bottles end on 12, so it is unavailable. No tiers at all also mean
     * unavailable.
     */
    public final boolean isIcePackUnavailable() {

        CartBackend cartBackend = CartManager.findCartById(cartId);

        if (IcePacksBackend.Support.FREE.equals(cartBackend.getIcePackSupportValue()))
            return false;

        IcePacksBackend.Price bestPrice = null;

        final int bottleCount = cartBackend.total_bottle_count;

        if (cartBackend.merchant != null && cartBackend.merchant.shipping_options != null && cartBackend.merchant.shipping_options.ice_packs != null) {

            List<IcePacksBackend.Price> prices = cartBackend.merchant.shipping_options.ice_packs.prices;

            if (prices != null) {
                // Collections.sort reorders the merchant's own price list in place, so other
                // readers of that list see the sorted order.
                Collections.sort(prices, new PriceComparator(6));

                for (IcePacksBackend.Price price : prices) {
                    bestPrice = price;
                    if (bottleCount <= price.bottles_ceiling) {
                        break;
                    }
                }

            }

        }

        return bestPrice == null || bestPrice.bottles_ceiling < bottleCount;
    }

    public final void bindListeners(IcePackViewHolder holder) {
        holder.itemView.setOnClickListener(new ClickHandler2(16, this, holder));
        holder.iceSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        // The info icon asks the host to show the ice pack explanation.
        holder.infoIcon.setOnClickListener(v -> listener.onComplete());
    }

    // endregion

    // region CLASSES

    public static final class IcePackViewHolder extends RecyclerView.ViewHolder {
        public final TextView priceText;
        public final ImageView infoIcon;
        public final SwitchCompat iceSwitch;

        public IcePackViewHolder(View view) {
            super(view);
            this.infoIcon = view.findViewById(R.id.ice_pack_info);
            this.priceText = view.findViewById(R.id.ice_pack_price);
            this.iceSwitch = view.findViewById(R.id.ice_pack_switch);
        }
    }

    // endregion

}
