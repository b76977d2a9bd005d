/*
 * Renders the cart summary row of a cart list and keeps the shared CartAdapter in step with the
 * current cart. The view is inflated once in createViewHolder, which also builds the
 * CartSummaryViewHolder and keeps it in summaryHolder. Later bindViewHolder calls draw through
 * that stored holder, so createViewHolder must run before any bind. The cart and expanded fields
 * are public and are read again on every bind, so a caller changes the display by updating them
 * and then rebinding.
 */
package app.market.band;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.ShipTo;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.TextUtils;

import app.base.VintageBinderBase;
import app.callbacks2.SimpleCallback;
import app.ui.CartAdapter;
import app.ui.CartDiffCallback;
import app.util2.AnalyticsSource;
import app.util2.CartUtils;

import adapter.AdapterGroup;
import app.locale2.LocaleProvider;

public final class CartSummaryBinder extends VintageBinderBase {
    public final CartAdapter cartStore;
    public CartBackend cart;
    public final FragmentActivity activity3;
    public boolean expanded;
    public AnalyticsSource marketSection;
    public CartUtils.CartSummaryViewHolder summaryHolder;
    public ShipTo shipTo;

    public CartSummaryBinder(AdapterGroup group, FragmentActivity activity2, CartBackend cart2, ShipTo shipTo2, AnalyticsSource marketSection2, CartAdapter cartAdapter) {
        super(group);
        this.activity3 = activity2;
        this.cart = cart2;
        this.shipTo = shipTo2;
        this.marketSection = marketSection2;
        this.cartStore = cartAdapter;
    }

    /**
     * Nothing needs loading, so the listener is told of success as soon as it is registered.
     */
    @Override
    public final void run(SimpleCallback listener) {
        setListener(listener);
        notifySuccess();
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartUtils.CartItemViewHolder itemHolder = (CartUtils.CartItemViewHolder) holder;
        CartAdapter cartAdapter = this.cartStore;
        CartBackend cartBackend = this.cart;
        // The adapter gets the new cart before the diff is dispatched, so rows refreshed by the
        // dispatched updates already read the new cart; the old cart is kept only so the diff can
        // compare against it.
        CartBackend oldCart = cartAdapter.cart;
        cartAdapter.cart = cartBackend;
        androidx.recyclerview.widget.DiffUtil.calculateDiff(new CartDiffCallback(cartAdapter, oldCart, cartBackend)).dispatchUpdatesTo(cartAdapter);
        this.summaryHolder.bind(this.cart, this.expanded);
        // However bind left the shipping message container, it is forced hidden whenever the
        // summary is collapsed.
        if (!this.expanded) {
            this.summaryHolder.shippingMessageContainer.setVisibility(View.GONE);
        }
        // With no total_amount the total price view keeps whatever text it already shows.
        if (this.cart.total_amount != null) {
            this.summaryHolder.totalPrice.setText(TextUtils.avgPriceFormatterWithZeroes(this.cart.total_amount.doubleValue(), this.cart.currency, LocaleProvider.getInstance().getLocale()));
        }
        this.summaryHolder.totalPrice.requestLayout();
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_summary_binder, parent, false);
        // This holder is shared by every later bind call, and it draws its item list from the same
        // cartStore that bindViewHolder diffs.
        this.summaryHolder = new CartUtils.CartSummaryViewHolder(this.activity3, v);
        this.summaryHolder.shipTo = this.shipTo;
        this.summaryHolder.addressHelper = this.marketSection;
        this.summaryHolder.showEmptyContainer = true;
        this.summaryHolder.showItemList = false;
        this.summaryHolder.itemsAdapter = this.cartStore;
        return new CartUtils.CartItemViewHolder(v);
    }
}
