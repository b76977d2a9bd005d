/*
 * Shows a shopping cart as a bottom sheet list built from binders, with merchant recommendation
 * bands below it. loadInitialData adds the binders in display order: cart totals, ship-to summary,
 * an optional ice pack band, the upselling action binder, the items and the footer. When the
 * merchant is active and upselling is enabled, it then adds recommendation bands. The cart field
 * is reloaded from CartManager on resume, on each CartUpdateEvent and through onCartUpdated, and
 * each time it is handed to the presenters, which are then told to redraw. EventBus delivery is
 * live only between onStart and onStop. The sheet's collapsed and expanded states hide or show the
 * toolbar.
 */
package com.soltator.marketsection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.market.band.BestRedsBand;
import app.market.band.BestWhitesBand;
import app.market.band.CartHeaderBinder;
import app.market.band.CartSummaryBinder;
import app.market.band.CartSupercardBand;
import app.market.band.CartTopBinder;
import app.market.band.CartUpsellingBinder;
import app.market.band.SupercardBand;
import app.market.band.GrapeBand;
import app.market.band.HandpickedOffersBand;
import app.market.band.IcePackBand;
import app.market.band.MerchantBrowseBinder;
import app.market.band.MixedCaseBand;
import app.market.band.OnSaleBand;
import app.market.band.RegionBand;
import app.market.band.StyleBand;
import app.market.band.TopMatchSuperBand;
import app.market.band.TopPicksForYouBand;
import app.market.band.TopRatedRedOnSaleSuperBand;
import app.market.band.WishlistBand;

import app.base.VintageBinderBase;

import app.checkout2.IcePackBinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.checkout.activities.IcePackInfoActivity;
import com.soltator.jsonModels.ShipTo;
import com.soltator.marketsection.activities.UpsellingActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.views.ViewUtils;

import app.events.CartCheckout;
import app.events.CartUpdateEvent;
import app.events.SignalHolder;

import app.callbacks3.HiltUpsellingFragment;
import app.callbacks3.ToolbarColorUpdater;
import app.callbacks3.UpsellingScrollListener;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.feedback.MarketSectionBinder;
import app.feedback.MixedCaseHelper;
import app.feedback.VintageHighlighter;

import org.greenrobot.eventbus.ThreadMode;

import androidx.core.content.ContextCompat;

import app.ui.CartAdapter;

