/*
 * Shows a list of shopping carts in which each row hosts a nested RecyclerView driven by an
 * AdapterGroup. onCreateViewHolder adds a CartSummaryBinder at index 0 and an IcePackBand at index
 * 1. onBindViewHolder fetches them by those same indexes, so the order of addBinder calls must
 * stay in step with the getBinder indexes. The adapter is also the CartUpdateListener for its
 * nested CartAdapter, and it forwards cart updates and progress visibility to the overview
 * fragment, which listener must be.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.marketsection.ShoppingCartsOverviewFragment;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.SpannableTextView;

import java.util.ArrayList;
import java.util.List;

import app.util2.AnalyticsSource;
import app.util2.AppConfig;
import app.util2.CartManager;
import app.util2.CartUtils;
import app.market.band.CartSummaryBinder;
import app.market.band.CartUpsellingBinder;
import app.market.band.IcePackBand;
import app.base.VintageBinderBase;
import adapter.AdapterGroup;
import app.ui.CartAdapter;
import app.checkout2.IcePackBinder;
import app.listeners.ClickHandler2;

public final class CartOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CartUtils.CartUpdateListener {

    public final AppConfig settings;
    public final FragmentActivity activity;
    /**
     * getItemCount reads this list directly, so it must be set before the RecyclerView asks for a
     * count.
     */
    public List<CartBackend> carts;

    public CartOverviewListener listener;

    public CartOverviewAdapter(FragmentActivity activity, ArrayList<CartBackend> carts, CartOverviewListener listener, AppConfig settings) {
        this.activity = activity;
        this.carts = carts;
        this.listener = listener;
        this.settings = settings;
    }

    @Override
    public int getItemCount() {
        return carts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CartViewHolder cartViewHolder = ((CartViewHolder) holder);
        final CartBackend cart;
        // A null list or a null entry leaves the recycled row exactly as it was last bound.
        if (carts == null || (cart = carts.get(position)) == null) {
            return;
        }

        // Cart summary band
        AdapterGroup adapter = (AdapterGroup) cartViewHolder.recyclerView.getAdapter();
        // Index 0 is the summary binder added first in onCreateViewHolder; it is pointed at this
        // cart and redrawn.
        CartSummaryBinder cartBinder = (CartSummaryBinder) adapter.getBinder(0);
        cartBinder.cart = cart;
        cartBinder.refresh();

        IcePackBand icePackBand = ((IcePackBand) adapter.getBinder(1));
        // Only carts that support ice packs get a fresh IcePackBinder tied to this cart's id, with
        // a callback that refreshes the cart and opens the info screen. Other carts set the band's
        // loading flag to false.
        if (cart.supportsIcePack()) {
            FragmentActivity fragmentActivity = activity;
            CartIcePackCallback icePackCallback = new CartIcePackCallback(this, cart);
            icePackBand.binder = new IcePackBinder(fragmentActivity, cart.id, icePackCallback);
            icePackBand.loading = true;
        } else {
            icePackBand.loading = false;
        }

        cartViewHolder.checkoutView.setVisibility(cart.valid ? View.VISIBLE : View.GONE);

        //if cart is continue buying enabled
        if (cart.merchant != null && !cart.merchant.hidden && CartManager.isMerchantOpen(cart.merchant)) {
            if (CartUtils.isCheckoutAllowed(cart)) {
                cartViewHolder.continueButton.setVisibility(View.VISIBLE);
            } else {
                cartViewHolder.continueButton.setVisibility(View.GONE);
            }
        } else {
            cartViewHolder.continueButton.setVisibility(View.GONE);
        }

        CartUpsellingBinder.bindSavings(cart, activity, cartViewHolder.savingsView);

        // The free-shipping message is bound only when the config value is exactly 1.
        if (settings.getLong("show_carts_free_shipping") == 1) {
            CartUpsellingBinder.bindShippingMessage(cart, cartViewHolder.freeShippingView);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CartViewHolder holder = new CartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_carts_overview_item, parent, false));

        AdapterGroup adapterGroup = new AdapterGroup();
        FragmentActivity activity = this.activity;
        this.activity.getSupportFragmentManager();

        // The nested CartAdapter receives this adapter as its update listener, so cart changes
        // made inside a row reach onCartUpdated below.
        CartSummaryBinder cartSummaryBinder = new CartSummaryBinder(adapterGroup,
                activity,
                null,
                null,
                AnalyticsSource.CART_OVERVIEW,
                new CartAdapter(activity,
                        this,
                        null,
                        AnalyticsSource.CART_OVERVIEW,
                        null,
                        null));
        cartSummaryBinder.expanded = true; // Make sure to expand the cart summary in the overview.
        // The summary starts in loading state until onBindViewHolder assigns a cart and refreshes
        // it.
        cartSummaryBinder.loading = true;
        adapterGroup.addBinder(cartSummaryBinder);

        VintageBinderBase icePackBand = new IcePackBand(adapterGroup);
        // The ice-pack band starts idle; onBindViewHolder sets its loading flag for each cart.
        icePackBand.loading = false;
        adapterGroup.addBinder(icePackBand);

        holder.recyclerView.setAdapter(adapterGroup);

        // Listeners are attached once per holder and receive the holder, not a position, so they
        // stay valid when the row is rebound to another cart.
        holder.checkoutView.setOnClickListener(new ClickHandler2(25, this, holder));
        holder.continueButton.setOnClickListener(new com.stripe.android.stripe3ds2.views.ClickDispatcher(25, this, holder));

        return holder;
    }

    @Override
    public void onCartUpdated(CartBackend cart) {
        ((ShoppingCartsOverviewFragment) this.listener).updateCart(cart);
    }

    @Override
    public void onStart2() {
        ((ShoppingCartsOverviewFragment) this.listener).progressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        ((ShoppingCartsOverviewFragment) this.listener).progressContainer.setVisibility(View.GONE);
    }

    public interface CartOverviewListener {
    }

    /**
     * Caches the row's nested list, checkout and continue controls, and the savings and
     * free-shipping texts.
     */
    public static final class CartViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public final SpannableTextView freeShippingView;
        public final SpannableTextView savingsView;
        public final TextView checkoutView;
        public final Button continueButton;

        public CartViewHolder(View itemView) {
            super(itemView);

            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            checkoutView = (TextView) itemView.findViewById(R.id.checkout);
            freeShippingView = (SpannableTextView) itemView.findViewById(R.id.free_shipping_message);
            continueButton = (Button) itemView.findViewById(R.id.continue_button);
            savingsView = (SpannableTextView) itemView.findViewById(R.id.cart_total_savings);
        }

    }
}
