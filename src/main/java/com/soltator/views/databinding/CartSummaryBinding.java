/*
 * Gives typed access to the thirty-two child views of the cart_summary layout, so code filling in
 * the summary can set text, images and visibility through fields. An instance is built only by
 * bind, either directly on an existing root or through inflate, which builds the layout first.
 * bind looks up each required ID in a fixed order, and the first absent one stops it with a
 * NullPointerException that carries the ID's resource name. Each field is final and holds a view
 * found under the same root, so all of them describe one view tree.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

public final class CartSummaryBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout, so a root of another class
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so bind stores whatever class the layout uses for this ID without a
   * cast; merchantDivider and openMerchantStorefront are held the same way.
   */
  @NonNull
  public final View detailedCartItemsDivider;

  /**
   * This class only holds the reference and sets no adapter or layout manager on it; that is left
   * to the code holding the binding.
   */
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
   * bind casts the views with IDs shipping_label and shipping_message to SpannableTextView, so the
   * layout must use that class or a subclass for both.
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

  /**
   * Private, so bind is the only caller. The parameters follow the field order, and many share the
   * type TextView, so when adding or removing a view the field, the parameter, the assignment and
   * the argument in bind must all change together in matching positions; a swap of two TextView
   * arguments still compiles but binds the wrong views.
   */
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

  /**
   * Narrows ViewBinding's getRoot return type to LinearLayout, so callers can use the root as a
   * LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent and must be added to a hierarchy by the caller.
   */
  @NonNull
  public static CartSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters for the root; attachToRoot stays false so
    // inflate returns the layout's own root rather than the parent, and bind below gets the right
    // view.
    View root = inflater.inflate(R.layout.cart_summary, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the thirty-two required IDs in the order listed, setting id before each lookup so a
   * break out of the labeled block leaves id naming the absent view. For example, if the first
   * thirty-one are found but warning_message_container is missing, the exception names
   * warning_message_container; if detailed_cart_items_divider is missing, nothing after it is
   * looked up at all.
   */
  @NonNull
  public static CartSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detailed_cart_items_divider;
      // No cast is needed because the field is a plain View, so any class with this ID is
      // accepted.
      View detailedCartItemsDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailedCartItemsDivider == null) {
        break missingId;
      }

      id = R.id.detailed_cart_items_recycler_view;
      // findChildViewById searches the views below rootView; the cast throws ClassCastException if
      // the view with this ID is not a RecyclerView.
      RecyclerView detailedCartItemsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (detailedCartItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.extras_container;
      LinearLayout extrasContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (extrasContainer == null) {
        break missingId;
      }

      id = R.id.ice_packs_container;
      LinearLayout icePacksContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (icePacksContainer == null) {
        break missingId;
      }

      id = R.id.ice_packs_label;
      TextView icePacksLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (icePacksLabel == null) {
        break missingId;
      }

      id = R.id.ice_packs_price;
      TextView icePacksPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (icePacksPrice == null) {
        break missingId;
      }

      id = R.id.items_in_cart;
      LinearLayout itemsInCart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemsInCart == null) {
        break missingId;
      }

      id = R.id.merchant_divider;
      View merchantDivider = ViewBindings.findChildViewById(rootView, id);
      if (merchantDivider == null) {
        break missingId;
      }

      id = R.id.merchant_logo;
      ImageView merchantLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (merchantLogo == null) {
        break missingId;
      }

      id = R.id.merchant_name;
      TextView merchantName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (merchantName == null) {
        break missingId;
      }

      id = R.id.merchant_ships_to;
      LinearLayout merchantShipsTo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (merchantShipsTo == null) {
        break missingId;
      }

      id = R.id.merchant_ships_to_message;
      TextView merchantShipsToMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (merchantShipsToMessage == null) {
        break missingId;
      }

      id = R.id.open_merchant_storefront;
      View openMerchantStorefront = ViewBindings.findChildViewById(rootView, id);
      if (openMerchantStorefront == null) {
        break missingId;
      }

      id = R.id.promo_discount;
      TextView promoDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promoDiscount == null) {
        break missingId;
      }

      id = R.id.promo_discount_container;
      LinearLayout promoDiscountContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (promoDiscountContainer == null) {
        break missingId;
      }

      id = R.id.promo_discount_label;
      TextView promoDiscountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promoDiscountLabel == null) {
        break missingId;
      }

      id = R.id.shipping;
      TextView shipping = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shipping == null) {
        break missingId;
      }

      id = R.id.shipping_container;
      LinearLayout shippingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shippingContainer == null) {
        break missingId;
      }

      id = R.id.shipping_label;
      // Cast to SpannableTextView, the only such lookups in this bind besides shipping_message
      // below.
      SpannableTextView shippingLabel = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (shippingLabel == null) {
        break missingId;
      }

      id = R.id.shipping_message;
      SpannableTextView shippingMessage = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (shippingMessage == null) {
        break missingId;
      }

      id = R.id.shipping_message_container;
      ConstraintLayout shippingMessageContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (shippingMessageContainer == null) {
        break missingId;
      }

      id = R.id.shopping_cart_empty_container;
      LinearLayout shoppingCartEmptyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartEmptyContainer == null) {
        break missingId;
      }

      id = R.id.subtotal;
      TextView subtotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtotal == null) {
        break missingId;
      }

      id = R.id.subtotal_container;
      LinearLayout subtotalContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (subtotalContainer == null) {
        break missingId;
      }

      id = R.id.tax;
      TextView tax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tax == null) {
        break missingId;
      }

      id = R.id.tax_container;
      LinearLayout taxContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (taxContainer == null) {
        break missingId;
      }

      id = R.id.tax_label;
      TextView taxLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_container;
      LinearLayout totalContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (totalContainer == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.warning_message;
      TextView warningMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      id = R.id.warning_message_container;
      LinearLayout warningMessageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (warningMessageContainer == null) {
        break missingId;
      }

      // Reached only after every lookup found a view; the root is cast here, so a root that is not
      // a LinearLayout fails only after all thirty-two children were found.
      return new CartSummaryBinding((LinearLayout) rootView, detailedCartItemsDivider,
          detailedCartItemsRecyclerView, extrasContainer, icePacksContainer, icePacksLabel,
          icePacksPrice, itemsInCart, merchantDivider, merchantLogo, merchantName, merchantShipsTo,
          merchantShipsToMessage, openMerchantStorefront, promoDiscount, promoDiscountContainer,
          promoDiscountLabel, shipping, shippingContainer, shippingLabel, shippingMessage,
          shippingMessageContainer, shoppingCartEmptyContainer, subtotal, subtotalContainer, tax,
          taxContainer, taxLabel, total, totalContainer, totalLabel, warningMessage,
          warningMessageContainer);
    }
    // Resolves the numeric ID to its resource name for the message; the String named missingId
    // does not clash with the block label, since labels and variables are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so a caller never receives a binding with an unset
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