import app.util2.AnalyticsSource;
import app.util2.AppConfig;
import app.util2.CartManager;
import app.util2.CartUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UpsellingFragment extends HiltUpsellingFragment implements CartUtils.CartUpdateListener, CartUpsellingBinder.CartActionListener
{
    public static final int REQUEST_CODE_UNUSED = 000;

    /**
     * Wraps the upselling action view built in onCreateView, and is used to rebind the checkout
     * button and savings after cart changes.
     */
    public CartUpsellingBinder.UpsellingActionViewHolder actionViewHolder;

    public AppConfig upsellData;

    /**
     * Current cart, replaced by a fresh copy from CartManager whenever it changes and handed on to
     * every presenter.
     */
    public CartBackend cart;

    public AppCompatActivity hostActivity;

    public CartUpsellingBinder upsellingPresenter;

    public CartHeaderBinder cartTotalsPresenter;

    public CartSummaryBinder shipToPresenter;

    public CartTopBinder itemsPresenter;

    public MixedCaseBand footerPresenter;

    public View progressContainer;

    public ShipTo shipTo;

    /**
     * Last collapsed or expanded sheet state seen; it starts at 0 and is not updated for
     * intermediate states such as dragging.
     */
    public int lastSheetState;

    /**
     * A fallback height, replaced in onCreateView by the theme's action bar size in pixels when
     * that attribute resolves.
     */
    public int actionBarHeight = 64;

    public View upsellingActionView;

    /**
     * Read from the ARG_OFFER_MERCHANT argument; when true, a single handpicked offers band
     * replaces the seven general bands.
     */
    public boolean offerMerchant;

    /**
     * Wine ids reported by the upselling bands, excluded from further suggestions
     */
    public final ArrayList<Long> addedWineIds = new ArrayList<>();

    /**
     * Set only when the cart supports an ice pack; the refresh paths test it for null before use.
     */
    public IcePackBand icePackController;

    public Toolbar toolbar;


    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_upselling;
    }

    @Override
    public final List<Integer> getDecorationPositions() {
        // The count matches the binders added ahead of itemsPresenter in loadInitialData: three,
        // or four when the ice pack band is inserted.
        if (cart.supportsIcePack()) {
            return Arrays.asList(0, 1, 2, 3);
        } else {
            return Arrays.asList(0, 1, 2);
        }
    }

    @Override
    public final synchronized void loadInitialData() {
        // A missing cart adds no binders and closes the host activity instead.
        if (cart != null) {
            //Only add binders here.
            addBinder(cartTotalsPresenter = new CartHeaderBinder(adapter, hostActivity, cart));

            getParentFragmentManager();
            CartAdapter cartAdapter = new CartAdapter(hostActivity, this, cart, AnalyticsSource.CART_UPSELLING, null, null);

            // The CartAdapter built just above is used only by this summary binder.
            addBinder(shipToPresenter = new CartSummaryBinder(adapter, hostActivity, cart, shipTo, AnalyticsSource.CART_UPSELLING, cartAdapter));
            if (cart.supportsIcePack()) {
                icePackController = new IcePackBand(adapter);
                // While the ice pack binder is loading, the cart is updated through this fragment
                // as its listener. When the binder completes, the info screen opens with request
                // code 1006, and onActivityResult handles the answer.
                icePackController.binder = new IcePackBinder(hostActivity, cart.id, new CartUtils.LoadingCallback() {
                    @Override
                    public void onLoadingChanged(boolean isLoading) {
                        CartUtils.updateCart(hostActivity, UpsellingFragment.this, cart, isLoading, false);
                    }

                    @Override
                    public void onComplete() {
                        final Intent intent = new Intent(hostActivity, IcePackInfoActivity.class);
                        intent.putExtra("ARG_SHOPPING_CART_ID", cart.id);
                        startActivityForResult(intent, 1006);
                    }
                });
                addBinder(icePackController);
            }
            // The binders above and these three are always present when a cart exists; addBinder
            // order is their on-screen order.
            addBinder(upsellingPresenter = new CartUpsellingBinder(hostActivity, adapter, cart, this));
            addBinder(itemsPresenter = new CartTopBinder(adapter, hostActivity, cart, upsellData));
            addBinder(footerPresenter = new MixedCaseBand(adapter, hostActivity, cart));
            // Recommendation bands are added only for carts with an active merchant and upselling
            // enabled.
            if (CartManager.hasActiveMerchant(cart) && CartUtils.isUpsellingEnabled(cart)) {

                // One listener shared by the three super bands below, so all of them read and add
                // to the same addedWineIds list.
                SupercardBand.VintageSource eventStoreListener = new SupercardBand.VintageSource() {
                    @Override
                    public void markSeen(long wineId) {
                        addedWineIds.add(wineId);
                    }

                    @Override
                    public ArrayList getExcludedWineIds() {
                        // With no cart items, the live addedWineIds list itself is returned rather
                        // than a copy.
                        if (cart == null || cart.items == null || cart.items.isEmpty()) {
                            return addedWineIds;
                        }
                        // Builds a fresh list on each call, holding marked ids first and then cart
                        // wine ids, without removing duplicates. For example, marked [10] and cart
                        // wines 20 and 10 give [10, 20, 10].
                        ArrayList<Long> excludedWineIds = new ArrayList<>(cart.items.size() + addedWineIds.size());
                        //Exclude everything already in the cart as well
                        excludedWineIds.addAll(addedWineIds);
                        for (CartItemBackend cartItemBackend : cart.items) {
                            // Items whose vintage or wine is missing are skipped rather than
                            // failing.
                            if (cartItemBackend != null && cartItemBackend.vintage != null && cartItemBackend.vintage.wine != null) {
                                excludedWineIds.add(cartItemBackend.vintage.wine.getId());
                            }
                        }
                        return excludedWineIds;
                    }
                };
                addBinder(new TopMatchSuperBand(eventStoreListener, adapter, hostActivity, getChildFragmentManager(), cart.merchant_id));
                //Style bands
                addBinder(new CartSupercardBand(eventStoreListener, adapter, hostActivity, getChildFragmentManager(), cart.merchant_id, cart.getWineStyleIds()));
                //Top rated red on sale
                addBinder(new TopRatedRedOnSaleSuperBand(eventStoreListener, adapter, hostActivity, getChildFragmentManager(), cart.merchant_id));

                if (offerMerchant) {
                    addBinder(new HandpickedOffersBand(adapter, hostActivity, cart.merchant_id));
                } else {
                    // In this branch, each of the seven bands gets excludeCartItems(cart) before
                    // it is added. The merchant name is passed as null when the cart has no
                    // merchant.
                    VintageBinderBase<MarketSectionBinder.MarketSectionViewHolder> topPicksForYouBand = new TopPicksForYouBand(adapter, hostActivity, getFragmentManager(), cart.merchant_id, cart.merchant != null ? cart.merchant.getName() : null, AnalyticsSource.CART_UPSELLING);
                    topPicksForYouBand.excludeCartItems(cart);
                    addBinder(topPicksForYouBand);

                    //From your wishlist.
                    VintageBinderBase<MarketSectionBinder.MarketSectionViewHolder> wishlistBandGenerator = new WishlistBand(adapter, hostActivity, getFragmentManager(), cart.merchant_id, AnalyticsSource.CART_UPSELLING);
                    wishlistBandGenerator.excludeCartItems(cart);
                    addBinder(wishlistBandGenerator);

                    //On sale
                    VintageBinderBase<MarketSectionBinder.MarketSectionViewHolder> onSaleBand = new OnSaleBand(adapter, hostActivity, getFragmentManager(), cart.merchant_id, AnalyticsSource.CART_UPSELLING);
                    onSaleBand.excludeCartItems(cart);
                    addBinder(onSaleBand);

                    //Styles
                    VintageBinderBase<MarketSectionBinder.MarketSectionViewHolder> styleBand = new StyleBand(adapter, hostActivity, getFragmentManager(), cart.merchant_id, AnalyticsSource.CART_UPSELLING);
                    styleBand.excludeCartItems(cart);
                    addBinder(styleBand);

                    //Top grapes
                    VintageBinderBase<MarketSectionBinder.MarketSectionViewHolder> grapeBand = new GrapeBand(adapter, hostActivity, getFragmentManager(), cart.merchant_id, AnalyticsSource.CART_UPSELLING);
                    grapeBand.excludeCartItems(cart);
                    addBinder(grapeBand);

                    //Top regions
                    VintageBinderBase<MarketSectionBinder.MarketSectionViewHolder> regionBand = new RegionBand(adapter, hostActivity, getFragmentManager(), cart.merchant_id, AnalyticsSource.CART_UPSELLING);
                    regionBand.excludeCartItems(cart);
                    addBinder(regionBand);

                    //Best red wines
                    VintageBinderBase<MarketSectionBinder.MarketSectionViewHolder> bestRedsBand = new BestRedsBand(adapter, hostActivity, getFragmentManager(), cart.merchant_id, AnalyticsSource.CART_UPSELLING);
                    bestRedsBand.excludeCartItems(cart);
                    addBinder(bestRedsBand);

                    //Best white wines
                    VintageBinderBase<MarketSectionBinder.MarketSectionViewHolder> bestWhitesBand = new BestWhitesBand(adapter, hostActivity, getFragmentManager(), cart.merchant_id, AnalyticsSource.CART_UPSELLING);
                    bestWhitesBand.excludeCartItems(cart);
                    addBinder(bestWhitesBand);
                }
                // The merchant browse binder comes last in both branches.
                addBinder(new MerchantBrowseBinder(adapter, hostActivity, cart));
            }
        } else {
            hostActivity.supportFinishAfterTransition();
        }
    }

    /**
     * Fades the toolbar out. Clearing its elevation and making the status bar transparent are
     * posted so they run after the current frame. The action view is hidden at once and removed
     * from layout with GONE.
     */
    public final void hideToolbar() {
        toolbar.animate().alpha(0.0f).start();
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ViewCompat.setElevation(toolbar, 0F);
                int color = ContextCompat.getColor(hostActivity, android.R.color.transparent);
                hostActivity.getWindow().setStatusBarColor(color);
            }
        });
        upsellingActionView.setAlpha(0.0f);
        upsellingActionView.setVisibility(View.GONE);
    }

    @Override
    public final void onCartUpdated(CartBackend cart) {
        // The cart store is updated before the detached check, so CartManager gets the new cart
        // even when the fragment has no activity.
        CartManager.updateCart(cart);
        if (hostActivity == null) {
            return;
        }
        this.cart = cart;
        CartManager.updateCart(this.cart);
        // Only the summary, upselling, ice pack, checkout button and footer are refreshed here;
        // the totals and items presenters keep their carts.
        shipToPresenter.cart = this.cart;
        shipToPresenter.notifyAllChanged();
        upsellingPresenter.cart = this.cart;
        upsellingPresenter.notifyAllChanged();
        //Update ice pack if available
        if (icePackController != null) {
            // The ice pack binder follows the new cart id before redrawing.
            icePackController.binder.cartId = cart.id;
            icePackController.notifyAllChanged();
        }
        CartUpsellingBinder.bindCheckoutButton(actionViewHolder, this, this.cart);
        MixedCaseHelper.updateCartState(cart, footerPresenter);
    }

    @Override
    public final void onStart2() {
        if (hostActivity == null) {
            return;
        }
        // Progress is shown only while a host activity is held.
        progressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onFinish() {
        if (hostActivity == null) {
            return;
        }
        progressContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Reacts only to the ice pack screen's request code with an OK result carrying the
        // accepted flag. Acceptance triggers a cart update with loading set to true, and a refusal
        // changes nothing.
        if (requestCode == 1006 && resultCode == Activity.RESULT_OK && intent != null && intent.hasExtra("ARG_ICE_PACK_ACCEPTED")) {
            final boolean accepted = intent.getBooleanExtra("ARG_ICE_PACK_ACCEPTED", false);
            if (accepted) {
                CartUtils.updateCart(hostActivity, this, cart, true, false);
            }
        }
        // super is called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        //Get the cart
        cart = CartManager.findCartById(getArguments().getLong("ARG_SHOPPING_CART_ID"));
        //Get the option to offer the merchant.
        offerMerchant = getArguments().getBoolean("ARG_OFFER_MERCHANT");

        hostActivity = (AppCompatActivity) getActivity();

        //Get the recipient
        shipTo = (ShipTo) getArguments().getSerializable("ARG_SHIP_TO");
        super.onCreate(savedInstanceState);
        // Needed for onOptionsItemSelected to receive the home button press.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mainView = super.onCreateView(inflater, container, savedInstanceState);
        progressContainer = mainView.findViewById(R.id.progressBarContainer);
        //Get the theme action bar size
        TypedValue typedValue = new TypedValue();
        // Converts the theme's action bar size to pixels for this display; for example, 56dp at
        // density 3.0 gives 168.
        if (hostActivity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        }
        upsellingActionView = mainView.findViewById(R.id.upselling_action);
        // The cast requires the list's layout manager to be a LinearLayoutManager, or a
        // ClassCastException is thrown.
        recyclerView.addOnScrollListener(new UpsellingScrollListener(this, (LinearLayoutManager) recyclerView.getLayoutManager()));
        actionViewHolder = new CartUpsellingBinder.UpsellingActionViewHolder(upsellingActionView);

        CartUpsellingBinder.bindCheckoutButton(actionViewHolder, this, cart);
        toolbar = mainView.findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // The toolbar title is set to the merchant name only when it is non-empty; otherwise the
        // toolbar keeps its existing title.
        if (cart != null && cart.merchant != null && !TextUtils.isEmpty(cart.merchant.getName())) {
            toolbar.setTitle(cart.merchant.getName());
        }
        hostActivity.setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = hostActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        }
        ViewUtils.setActionBarTypeface(hostActivity, toolbar);
        //Update bottom sheet
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(mainView.findViewById(R.id.bottom_sheet));

        // The peek height is 90% of the display height, so a 2000 px display gives 1800. If
        // reading the metrics throws, mHeight stays 0 and the peek height is not changed.
        int mHeight = 0;
        try {
            Display display = hostActivity.getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            mHeight = (int) (displayMetrics.heightPixels * 0.9);
        } catch (Exception ignore) {}

        if (mHeight > 0) {
            bottomSheetBehavior.setPeekHeight(mHeight);
        }
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Hiding the sheet closes the whole screen.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    hostActivity.supportFinishAfterTransition();
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // Hide and show run only on a change between collapsed and expanded, so
                    // re-entering the same state does nothing.
                    if (lastSheetState != newState) {
                        hideToolbar();
                    }
                    lastSheetState = newState;
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    if (lastSheetState != newState) {
                        toolbar.animate().alpha(1.0f).start();
                        toolbar.post(new ToolbarColorUpdater(UpsellingFragment.this));
                    }
                    lastSheetState = newState;
                }
            }
        });
        // The toolbar starts hidden until the sheet is first expanded.
        hideToolbar();
        return mainView;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public synchronized void onEvent(SignalHolder event) {
        // Removing the sticky event makes it act once; a later register will not get it again.
        EventBus.getDefault().removeStickyEvent(event);
        VintageHighlighter.highlightVintage(event,adapter,recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartUpdateEvent useless) {
        // The cart is looked up again by its current id; if it is no longer found, the old cart
        // and its views are kept.
        CartBackend updatedCart = CartManager.findCartById(cart.id);
        if (updatedCart == null) {
            return;
        }
        cart = updatedCart;
        cartTotalsPresenter.cart = cart;
        cartTotalsPresenter.notifyAllChanged();
        shipToPresenter.cart = cart;
        shipToPresenter.notifyAllChanged();
        itemsPresenter.cart = cart;
        itemsPresenter.notifyAllChanged();
        upsellingPresenter.cart = cart;
        upsellingPresenter.notifyAllChanged();
        // Ice pack and footer state follow the new cart just as in onResume.
        if (icePackController != null && cart != null) {
            icePackController.binder.cartId = cart.id;
            icePackController.notifyAllChanged();
        }
        CartUpsellingBinder.bindSavings(cart,hostActivity, actionViewHolder.savingsView);
        itemsPresenter.notifyAllChanged();
        CartUpsellingBinder.bindCheckoutButton(actionViewHolder, this, this.cart);
        MixedCaseHelper.updateCartState(cart, footerPresenter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartCheckout item) {
        // The quantity change is sent with this fragment as listener, so the cart update callbacks
        // above receive the result.
        CartUtils.updateCartItemQuantity(getActivity(), this, cart.id, item.cartItem, item.checkoutPrice, item.quantity);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The first home press shows the leave-cart warning while the activity's static
            // warningShown flag is false. Once it is true, or for any other host, the press closes
            // the screen.
            if (hostActivity instanceof UpsellingActivity && !UpsellingActivity.warningShown) {
                ((UpsellingActivity) hostActivity).showLeaveCartWarning();
            } else {
                hostActivity.supportFinishAfterTransition();
            }
            // Returning true consumes the home press so super does not handle it as well.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        //Find cart data when resuming
        CartBackend resumedCart = CartManager.findCartById(cart.id);
        if (resumedCart == null) {
            return;
        }
        cart = resumedCart;

        // Presenters are refreshed only for a cart with a positive id and a non-null item list.
        if(cart.id > 0 && cart.items != null) {

            cartTotalsPresenter.cart = cart;
            cartTotalsPresenter.notifyAllChanged();

            shipToPresenter.cart = cart;
            shipToPresenter.notifyAllChanged();

            upsellingPresenter.cart = cart;
            upsellingPresenter.notifyAllChanged();

            itemsPresenter.cart = cart;
            itemsPresenter.notifyAllChanged();
            CartUpsellingBinder.bindSavings(cart,hostActivity, actionViewHolder.savingsView);
            itemsPresenter.notifyAllChanged();

            CartUpsellingBinder.bindCheckoutButton(actionViewHolder, this, cart);
            if (icePackController != null && cart != null) {
                icePackController.binder.cartId = cart.id;
                icePackController.notifyAllChanged();
            }

            MixedCaseHelper.updateCartState(cart, footerPresenter);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop pairs the two calls, so events arrive only
        // while the fragment is started; the sticky SignalHolder is delivered on register.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


}
