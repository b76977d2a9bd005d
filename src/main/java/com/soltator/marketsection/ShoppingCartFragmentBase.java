/*
 * Displays one shopping cart as a list of binders on top of the base list fragment. The cart's id
 * comes from the fragment arguments, and footer buttons let the user browse the merchant, check
 * out or delete the cart, next to an ice-pack panel. The cart field is the shared state: it is
 * reloaded from CartManager on resume and on cart update events, and replaced when a cart update
 * callback delivers a new one. Each change runs the same refresh: ice pack, then updateViews, then
 * mixed-case state. onCreate must run before onCreateView, because the views are bound from the
 * cart, ship-to and unavailable ids it reads from the arguments.
 */
package com.soltator.marketsection;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.checkout.ui.ActionClickListener;
import app.ui.CartAdapter;
import app.analytics.AnalyticsTracker;
import app.market.band.BestRedsBand;
import app.market.band.BestWhitesBand;
import app.market.band.CartSupercardBand;
import app.market.band.CartTopBinder;
import app.market.band.CartUpsellingBinder;
import app.market.band.GrapeBand;
import app.market.band.MerchantBrowseBinder;
import app.market.band.MixedCaseBand;
import app.market.band.OnSaleBand;
import app.market.band.RegionBand;
import app.market.band.StyleBand;
import app.market.band.SupercardBand;
import app.market.band.TopMatchSuperBand;
import app.market.band.TopPicksForYouBand;
import app.market.band.TopRatedRedOnSaleSuperBand;
import app.market.band.WishlistBand;
import app.base.VintageBinderBase;
import app.callbacks.CallbackDispatcher2;
import app.util.CompatUtils;
import app.util2.AnalyticsSource;
import app.util2.AppConfig;
import app.util2.CartManager;
import app.util2.CartUtils;
import itemdecor.BottomSpaceDecoration;
import app.events.CartCheckout;
import app.events.CartUpdateEvent;
import app.events.SignalHolder;
import app.feedback.MarketSectionBinder;
import app.feedback.MixedCaseHelper;
import app.feedback.VintageHighlighter;
import app.checkout2.IcePackBinder;
import app.dialog.listeners.ClickListener;
import app.profile.SharedClickListener;
import net.ellazo.EventTracker;

import com.soltator.CoreApplication;
import com.soltator.checkout.activities.IcePackInfoActivity;
import com.soltator.jsonModels.ShipTo;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.SpannableTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Fragment to show shopping cart
 */
public class ShoppingCartFragmentBase extends LazyLoadingListFragment implements CartUtils.CartUpdateListener, CartUtils.ItemIdCallback {

