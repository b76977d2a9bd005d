/*
 * Holds typed references to the views of the cart_item_binder layout, so callers reach each child
 * through a field instead of looking it up themselves. An instance comes either from inflate,
 * which builds the layout and hands its root to bind, or from bind on a root that already exists.
 * bind looks up all nineteen child views by ID in a fixed order. It either builds the object with
 * every one of them or throws, naming the first ID it could not find. The fields are final and set
 * once in the private constructor, so a binding always refers to one view tree.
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

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;
import com.soltator.views.WhitneyButton;

import androidx.viewbinding.ViewBinding;

public final class CartItemBinderBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; bind casts the given root to
   * LinearLayout, so a root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView availableAt;

  @NonNull
  public final TextView bottleAmountTextView;

  /**
   * Typed as WhitneyButton: bind casts the view with ID bottle_count to this class, so the layout
   * must declare that view with this class or a subclass of it.
   */
  @NonNull
  public final WhitneyButton bottleCount;

  @NonNull
  public final TextView bottleCountTextView;

  @NonNull
  public final TextView bottleType;

  /**
   * Typed as FancyPriceView, as remove is too; both casts in bind fail with ClassCastException if
   * the layout uses another class for these IDs.
   */
  @NonNull
  public final FancyPriceView buyAgainButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView discountFromPrice;

  @NonNull
  public final ImageView imageInvalid;

  @NonNull
  public final TextView itemTotal;

  @NonNull
  public final TextView notAvailable;

  @NonNull
  public final LinearLayout notAvailableContainer;

  @NonNull
  public final TextView promoMessage;

  @NonNull
  public final FancyPriceView remove;

  @NonNull
  public final ConstraintLayout rightStuffContainer;

  @NonNull
  public final TextView wineCount;

  @NonNull
  public final ImageView wineImage;

  @NonNull
  public final TextView wineName;

  @NonNull
  public final TextView wineryName;

  /**
   * Private, so bind is the only way to build an instance; it stores each argument without
   * checking, relying on bind to pass only views it has already found.
   */
  private CartItemBinderBinding(@NonNull LinearLayout rootView, @NonNull TextView availableAt,
      @NonNull TextView bottleAmountTextView, @NonNull WhitneyButton bottleCount,
      @NonNull TextView bottleCountTextView, @NonNull TextView bottleType,
      @NonNull FancyPriceView buyAgainButton, @NonNull LinearLayout contentContainer,
      @NonNull TextView discountFromPrice, @NonNull ImageView imageInvalid,
      @NonNull TextView itemTotal, @NonNull TextView notAvailable,
      @NonNull LinearLayout notAvailableContainer, @NonNull TextView promoMessage,
      @NonNull FancyPriceView remove, @NonNull ConstraintLayout rightStuffContainer,
      @NonNull TextView wineCount, @NonNull ImageView wineImage, @NonNull TextView wineName,
      @NonNull TextView wineryName) {
    this.rootView = rootView;
    this.availableAt = availableAt;
    this.bottleAmountTextView = bottleAmountTextView;
    this.bottleCount = bottleCount;
    this.bottleCountTextView = bottleCountTextView;
    this.bottleType = bottleType;
    this.buyAgainButton = buyAgainButton;
    this.contentContainer = contentContainer;
    this.discountFromPrice = discountFromPrice;
    this.imageInvalid = imageInvalid;
    this.itemTotal = itemTotal;
    this.notAvailable = notAvailable;
    this.notAvailableContainer = notAvailableContainer;
    this.promoMessage = promoMessage;
    this.remove = remove;
    this.rightStuffContainer = rightStuffContainer;
    this.wineCount = wineCount;
    this.wineImage = wineImage;
    this.wineName = wineName;
    this.wineryName = wineryName;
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
   * parent and the caller has to add it to a hierarchy itself.
   */
  @NonNull
  public static CartItemBinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attachToRoot stays false so that inflate returns the layout's own root, not the parent, and
    // bind below runs on the right view.
    View root = inflater.inflate(R.layout.cart_item_binder, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the ID in id before the lookup, so breaking out of the labeled block leaves
   * id holding the view that was absent. For example, if available_at is found but
   * bottle_amount_text_view is not, bind stops at the second step, the exception names
   * bottle_amount_text_view, and the later IDs are never looked up.
   */
  @NonNull
  public static CartItemBinderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.available_at;
      // findChildViewById searches the views below rootView; the cast throws ClassCastException if
      // a view with this ID exists but is of another class.
      TextView availableAt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (availableAt == null) {
        break missingId;
      }

      id = R.id.bottle_amount_text_view;
      TextView bottleAmountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottleAmountTextView == null) {
        break missingId;
      }

      id = R.id.bottle_count;
      WhitneyButton bottleCount = (WhitneyButton) ViewBindings.findChildViewById(rootView, id);
      if (bottleCount == null) {
        break missingId;
      }

      id = R.id.bottle_count_text_view;
      TextView bottleCountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottleCountTextView == null) {
        break missingId;
      }

      id = R.id.bottle_type;
      TextView bottleType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottleType == null) {
        break missingId;
      }

      id = R.id.buy_again_button;
      FancyPriceView buyAgainButton = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (buyAgainButton == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.discount_from_price;
      TextView discountFromPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountFromPrice == null) {
        break missingId;
      }

      id = R.id.image_invalid;
      ImageView imageInvalid = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageInvalid == null) {
        break missingId;
      }

      id = R.id.item_total;
      TextView itemTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTotal == null) {
        break missingId;
      }

      id = R.id.not_available;
      TextView notAvailable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notAvailable == null) {
        break missingId;
      }

      id = R.id.not_available_container;
      LinearLayout notAvailableContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notAvailableContainer == null) {
        break missingId;
      }

      id = R.id.promo_message;
      TextView promoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promoMessage == null) {
        break missingId;
      }

      id = R.id.remove;
      FancyPriceView remove = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.right_stuff_container;
      ConstraintLayout rightStuffContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightStuffContainer == null) {
        break missingId;
      }

      id = R.id.wine_count;
      TextView wineCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineCount == null) {
        break missingId;
      }

      id = R.id.wine_image;
      ImageView wineImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wineImage == null) {
        break missingId;
      }

      id = R.id.wine_name;
      TextView wineName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineName == null) {
        break missingId;
      }

      id = R.id.winery_name;
      TextView wineryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineryName == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view; the root is cast only here, so a root
      // that is not a LinearLayout fails after every child was found.
      return new CartItemBinderBinding((LinearLayout) rootView, availableAt, bottleAmountTextView,
          bottleCount, bottleCountTextView, bottleType, buyAgainButton, contentContainer,
          discountFromPrice, imageInvalid, itemTotal, notAvailable, notAvailableContainer,
          promoMessage, remove, rightStuffContainer, wineCount, wineImage, wineName, wineryName);
    }
    // Turns the numeric ID into its resource name for the message; the String named missingId does
    // not clash with the block label, because Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
