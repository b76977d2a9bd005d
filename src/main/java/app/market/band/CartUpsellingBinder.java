/*
 * Binds the cart's checkout row and holds static helpers, also used by CartHeaderBinder, that
 * decide free shipping, the savings text and the shipping message. The cart comes in through the
 * constructor, so run() reports success at once. Each bind first shows the checkout button only
 * for a valid cart, then fills the savings line. The "show_carts_free_shipping" setting decides
 * which row shows free-shipping text: at 1 the header's shipping message shows it, otherwise the
 * savings line here does.
 */
package app.market.band;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MixedIdAdapter;
import app.base.VintageBinderBase;
import app.callbacks2.SimpleCallback;
import app.dialog.listeners.ClickListener;
import app.util2.AppConfig;
import app.util2.CartUtils;
import app.util2.FeatureFlag;

import app.util4.FeatureFlags;

import com.soltator.CoreApplication;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.views.SpannableTextView;

import java.math.BigDecimal;
import java.util.Iterator;

import app.locale2.LocaleProvider;

public final class CartUpsellingBinder extends VintageBinderBase {
    public static final int VIEW_TYPE = 0;
    /**
     * Passed to the ClickListener attached to the checkout button.
     */
    public final CartActionListener actionListener;
    public CartBackend cart;

    public interface CartActionListener {
    }

    public static final class UpsellingActionViewHolder extends RecyclerView.ViewHolder {
        public final TextView checkoutButton;
        public final SpannableTextView savingsView;

        public UpsellingActionViewHolder(View itemView) {
            super(itemView);
            this.checkoutButton = (TextView) itemView.findViewById(R.id.checkout);
            this.savingsView = (SpannableTextView) itemView.findViewById(R.id.cart_total_savings);
        }
    }

    public CartUpsellingBinder(AppCompatActivity context, MixedIdAdapter marketAdapter, CartBackend cart, CartActionListener actionListener) {
        super(marketAdapter);
        this.activity = context;
        this.cart = cart;
        this.actionListener = actionListener;
    }

    /**
     * Free shipping needs a non-null cart with at least one valid item and a shipping amount equal
     * to BigDecimal.ZERO. The comparison ignores scale, so 0.00 also counts as free.
     */
    public static boolean isShippingFree(CartBackend cart) {
        boolean validItem = false;
        if (cart != null) {
            if (cart.items != null && !cart.items.isEmpty()) {
                Iterator it = cart.items.iterator();
                while (it.hasNext()) {
                    if (((CartItemBackend) it.next()).valid) {
                        validItem = true;
                        break;
                    }
                }
                // For example, items [invalid, valid] with shipping_amount 0.00 give true, while
                // only invalid items give false even with zero shipping.
                if (validItem) {
                    return cart.shipping_amount != null && BigDecimal.ZERO.compareTo(cart.shipping_amount) == 0;
                }
                return false;
            }
        }
        return false;
    }

    public static void bindSavings(CartBackend cart, FragmentActivity activity, SpannableTextView savingsView) {
        // CartUtils decides hiding first, before free shipping or any savings are considered.
        if (CartUtils.shouldHideSavings(cart)) {
            savingsView.setVisibility(View.GONE);
        } else if (CartUpsellingBinder.isShippingFree(cart) && FeatureFlags.getLongSetting("show_carts_free_shipping") != 1) {
            if ("us".equals(cart.shipping_country)) {
                savingsView.setText(R.string.you_have_included_shipping_formatted);
            } else {
                savingsView.setText(R.string.you_have_free_shipping_formatted);
            }
            savingsView.setVisibility(View.VISIBLE);
        } else {
            BigDecimal savings = BigDecimal.ZERO;
            if (!(cart.items == null || cart.items.isEmpty())) {
                for (CartItemBackend item : cart.items) {
                    if (!(!item.valid || item.price == null || item.price.discount_from_price == null)) {
                        // Per valid item, savings = (discount_from_price − amount) × bottle_count.
                        // For example, 20 and 15 with 3 bottles add 15 to the total.
                        savings = savings.add(BigDecimal.valueOf((double) item.price.discount_from_price.floatValue()).subtract(BigDecimal.valueOf(item.price.amount)).multiply(BigDecimal.valueOf((long) item.bottle_count)));
                    }
                }
            }
            // A total of zero or less hides the line, as does a missing currency, since the amount
            // cannot be formatted without one.
            if (savings.compareTo(BigDecimal.ZERO) <= 0 || cart.currency == null) {
                savingsView.setVisibility(View.GONE);
                return;
            }
            // Formatted with the cart currency and the current locale from LocaleProvider.
            savingsView.setText(activity.getString(R.string.upselling_total_savings, new Object[]{com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(savings.doubleValue(), cart.currency, LocaleProvider.getInstance().getLocale())}));
            savingsView.setVisibility(View.VISIBLE);
        }
    }

    public static void bindShippingMessage(CartBackend cart, SpannableTextView freeShippingMessage) {
        // Free shipping is shown here only when the AppConfig setting is 1; otherwise the checks
        // below hide this message and the savings line carries it.
        if (CartUpsellingBinder.isShippingFree(cart)) {
            AppConfig appConfig = AppConfig.getInstance();
            FeatureFlag worthTastingAgain = FeatureFlag.worth_tasting_again;
            if (appConfig.getLong("show_carts_free_shipping") == 1) {
                if ("us".equals(cart.shipping_country)) {
                    freeShippingMessage.setText(String.format(CoreApplication.instance.getString(R.string.you_have_included_shipping_formatted)));
                } else {
                    freeShippingMessage.setText(String.format(CoreApplication.instance.getString(R.string.you_have_free_shipping_formatted)));
                }
                freeShippingMessage.setVisibility(View.VISIBLE);
                return;
            }
        }
        // The message is hidden for free shipping that reached this point, for an invalid cart or
        // for an empty server message. The text is also cleared so no earlier message stays
        // behind.
        if (CartUpsellingBinder.isShippingFree(cart) || !cart.valid || TextUtils.isEmpty(cart.shipping_message)) {
            freeShippingMessage.setVisibility(View.GONE);
            freeShippingMessage.setText("");
        } else {
            // The server message is parsed as HTML; flag 0 is the legacy parsing mode.
            freeShippingMessage.setText(Html.fromHtml(cart.shipping_message, 0));
            freeShippingMessage.setVisibility(View.VISIBLE);
        }
    }

    public static void bindCheckoutButton(UpsellingActionViewHolder holder, CartActionListener actionListener, CartBackend cart) {
        // Hidden first so that a recycled holder bound to an invalid cart does not keep a visible
        // button from an earlier bind.
        holder.checkoutButton.setVisibility(View.GONE);
        if (cart.valid) {
            holder.checkoutButton.setVisibility(View.VISIBLE);
            holder.checkoutButton.setOnClickListener(new ClickListener(actionListener, 25));
        }
    }

    @Override
    public final void run(SimpleCallback callback) {
        setListener(callback);
        notifySuccess();
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new UpsellingActionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.upselling_action_binder, parent, false));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UpsellingActionViewHolder actionViewHolder = (UpsellingActionViewHolder) holder;
        CartUpsellingBinder.bindCheckoutButton(actionViewHolder, this.actionListener, this.cart);
        CartUpsellingBinder.bindSavings(this.cart, this.activity, actionViewHolder.savingsView);
    }
}
