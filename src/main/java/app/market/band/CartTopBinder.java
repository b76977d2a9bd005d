/*
 * Builds the top row of the cart screen: a continue-shopping link, a shipping message and an
 * optional row of filter tabs. bindViewHolder chooses between showing the link and message and
 * hiding both, using CartUpsellingBinder's free-shipping check and a remote config flag.
 * createViewHolder builds the filter tabs once, only for a non-null cart whose shipping is not
 * free and whose merchant is open, and shows a drop shadow only when that tab row is not visible.
 * The cart is read again on each bind but only once at view creation, so the tabs reflect the cart
 * as it was then.
 */
package app.market.band;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.SpannableTextView;

import java.io.IOException;
import java.util.Iterator;

import app.adapters.MixedIdAdapter;
import app.base.VintageBinderBase;
import app.callbacks2.SimpleCallback;
import app.feedback.TabSelectionForwarder;
import app.cards.FilterCategory;
import app.profile.SharedClickListener;
import androidx.core.content.res.ResourcesCompat;
import app.util2.AppConfig;
import app.util2.CartManager;
import app.util2.CartUtils;
import app.util2.ExploreFilters;

import app.search3.FilterBuilder;

public final class CartTopBinder extends VintageBinderBase {
    public static final int CART_TOP_VIEW_TYPE = 0;
    public CartBackend cart;
    public final AppConfig remoteConfig;

    /**
     * Looks up the continue-shopping layout, shipping message, filter tab row and drop shadow
     * views once per inflated row.
     */
    public static final class CartTopHolder extends RecyclerView.ViewHolder {
        public final LinearLayout continueShoppingLayout;
        public final View dropShadow;
        public final TabLayout filterButtons;
        public final SpannableTextView shippingMessage;

        public CartTopHolder(@NonNull View v) {
            super(v);
            this.continueShoppingLayout = (LinearLayout) v.findViewById(R.id.continue_shopping_layout);
            this.shippingMessage = (SpannableTextView) v.findViewById(R.id.shipping_message);
            this.filterButtons = (TabLayout) v.findViewById(R.id.filter_buttons);
            this.dropShadow = v.findViewById(R.id.drop_shadow);
        }
    }

    public CartTopBinder(MixedIdAdapter adapter, FragmentActivity activity, CartBackend cart2, AppConfig config) {
        super(adapter);
        // Assigns the activity field inherited from the base binder; createViewHolder later hands
        // it to the tab selection forwarder.
        this.activity = activity;
        this.cart = cart2;
        this.remoteConfig = config;
    }

    @Override
    public final void run(SimpleCallback listener) throws IOException {
        // Nothing needs loading, so success is reported as soon as the listener is registered.
        setListener(listener);
        notifySuccess();
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartTopHolder h = (CartTopHolder) holder;
        // The link is made visible first, so a row earlier hidden by the free-shipping branch is
        // restored when the same holder is bound again.
        h.continueShoppingLayout.setVisibility(View.VISIBLE);
        // A null cart takes this branch as well, so the link stays visible unless a cart exists
        // and qualifies for free shipping.
        if (this.cart == null || !CartUpsellingBinder.isShippingFree(this.cart)) {
            // Only a config value of exactly 1 suppresses the shipping message here; 0 or any
            // other value binds it.
            if (this.remoteConfig.getLong("show_carts_free_shipping") != 1) {
                CartUpsellingBinder.bindShippingMessage(this.cart, h.shippingMessage);
            }
            // The click is routed back to this binder through SharedClickListener with the fixed
            // code 22.
            h.continueShoppingLayout.setOnClickListener(new SharedClickListener(this, 22));
            return;
        }
        // The cart qualifies for free shipping, so the message and the continue-shopping link are
        // both hidden.
        h.shippingMessage.setVisibility(View.GONE);
        h.continueShoppingLayout.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        CartTopHolder holder = new CartTopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_top_binder, parent, false));
        FragmentActivity activity2 = this.activity;
        CartBackend cart2 = this.cart;
        boolean isEnabled = false;
        // Tabs are offered only when all three checks pass; a null cart fails the first one, so
        // isEnabled stays false.
        if (cart2 != null && !CartUpsellingBinder.isShippingFree(cart2) && CartManager.isMerchantOpen(cart2.merchant)) {
            isEnabled = true;
        }
        if (isEnabled) {
            holder.filterButtons.setVisibility(View.VISIBLE);
            Iterator it = FilterBuilder.getApplicableFilters(null, true).iterator();
            while (it.hasNext()) {
                FilterCategory category = (FilterCategory) it.next();
                int icon = ExploreFilters.getFilterIcon(category);
                int title = ExploreFilters.getFilterTitle(category);
                TabLayout.Tab res = holder.filterButtons.newTab();
                // getTabCount() is 0 only for the first tab, so only that tab is added as
                // selected.
                holder.filterButtons.addTab(res, holder.filterButtons.getTabCount() == 0);
                res.setTag(category);
                res.setCustomView(R.layout.filter_tab_item2);
                TextView resView = (TextView) res.getCustomView().findViewById(android.R.id.text1);
                Resources resources = res.getCustomView().getResources();
                int i = R.color.smoke_light;
                Resources.Theme theme = res.getCustomView().getContext().getTheme();
                // Each tab label takes the smoke_light colour, resolved against the custom view's
                // own theme.
                resView.setTextColor(ResourcesCompat.getColor(resources, i, theme));
                res.getCustomView().findViewById(R.id.badge).setBackgroundResource(R.drawable.filter_item_count_basic);
                res.setIcon(icon);
                res.setText(androidx.compose.foundation.lazy.layout.a_2.titleText(holder.filterButtons.getContext(), title));
            }
            // The listener is attached after every tab is added, so the automatic selection of the
            // first tab does not reach the forwarder; only later user selections do.
            holder.filterButtons.addOnTabSelectedListener(new TabSelectionForwarder(activity2, cart2));
        }
        // The shadow and the tab row are never shown together: the shadow is visible exactly when
        // the tab row's visibility is anything other than VISIBLE.
        holder.dropShadow.setVisibility(holder.filterButtons.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        return holder;
    }
}
