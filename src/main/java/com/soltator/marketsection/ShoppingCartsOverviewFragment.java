/*
 * Lists the carts from CartManager in a RecyclerView and keeps the list current. CartUtils reports
 * through cartsListener, which shows or hides the progress overlay and hands back updated carts
 * that updateCart writes into the list and the adapter. Event bus messages for checkout and cart
 * updates arrive only between onStart and onStop. onResume prunes carts without items, re-sorts
 * them and refreshes the merchant count and the rows. The host activity must implement
 * SimpleCallback, which is told when no carts exist.
 */
package com.soltator.marketsection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CartOverviewAdapter;
import app.callbacks3.HiltShoppingCartsOverviewFragment;
import app.callbacks3.SimpleCallback;
import app.dialog.listeners.ClickDispatcher;
import app.events.CartCheckout;
import app.events.CartUpdateEvent;
import app.feedback.OrderHistoryHelper;
import app.util2.AppConfig;
import app.util2.CartManager;
import app.util2.CartUtils;

import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShoppingCartsOverviewFragment extends HiltShoppingCartsOverviewFragment implements CartOverviewAdapter.CartOverviewListener {
    public static final int ZERO_VALUE = 0;
    /**
     * The host activity, cast in onAttach; onResume calls it when the cart list is empty.
     */
    public SimpleCallback callback;
    public AppConfig cartsActions;
    public TextView merchantsTextView;
    public View progressContainer;
    public CartUtils.CartUpdateListener cartsListener;

    public CartOverviewAdapter cartsAdapter;

    /**
     * Finds the cart holding the checked-out item by id, skipping null carts and null item lists;
     * break leaves only the inner loop, so if several carts hold that id, the last one scanned is
     * used. No match means the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartCheckout event) {
        CartBackend currentCart = null;
        for (CartBackend cart : CartManager.getCarts()) {
            if (cart != null && cart.items != null) {
                for (CartItemBackend cartItem : cart.items) {
                    if (cartItem.id == event.cartItem.id) {
                        currentCart = cart;
                        break;
                    }
                }
            }
        }
        if (currentCart != null) {
            CartUtils.updateCartItemQuantity(getActivity(), cartsListener, currentCart.id, event.cartItem, event.checkoutPrice, event.quantity);
        }

    }

    public final void updateMerchantsText() {
        if (getActivity() != null) {
            // The cart count is passed twice: once to choose the plural form and once as the
            // format argument. The call is skipped while detached, because the resources come from
            // the activity.
            merchantsTextView.setText(getActivity().getResources().getQuantityString(R.plurals.shopping_carts_overview_merchants_plural, CartManager.getCarts().size(), CartManager.getCarts().size()));
        }
    }

    /**
     * Saves the cart through CartManager, then swaps the list entry with the same id and refreshes
     * only that row; a cart whose id is not in the list changes no row.
     */
    public final void updateCart(CartBackend cart) {
        CartManager.updateCart(cart);
        CartBackend found = null;
        CartBackend cartBackend;
        for (Iterator<CartBackend> iterator = CartManager.getCarts().iterator(); iterator.hasNext(); ) {
            cartBackend = iterator.next();
            if (cartBackend.id == cart.id) {
                found = cartBackend;
                break;
            }
        }
        if (found != null) {
            int index = CartManager.getCarts().indexOf(found);
            CartManager.getCarts().set(index, cart);
            cartsAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Acts only on a successful result for request 1006 that carries ARG_ICE_PACK_ACCEPTED set
        // to true; -1 marks a missing cart id.
        if (requestCode == 1006 && resultCode == Activity.RESULT_OK && intent != null && intent.hasExtra("ARG_ICE_PACK_ACCEPTED") && intent.getBooleanExtra("ARG_ICE_PACK_ACCEPTED", false)) {
            long id = intent.getLongExtra("ARG_SHOPPING_CART_ID", -1L);
            if (id != -1) {
                CartBackend cart = CartManager.findCartById(id);
                CartUtils.CartUpdateListener listener = cartsListener;
                boolean processIcePack = true;
                boolean checkout = false;

                // Updates the cart with ice-pack processing on and checkout off, reporting
                // progress and the result through cartsListener.
                CartUtils.updateCart(getActivity(), listener, cart, processIcePack, checkout);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Throws when the host does not implement SimpleCallback, so the fragment cannot run
            // without the callback that onResume needs.
            callback = (SimpleCallback) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement CameraFragmentCallback");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_carts_overview, container, false);

        // Shared by the checkout and activity-result paths: onStart2 and onFinish bracket a
        // request with the progress overlay, and onCartUpdated writes the returned cart back.
        cartsListener = new CartUtils.CartUpdateListener(){
            @Override
            public void onCartUpdated(CartBackend cart) {
                ShoppingCartsOverviewFragment.this.updateCart(cart);
            }

            @Override
            public void onStart2() {
                ShoppingCartsOverviewFragment.this.progressContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                ShoppingCartsOverviewFragment.this.progressContainer.setVisibility(View.GONE);
            }
        };
        merchantsTextView = view.findViewById(R.id.merchants_text_view);
        RecyclerView recyclerView = view.findViewById(R.id.carts_recycler_view);
        progressContainer = view.findViewById(R.id.progressBarContainer);

        updateMerchantsText();

        recyclerView.setNestedScrollingEnabled(false);
        CartManager.sortCarts();
        cartsAdapter = new CartOverviewAdapter(getActivity(), CartManager.getCarts(), this, cartsActions);
        recyclerView.setAdapter(cartsAdapter);

        TextView orderHistoryInfoTextView = view.findViewById(R.id.info_text_view);
        TextView orderHistoryLinkTextView = view.findViewById(R.id.go_to_text_view);

        orderHistoryLinkTextView.setOnClickListener(new ClickDispatcher(this, 15));
        OrderHistoryHelper.checkOrderHistory(getContext(), null, orderHistoryInfoTextView, orderHistoryLinkTextView, false);

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartUpdateEvent event) {
        // Replaces the adapter's list reference and redraws every row, since the event does not
        // say which cart changed.
        cartsAdapter.carts = CartManager.getCarts();
        cartsAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ArrayList<CartBackend> carts = CartManager.carts;
        int size;
        synchronized (carts) {
            size = carts.size();
        }
        // The emptiness check runs before pruning, so a list holding only empty carts is still
        // shown on this resume; hiding the view does not stop the rest of the method.
        if (size == ZERO_VALUE) {
            getView().setVisibility(View.GONE);
            callback.onCompleted();
        }
        // drop carts that have no items left
        synchronized (carts) {
            Iterator<CartBackend> iterator = carts.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                CartBackend cart = iterator.next();
                // A null item list counts as empty, so that cart is removed too.
                if (cart.items != null && !cart.items.isEmpty()) {
                    continue;
                }
                iterator.remove();
            }
        }
        CartManager.sortCarts();
        updateMerchantsText();
        cartsAdapter.carts = CartManager.getCarts();
        cartsAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registered only while started, so events posted while stopped are not delivered;
        // cartsAdapter already exists because onCreateView runs before onStart.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
