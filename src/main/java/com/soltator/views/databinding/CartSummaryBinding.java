package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.v_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Typed references to the views of the cart_summary layout. The root and all thirty-two child
 * fields are non-null once constructed, because bind throws instead of building an instance while
 * a view is absent.
 */
public final class CartSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, like merchantDivider and openMerchantStorefront, so bind applies no cast
   * and any view class may carry this ID.
   */
  @NonNull
  public final View detailedCartItemsDivider;

  @NonNull
  public final RecyclerView detailedCartItemsRecyclerView;

  @NonNull
  public final LinearLayout extrasContainer;

  @NonNull
  public final LinearLayout icePacksContainer;

  @NonNull
  public final TextView icePacksLabel;

  @NonNull
  public final TextView icePacksPrice;

  @NonNull
  public final LinearLayout itemsInCart;

  @NonNull
  public final View merchantDivider;

  @NonNull
  public final ImageView merchantLogo;

  @NonNull
  public final TextView merchantName;

  @NonNull
  public final LinearLayout merchantShipsTo;

  @NonNull
  public final TextView merchantShipsToMessage;

  @NonNull
  public final View openMerchantStorefront;

  @NonNull
  public final TextView promoDiscount;

  @NonNull
  public final LinearLayout promoDiscountContainer;

  @NonNull
  public final TextView promoDiscountLabel;

  @NonNull
  public final TextView shipping;

  @NonNull
  public final LinearLayout shippingContainer;

  /**
   * Declared as SpannableTextView, as is shippingMessage. The view under this ID must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SpannableTextView shippingLabel;

  @NonNull
  public final SpannableTextView shippingMessage;

  @NonNull
  public final ConstraintLayout shippingMessageContainer;

  @NonNull
  public final LinearLayout shoppingCartEmptyContainer;

  @NonNull
  public final TextView subtotal;

  @NonNull
  public final LinearLayout subtotalContainer;

  @NonNull
  public final TextView tax;

  @NonNull
  public final LinearLayout taxContainer;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView total;

  @NonNull
  public final LinearLayout totalContainer;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView warningMessage;

  @NonNull
  public final LinearLayout warningMessageContainer;

  private CartSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull View detailedCartItemsDivider,
      @NonNull RecyclerView detailedCartItemsRecyclerView,
      @NonNull LinearLayout extrasContainer, @NonNull LinearLayout icePacksContainer,
      @NonNull TextView icePacksLabel, @NonNull TextView icePacksPrice,
      @NonNull LinearLayout itemsInCart, @NonNull View merchantDivider,
      @NonNull ImageView merchantLogo, @NonNull TextView merchantName,
      @NonNull LinearLayout merchantShipsTo, @NonNull TextView merchantShipsToMessage,
      @NonNull View openMerchantStorefront, @NonNull TextView promoDiscount,
      @NonNull LinearLayout promoDiscountContainer, @NonNull TextView promoDiscountLabel,
      @NonNull TextView shipping, @NonNull LinearLayout shippingContainer,
      @NonNull SpannableTextView shippingLabel, @NonNull SpannableTextView shippingMessage,
      @NonNull ConstraintLayout shippingMessageContainer,
      @NonNull LinearLayout shoppingCartEmptyContainer, @NonNull TextView subtotal,
      @NonNull LinearLayout subtotalContainer, @NonNull TextView tax,
      @NonNull LinearLayout taxContainer, @NonNull TextView taxLabel, @NonNull TextView total,
      @NonNull LinearLayout totalContainer, @NonNull TextView totalLabel,
      @NonNull TextView warningMessage, @NonNull LinearLayout warningMessageContainer) {
    this.rootView = rootView;
    this.detailedCartItemsDivider = detailedCartItemsDivider;
    this.detailedCartItemsRecyclerView = detailedCartItemsRecyclerView;
    this.extrasContainer = extrasContainer;
    this.icePacksContainer = icePacksContainer;
    this.icePacksLabel = icePacksLabel;
    this.icePacksPrice = icePacksPrice;
    this.itemsInCart = itemsInCart;
    this.merchantDivider = merchantDivider;
    this.merchantLogo = merchantLogo;
    this.merchantName = merchantName;
    this.merchantShipsTo = merchantShipsTo;
    this.merchantShipsToMessage = merchantShipsToMessage;
    this.openMerchantStorefront = openMerchantStorefront;
    this.promoDiscount = promoDiscount;
    this.promoDiscountContainer = promoDiscountContainer;
    this.promoDiscountLabel = promoDiscountLabel;
    this.shipping = shipping;
    this.shippingContainer = shippingContainer;
    this.shippingLabel = shippingLabel;
    this.shippingMessage = shippingMessage;
    this.shippingMessageContainer = shippingMessageContainer;
    this.shoppingCartEmptyContainer = shoppingCartEmptyContainer;
    this.subtotal = subtotal;
    this.subtotalContainer = subtotalContainer;
    this.tax = tax;
    this.taxContainer = taxContainer;
    this.taxLabel = taxLabel;
    this.total = total;
    this.totalContainer = totalContainer;
    this.totalLabel = totalLabel;
    this.warningMessage = warningMessage;
    this.warningMessageContainer = warningMessageContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the result is attached nowhere and the layout root's own layout
   * parameters are not applied.
   */
  @NonNull
  public static CartSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, because an attaching inflater returns the parent rather
    // than the inflated root that bind needs. The parent is still passed so the root gets matching
    // layout parameters.
    View root = inflater.inflate(R.layout.cart_summary, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the thirty-two children in the order listed and gives up at the first null. A later
   * view that is also missing goes unreported until the earlier one is present. A wrong view type
   * for any ID, or a root that is not a LinearLayout, throws ClassCastException instead.
   */
  @NonNull
  public static CartSummaryBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.detailed_cart_items_divider;
      // No cast here because the field is a plain View.
      View detailedCartItemsDivider = v_2.M(id, rootView);
      if (detailedCartItemsDivider == null) {
        break missingId;
      }

      id = R.id.detailed_cart_items_recycler_view;
      RecyclerView detailedCartItemsRecyclerView = (RecyclerView) v_2.M(id, rootView);
      if (detailedCartItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.extras_container;
      LinearLayout extrasContainer = (LinearLayout) v_2.M(id, rootView);
      if (extrasContainer == null) {
        break missingId;
      }

      id = R.id.ice_packs_container;
      LinearLayout icePacksContainer = (LinearLayout) v_2.M(id, rootView);
      if (icePacksContainer == null) {
        break missingId;
      }

      id = R.id.ice_packs_label;
      TextView icePacksLabel = (TextView) v_2.M(id, rootView);
      if (icePacksLabel == null) {
        break missingId;
      }

      id = R.id.ice_packs_price;
      TextView icePacksPrice = (TextView) v_2.M(id, rootView);
      if (icePacksPrice == null) {
        break missingId;
      }

      id = R.id.items_in_cart;
      LinearLayout itemsInCart = (LinearLayout) v_2.M(id, rootView);
      if (itemsInCart == null) {
        break missingId;
      }

      id = R.id.merchant_divider;
      View merchantDivider = v_2.M(id, rootView);
      if (merchantDivider == null) {
        break missingId;
      }

      id = R.id.merchant_logo;
      ImageView merchantLogo = (ImageView) v_2.M(id, rootView);
      if (merchantLogo == null) {
        break missingId;
      }

      id = R.id.merchant_name;
      TextView merchantName = (TextView) v_2.M(id, rootView);
      if (merchantName == null) {
        break missingId;
      }

      id = R.id.merchant_ships_to;
      LinearLayout merchantShipsTo = (LinearLayout) v_2.M(id, rootView);
      if (merchantShipsTo == null) {
        break missingId;
      }

      id = R.id.merchant_ships_to_message;
      TextView merchantShipsToMessage = (TextView) v_2.M(id, rootView);
      if (merchantShipsToMessage == null) {
        break missingId;
      }

      id = R.id.open_merchant_storefront;
      View openMerchantStorefront = v_2.M(id, rootView);
      if (openMerchantStorefront == null) {
        break missingId;
      }

      id = R.id.promo_discount;
      TextView promoDiscount = (TextView) v_2.M(id, rootView);
      if (promoDiscount == null) {
        break missingId;
      }

      id = R.id.promo_discount_container;
      LinearLayout promoDiscountContainer = (LinearLayout) v_2.M(id, rootView);
      if (promoDiscountContainer == null) {
        break missingId;
      }

      id = R.id.promo_discount_label;
      TextView promoDiscountLabel = (TextView) v_2.M(id, rootView);
      if (promoDiscountLabel == null) {
        break missingId;
      }

      id = R.id.shipping;
      TextView shipping = (TextView) v_2.M(id, rootView);
      if (shipping == null) {
        break missingId;
      }

      id = R.id.shipping_container;
      LinearLayout shippingContainer = (LinearLayout) v_2.M(id, rootView);
      if (shippingContainer == null) {
        break missingId;
      }

      id = R.id.shipping_label;
      SpannableTextView shippingLabel = (SpannableTextView) v_2.M(id, rootView);
      if (shippingLabel == null) {
        break missingId;
      }

      id = R.id.shipping_message;
      SpannableTextView shippingMessage = (SpannableTextView) v_2.M(id, rootView);
      if (shippingMessage == null) {
        break missingId;
      }

      id = R.id.shipping_message_container;
      ConstraintLayout shippingMessageContainer = (ConstraintLayout) v_2.M(id, rootView);
      if (shippingMessageContainer == null) {
        break missingId;
      }

      id = R.id.shopping_cart_empty_container;
      LinearLayout shoppingCartEmptyContainer = (LinearLayout) v_2.M(id, rootView);
      if (shoppingCartEmptyContainer == null) {
        break missingId;
      }

      id = R.id.subtotal;
      TextView subtotal = (TextView) v_2.M(id, rootView);
      if (subtotal == null) {
        break missingId;
      }

      id = R.id.subtotal_container;
      LinearLayout subtotalContainer = (LinearLayout) v_2.M(id, rootView);
      if (subtotalContainer == null) {
        break missingId;
      }

      id = R.id.tax;
      TextView tax = (TextView) v_2.M(id, rootView);
      if (tax == null) {
        break missingId;
      }

      id = R.id.tax_container;
      LinearLayout taxContainer = (LinearLayout) v_2.M(id, rootView);
      if (taxContainer == null) {
        break missingId;
      }

      id = R.id.tax_label;
      TextView taxLabel = (TextView) v_2.M(id, rootView);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = (TextView) v_2.M(id, rootView);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_container;
      LinearLayout totalContainer = (LinearLayout) v_2.M(id, rootView);
      if (totalContainer == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = (TextView) v_2.M(id, rootView);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.warning_message;
      TextView warningMessage = (TextView) v_2.M(id, rootView);
      if (warningMessage == null) {
        break missingId;
      }

      id = R.id.warning_message_container;
      LinearLayout warningMessageContainer = (LinearLayout) v_2.M(id, rootView);
      if (warningMessageContainer == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new CartSummaryBinding((LinearLayout) rootView, detailedCartItemsDivider,
          detailedCartItemsRecyclerView, extrasContainer, icePacksContainer, icePacksLabel,
          icePacksPrice, itemsInCart, merchantDivider, merchantLogo, merchantName, merchantShipsTo,
          merchantShipsToMessage, openMerchantStorefront, promoDiscount, promoDiscountContainer,
          promoDiscountLabel, shipping, shippingContainer, shippingLabel, shippingMessage,
          shippingMessageContainer, shoppingCartEmptyContainer, subtotal, subtotalContainer, tax,
          taxContainer, taxLabel, total, totalContainer, totalLabel, warningMessage,
          warningMessageContainer);
    }
    // Resolves the integer ID to its resource name for the exception message. The ID always comes
    // from R, so the name lookup has an entry to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