    public static final int NO_VALUE = 0;
    /**
     * Cart being shown. It is null when the argument id matched no cart in CartManager, and
     * loadInitialData then closes the activity.
     */
    public CartBackend cart;
    public IcePackBinder.IcePackViewHolder icePackViewHolder;
    public TextView browseMerchantButton;
    public TextView checkoutButton;
    public TextView deleteCartButton;
    public SpannableTextView cartTotalSavings;
    public View progressBarContainer;
    public View icePackContainer;
    public MixedCaseBand summaryAdapter;
    /**
     * Vintage ids read from the "unavailable_vintages" argument. accept removes ids from it and
     * writes it back, and a non-empty list turns on allowPartialCart in updateViews.
     */
    public ArrayList<Long> unavailableVintageIds;
    public CartTopBinder itemsAdapter;
    /**
     * Computed once in onCreateView. When true, updateViews keeps the browse button hidden even
     * for an open, visible merchant.
     */
    public boolean hideBrowseMerchant;
    /**
     * Wine ids the super bands report through markSeen. They build up for the fragment's lifetime
     * and are returned by getExcludedWineIds together with the cart's own wine ids.
     */
    public final ArrayList<Long> addedVintageIds = new ArrayList<>();
    /**
     * Activity captured in onCreate and used in most places instead of getActivity(). The null
     * checks on it guard callbacks that arrive when the fragment has no activity.
     */
    public FragmentActivity hostActivity;
    public CartUtils.CartSummaryViewHolder cartController;
    public EventTracker analytics;
    public AppConfig featureToggles;
    public ShipTo shipTo;
    public SpannableTextView freeShippingMessage;
    public SoltatorGoRestInterface apiService;
    /**
     * Created lazily by setupIcePack together with icePackViewHolder, then reused, with its cartId
     * updated for each new cart.
     */
    public IcePackBinder icePackHelper;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_shopping_cart;
    }

    /**
     * Adds binders in a fixed sequence: cart items and the mixed-case summary first. Only when the
     * cart has an active merchant and partial carts are allowed does it add the recommendation
     * bands, with the merchant browse binder last.
     */
    @Override
    public final synchronized void loadInitialData() {
        if (cart != null) {
            addBinder(itemsAdapter = new CartTopBinder(adapter, hostActivity, cart, featureToggles));
            addBinder(summaryAdapter = new MixedCaseBand(adapter, hostActivity, cart));

            if (CartManager.hasActiveMerchant(cart) && CartUtils.isPartialCartAllowed(cart)) {
                // One source is shared by the three super bands, so a wine marked seen by any of
                // them shows up in the exclusions all of them read.
                SupercardBand.VintageSource source = new SupercardBand.VintageSource() {
                    @Override
                    public void markSeen(long wineId) {
                        addedVintageIds.add(wineId);
                    }

                    @Override
                    public ArrayList<Long> getExcludedWineIds() {
                        // With no cart items, the live addedVintageIds list itself is returned.
                        // Otherwise a fresh list holds the seen ids followed by each cart item's
                        // wine id, skipping items whose vintage or wine is null. Example: seen [5]
                        // and wines 7 and 9 in the cart give [5, 7, 9].
                        if (cart != null && cart.items != null && !cart.items.isEmpty()) {
                            ArrayList<Long> ids = new ArrayList<>(cart.items.size() + addedVintageIds.size());
                            ids.addAll(addedVintageIds);
                            for (CartItemBackend item : cart.items) {
                                if (item != null && item.vintage != null && item.vintage.wine != null) {
                                    ids.add(item.vintage.wine.getId());
                                }
                            }
                            return ids;
                        }
                        return addedVintageIds;
                    }
                };
                addBinder(new TopMatchSuperBand(source, adapter, hostActivity, getChildFragmentManager(), cart.merchant_id));
                addBinder(new CartSupercardBand(source, adapter, hostActivity, getChildFragmentManager(), cart.merchant_id, cart.getWineStyleIds()));
                addBinder(new TopRatedRedOnSaleSuperBand(source, adapter, hostActivity, getChildFragmentManager(), cart.merchant_id));

                // These bands take the fragment manager instead of a vintage source, and each is
                // told to exclude the cart's items before it is added.
                VintageBinderBase<MarketSectionBinder.MarketSectionViewHolder> binder;

                binder = new TopPicksForYouBand(adapter, hostActivity, getFragmentManager(), cart.merchant_id, cart.merchant != null ? cart.merchant.getName() : null, AnalyticsSource.SINGLE_CART);
                binder.excludeCartItems(cart);
                addBinder(binder);

                binder = new WishlistBand(adapter, hostActivity, getFragmentManager(), cart.merchant_id, AnalyticsSource.SINGLE_CART);
                binder.excludeCartItems(cart);
                addBinder(binder);

                binder = new OnSaleBand(adapter, hostActivity, getFragmentManager(), cart.merchant_id, AnalyticsSource.SINGLE_CART);
                binder.excludeCartItems(cart);
                addBinder(binder);

                binder = new StyleBand(adapter, hostActivity, getFragmentManager(), cart.merchant_id, AnalyticsSource.SINGLE_CART);
                binder.excludeCartItems(cart);
                addBinder(binder);

                binder = new GrapeBand(adapter, hostActivity, getFragmentManager(), cart.merchant_id, AnalyticsSource.SINGLE_CART);
                binder.excludeCartItems(cart);
                addBinder(binder);

                binder = new RegionBand(adapter, hostActivity, getFragmentManager(), cart.merchant_id, AnalyticsSource.SINGLE_CART);
                binder.excludeCartItems(cart);
                addBinder(binder);

                binder = new BestRedsBand(adapter, hostActivity, getFragmentManager(), cart.merchant_id, AnalyticsSource.SINGLE_CART);
                binder.excludeCartItems(cart);
                addBinder(binder);

                binder = new BestWhitesBand(adapter, hostActivity, getFragmentManager(), cart.merchant_id, AnalyticsSource.SINGLE_CART);
                binder.excludeCartItems(cart);
                addBinder(binder);

                addBinder(new MerchantBrowseBinder(adapter, hostActivity, cart));
            }

        } else {
            // Without a cart there is nothing to show, so the host activity is finished.
            hostActivity.supportFinishAfterTransition();
        }
    }

    /**
     * Checks connectivity before any dialog appears; offline, only the no-internet snackbar is
     * shown. Confirming logs the delete event and sends the delete request for this cart id.
     */
    public void confirmDeleteCart() {
        if (CompatUtils.isNetworkConnected()) {
            AlertDialog.Builder mBuild = new AlertDialog.Builder(hostActivity);
            mBuild.setTitle(R.string.clear_cart_question_mark);
            mBuild.setPositiveButton(R.string.clear_cart, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    analytics.track(AnalyticsTracker.AnalyticsEvent.CART_BUTTON_DELETE_CART);
                    apiService.deleteCart(cart.id)
                            .enqueue(new Callback<Void>() {
                                @Override
                                public void onResponse(Call<Void> call, Response<Void> response) {
                                    // On a non-success response the cart stays in CartManager and
                                    // an error snackbar appears. Only a successful delete removes
                                    // it locally and closes the activity. getActivity() is checked
                                    // again because the fragment may have detached while the
                                    // request ran.
                                    if (!response.isSuccessful()) {
                                        CartUtils.showErrorSnackbar(hostActivity);
                                        return;
                                    }
                                    CartManager.removeCart(cart.id);
                                    if (getActivity() != null) {
                                        getActivity().supportFinishAfterTransition();
                                    }
                                }

                                @Override
                                public void onFailure(Call<Void> call, Throwable t) {
                                    // Network or conversion failures get the same snackbar, and
                                    // the local cart is left as it was.
                                    CartUtils.showErrorSnackbar(hostActivity);
                                }
                            });
                }
            });
            mBuild.show();
        } else {
            CoreApplication.showNoInternetSnackbar(hostActivity);
        }
    }

    /**
     * Hides all three buttons first and then re-shows each one whose condition holds. Every call
     * therefore recomputes visibility from the current cart, not from the previous state.
     */
    public void updateViews() {
        browseMerchantButton.setVisibility(View.GONE);
        checkoutButton.setVisibility(View.GONE);
        deleteCartButton.setVisibility(View.GONE);

        FragmentActivity context = hostActivity;
        // Throws if the fragment is not attached
        getParentFragmentManager();
        final CartBackend backend = cart;
        final AnalyticsSource source = AnalyticsSource.SINGLE_CART;
        final ArrayList<Long> ids = unavailableVintageIds;
        final CallbackDispatcher2 callback = new CallbackDispatcher2(this, 17);
        // A new CartAdapter is built on every call and handed to the summary holder before bind.
        // The holder therefore works from the current cart and unavailable ids.
        CartAdapter cartAdapter = new CartAdapter(context, this, backend, source, ids, callback);
        cartController.itemsAdapter = cartAdapter;
        // Null and empty lists both give false, so partial carts are allowed only when at least
        // one vintage is unavailable.
        cartController.allowPartialCart = unavailableVintageIds != null && !unavailableVintageIds.isEmpty();
        cartController.bind(cart, true);
        // A present, visible, open merchant offers browsing unless hideBrowseMerchant is set. A
        // missing, hidden or closed merchant gets the delete button instead.
        if (cart.merchant != null && !cart.merchant.hidden && CartManager.isMerchantOpen(cart.merchant)) {
            // The merchant is valid see if we should show the browse button
            if (!hideBrowseMerchant) {
                browseMerchantButton.setVisibility(View.VISIBLE);
                browseMerchantButton.setOnClickListener(new SharedClickListener(this, 13));
            }
        } else {
            // Show delete button
            deleteCartButton.setVisibility(View.VISIBLE);
            deleteCartButton.setOnClickListener(new ActionClickListener(this, 18));
        }
        CartUpsellingBinder.bindSavings(cart, hostActivity, cartTotalSavings);
        itemsAdapter.cart = cart;
        itemsAdapter.notifyAllChanged();
        itemsAdapter.notifyAllChanged();

        // hasItems is read after bind has run on this cart. Checkout needs items, a valid cart and
        // an open merchant all at once.
        if (cartController.hasItems && cart.valid && CartManager.isMerchantOpen(cart.merchant)) {
            checkoutButton.setVisibility(View.VISIBLE);
            checkoutButton.setOnClickListener(new ClickListener(this, 10));
        }

        // Applies after the branch above, so an unavailable cart never shows the browse button,
        // whichever branch ran.
        if (CartUtils.isUnavailable(cart)) {
            browseMerchantButton.setVisibility(View.GONE);
        }
        // The shipping message is bound only when the config value is exactly 1. Any other value
        // leaves the view as it was.
        if (featureToggles.getLong("show_carts_free_shipping") == 1) {
            CartUpsellingBinder.bindShippingMessage(cart, freeShippingMessage);
        }
    }

    /**
     * Shows the panel only for a non-null cart that supports ice packs, otherwise hides it. The
     * helper, holder and listeners are set up once; later calls only update the cart id and
     * rebind.
     */
    public void setupIcePack(CartBackend cart) {
        if (cart != null && cart.supportsIcePack()) {

            if (icePackHelper == null || icePackViewHolder == null) {
                icePackHelper = new IcePackBinder(hostActivity, cart.id, new CartUtils.LoadingCallback() {
                    @Override
                    public void onLoadingChanged(boolean inProgress) {
                        // Any loading change starts a cart update through reloadCart, passing the
                        // in-progress flag along.
                        ShoppingCartFragmentBase.reloadCart(ShoppingCartFragmentBase.this, inProgress);
                    }

                    @Override
                    public void onComplete() {
                        // Here cart is the parameter of the call that first built the helper, and
                        // its id goes into the intent. Request code 1006 is the one
                        // onActivityResult checks for.
                        Intent intent = new Intent(hostActivity, IcePackInfoActivity.class);
                        intent.putExtra("ARG_SHOPPING_CART_ID", cart.id);
                        startActivityForResult(intent, 1006);
                    }
                });

                icePackViewHolder = new IcePackBinder.IcePackViewHolder(icePackContainer);
                icePackHelper.bindListeners(icePackViewHolder);
            }

            icePackHelper.cartId = cart.id;
            icePackHelper.bindViewHolder(icePackViewHolder);
            icePackContainer.setVisibility(View.VISIBLE);
        } else {
            icePackContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCartUpdated(CartBackend updatedCart) {
        CartManager.updateCart(updatedCart);
        if (hostActivity != null) {
            cart = updatedCart;
            CartManager.updateCart(updatedCart);
            updateViews();
            setupIcePack(updatedCart);
            MixedCaseHelper.updateCartState(cart, summaryAdapter);
        }
    }

    @Override
    public void accept(Long id) {
        unavailableVintageIds.remove(id);
        getArguments().putSerializable("unavailable_vintages", unavailableVintageIds);
        updateViews();
        MixedCaseHelper.updateCartState(cart, summaryAdapter);
    }

    @Override
    public void onStart2() {
        if (hostActivity != null) {
            progressBarContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        if (hostActivity != null) {
            progressBarContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1006 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("ARG_ICE_PACK_ACCEPTED")) {
                if (data.getBooleanExtra("ARG_ICE_PACK_ACCEPTED", false)) {
                    CartUtils.updateCart(hostActivity, this, cart, true, false);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        hostActivity = getActivity();
        // Load requested cart.
        cart = CartManager.findCartById(getArguments().getLong("ARG_SHOPPING_CART_ID"));
        unavailableVintageIds = (ArrayList<Long>) getArguments().getSerializable("unavailable_vintages");
        shipTo = (ShipTo) getArguments().getSerializable("ARG_SHIP_TO");

        super.onCreate(savedInstanceState);
        // Lets onCreateOptionsMenu inflate the cart menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_shopping_cart, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        recyclerView.addItemDecoration(new BottomSpaceDecoration(getActivity(), 12));
        // The cart scrolls as one list, which grows as its bands arrive.
        recyclerView.setHasFixedSize(false);
        freeShippingMessage = rootView.findViewById(R.id.free_shipping_message);
        browseMerchantButton = rootView.findViewById(R.id.browse_merchant);
        checkoutButton = rootView.findViewById(R.id.checkout);
        deleteCartButton = rootView.findViewById(R.id.delete_cart);
        cartTotalSavings = rootView.findViewById(R.id.cart_total_savings);
        progressBarContainer = rootView.findViewById(R.id.progressBarContainer);

        cartController = new CartUtils.CartSummaryViewHolder(getActivity(), rootView);
        cartController.shipTo = shipTo;
        cartController.addressHelper = AnalyticsSource.SINGLE_CART;
        cartController.showEmptyContainer = true;
        cartController.showItemList = false;

        icePackContainer = rootView.findViewById(R.id.ice_packs_include);
        setupIcePack(cart);

        // True only for an available cart whose merchant is open.
        hideBrowseMerchant = cart != null && !CartUtils.isUnavailable(cart) && CartManager.isMerchantOpen(cart.merchant);
        updateViews();
        return rootView;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public synchronized void onEvent(final SignalHolder signal) {
        EventBus.getDefault().removeStickyEvent(signal);
        VintageHighlighter.highlightVintage(signal, adapter, recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartUpdateEvent e) {
        cart = CartManager.findCartById(cart.id);
        setupIcePack(cart);
        updateViews();
        MixedCaseHelper.updateCartState(cart, summaryAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit) {
            confirmDeleteCart();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        cart = CartManager.findCartById(cart.id);
        if (cart.id <= 0L || cart.items == null) {
            hostActivity.supportFinishAfterTransition();
        } else {
            setupIcePack(cart);
            updateViews();
            MixedCaseHelper.updateCartState(cart, summaryAdapter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartCheckout cartEvent) {
        CartUtils.updateCartItemQuantity(getActivity(), this, cart.id, cartEvent.cartItem, cartEvent.checkoutPrice, cartEvent.quantity);
    }

    @Override
    public final boolean usesSpacingDecoration() {
        return true;
    }

    /**
     * Used by the ice-pack loading callback. It passes inProgress through as the fourth updateCart
     * argument, whereas onActivityResult always passes true there.
     */
    public static void reloadCart(ShoppingCartFragmentBase shoppingCartFragment, boolean inProgress) {
        FragmentActivity activity = shoppingCartFragment.hostActivity;
        CartBackend cart = shoppingCartFragment.cart;
        CartUtils.updateCart(activity, shoppingCartFragment, cart, inProgress, false);
    }
}
