/*
 * Holds typed references to the widgets of the quantity_picker_bottom_sheet layout so callers
 * reach them without repeated lookups. Either inflate method builds the layout and hands its root
 * view to bind. bind finds each child by its R.id, stops at the first one that is absent, and
 * otherwise passes all of them to the private constructor in a single call. Every field is final
 * and set once, and getRoot returns the same FrameLayout that bind received. A missing ID produces
 * an exception instead of a binding with null references.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class QuantityPickerBottomSheetBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts the
   * incoming view to FrameLayout before storing it, so a layout whose root is another type fails
   * there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addToCart;

  /**
   * Barrier and the Group fields are ConstraintLayout helper views; bind looks them up by ID like
   * any widget, so removing one from the layout makes bind throw just as a missing button would.
   */
  @NonNull
  public final Barrier barrierVolume;

  @NonNull
  public final TextView bottleSize;

  @NonNull
  public final TextView bottleType;

  @NonNull
  public final NumberPicker bottleTypes;

  @NonNull
  public final TextView bottleVolume;

  @NonNull
  public final ImageView bottleWarningBubble;

  @NonNull
  public final Group bottleWarningGroup;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button change;

  /**
   * Typed as plain View, so bind stores whatever view carries this ID without a cast; the same
   * holds for volumeDivider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final NestedScrollView emptyLayout;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView fetchingCheckoutPriceData;

  @NonNull
  public final Button googlePay;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final MaterialCardView mainCard;

  @NonNull
  public final TextView minimumOrder;

  @NonNull
  public final ImageButton minus;

  @NonNull
  public final TextView nonStandardBottle;

  @NonNull
  public final TextView numBottles;

  @NonNull
  public final ImageButton plus;

  @NonNull
  public final TextView pricePerBottle;

  /**
   * Bound to R.id.progressBar and must be a FrameLayout, unlike progressBar1, which is bound to
   * the separate ID progress_bar and must be a ProgressBar.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView subTotalAmount;

  @NonNull
  public final View volumeDivider;

  @NonNull
  public final Group volumeGroup;

  /**
   * Only bind calls this, and arguments are matched by position. Several neighbours share a type,
   * for example cancel and change are both Buttons, so swapping them in bind's call would still
   * compile but would attach each field to the other view.
   */
  private QuantityPickerBottomSheetBinding(@NonNull FrameLayout rootView, @NonNull Button addToCart,
      @NonNull Barrier barrierVolume, @NonNull TextView bottleSize, @NonNull TextView bottleType,
      @NonNull NumberPicker bottleTypes, @NonNull TextView bottleVolume,
      @NonNull ImageView bottleWarningBubble, @NonNull Group bottleWarningGroup,
      @NonNull Button cancel, @NonNull Button change, @NonNull View divider,
      @NonNull NestedScrollView emptyLayout, @NonNull TextView errorMessage,
      @NonNull ImageView fetchingCheckoutPriceData, @NonNull Button googlePay,
      @NonNull Group loadingGroup, @NonNull MaterialCardView mainCard,
      @NonNull TextView minimumOrder, @NonNull ImageButton minus,
      @NonNull TextView nonStandardBottle, @NonNull TextView numBottles, @NonNull ImageButton plus,
      @NonNull TextView pricePerBottle, @NonNull FrameLayout progressBar,
      @NonNull ProgressBar progressBar1, @NonNull TextView subTotalAmount,
      @NonNull View volumeDivider, @NonNull Group volumeGroup) {
    this.rootView = rootView;
    this.addToCart = addToCart;
    this.barrierVolume = barrierVolume;
    this.bottleSize = bottleSize;
    this.bottleType = bottleType;
    this.bottleTypes = bottleTypes;
    this.bottleVolume = bottleVolume;
    this.bottleWarningBubble = bottleWarningBubble;
    this.bottleWarningGroup = bottleWarningGroup;
    this.cancel = cancel;
    this.change = change;
    this.divider = divider;
    this.emptyLayout = emptyLayout;
    this.errorMessage = errorMessage;
    this.fetchingCheckoutPriceData = fetchingCheckoutPriceData;
    this.googlePay = googlePay;
    this.loadingGroup = loadingGroup;
    this.mainCard = mainCard;
    this.minimumOrder = minimumOrder;
    this.minus = minus;
    this.nonStandardBottle = nonStandardBottle;
    this.numBottles = numBottles;
    this.plus = plus;
    this.pricePerBottle = pricePerBottle;
    this.progressBar = progressBar;
    this.progressBar1 = progressBar1;
    this.subTotalAmount = subTotalAmount;
    this.volumeDivider = volumeDivider;
    this.volumeGroup = volumeGroup;
  }

  /**
   * Narrows ViewBinding.getRoot to FrameLayout, the type bind cast the root to, so callers need no
   * cast of their own.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the XML root gets no layout params from a
   * container; use the three-argument form when those params matter.
   */
  @NonNull
  public static QuantityPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuantityPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the returned view is the layout's own root
    // rather than the parent; attaching afterwards with addView keeps bind working on the right
    // view in both cases.
    View root = inflater.inflate(R.layout.quantity_picker_bottom_sheet, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuantityPickerBottomSheetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the last ID tried after a break
    // leaves the block.
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that was not found,
    // skipping every later lookup. The return at the end of the block runs only when all
    // twenty-eight lookups succeed, so the first missing ID in this sequence is the one reported.
    missingId: {
      id = R.id.add_to_cart;
      // Lookups go through ViewBindings.findChildViewById with the root; a null result counts as missing,
      // and the cast throws ClassCastException if a view with this ID has another type in the
      // layout.
      Button addToCart = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.barrier_volume;
      Barrier barrierVolume = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierVolume == null) {
        break missingId;
      }

      id = R.id.bottle_size;
      TextView bottleSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottleSize == null) {
        break missingId;
      }

      id = R.id.bottle_type;
      TextView bottleType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottleType == null) {
        break missingId;
      }

      id = R.id.bottle_types;
      NumberPicker bottleTypes = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (bottleTypes == null) {
        break missingId;
      }

      id = R.id.bottle_volume;
      TextView bottleVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottleVolume == null) {
        break missingId;
      }

      id = R.id.bottle_warning_bubble;
      ImageView bottleWarningBubble = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottleWarningBubble == null) {
        break missingId;
      }

      id = R.id.bottle_warning_group;
      Group bottleWarningGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (bottleWarningGroup == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.change;
      Button change = (Button) ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      NestedScrollView emptyLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.fetching_checkout_price_data;
      ImageView fetchingCheckoutPriceData = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fetchingCheckoutPriceData == null) {
        break missingId;
      }

      id = R.id.google_pay;
      Button googlePay = (Button) ViewBindings.findChildViewById(rootView, id);
      if (googlePay == null) {
        break missingId;
      }

      id = R.id.loading_group;
      Group loadingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.main_card;
      MaterialCardView mainCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.minimum_order;
      TextView minimumOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minimumOrder == null) {
        break missingId;
      }

      id = R.id.minus;
      ImageButton minus = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.non_standard_bottle;
      TextView nonStandardBottle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nonStandardBottle == null) {
        break missingId;
      }

      id = R.id.num_bottles;
      TextView numBottles = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numBottles == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageButton plus = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.price_per_bottle;
      TextView pricePerBottle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pricePerBottle == null) {
        break missingId;
      }

      // R.id.progressBar and R.id.progress_bar are two different IDs; the first must be a
      // FrameLayout and the second a ProgressBar, so a type change to either in the layout breaks
      // the matching cast.
      id = R.id.progressBar;
      FrameLayout progressBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.sub_total_amount;
      TextView subTotalAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTotalAmount == null) {
        break missingId;
      }

      id = R.id.volume_divider;
      View volumeDivider = ViewBindings.findChildViewById(rootView, id);
      if (volumeDivider == null) {
        break missingId;
      }

      id = R.id.volume_group;
      Group volumeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (volumeGroup == null) {
        break missingId;
      }

      // The root is cast here, after all child lookups, so a missing child is reported before a
      // wrong root type is.
      return new QuantityPickerBottomSheetBinding((FrameLayout) rootView, addToCart, barrierVolume,
          bottleSize, bottleType, bottleTypes, bottleVolume, bottleWarningBubble,
          bottleWarningGroup, cancel, change, divider, emptyLayout, errorMessage,
          fetchingCheckoutPriceData, googlePay, loadingGroup, mainCard, minimumOrder, minus,
          nonStandardBottle, numBottles, plus, pricePerBottle, progressBar, progressBar1,
          subTotalAmount, volumeDivider, volumeGroup);
    }
    // Turns the numeric ID into its full resource name, which includes the entry name (such as
    // cancel), so the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers get either a fully populated binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
