/*
 * Binds the activity_delivery_address layout to eight typed fields plus the root. The layout holds
 * a shipping container, a nested scroll view, a delivery-instructions input, two text blurbs and
 * two ConstraintLayout containers. inflate builds the tree from the layout and passes the root to
 * bind. bind checks the eight ids in a fixed order and stops at the first absent one, throwing
 * with that id's resource name. Because every lookup must succeed, a layout that omits any of
 * these views cannot be bound by this class.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;
import com.soltator.views.TextInputLayoutWithEditText;

import androidx.viewbinding.ViewBinding;

public final class ActivityDeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerShipping;

  /**
   * continueContainer and loadingContainer share the ConstraintLayout type with the root, but each
   * is a distinct child found by its own id.
   */
  @NonNull
  public final ConstraintLayout continueContainer;

  @NonNull
  public final FancyPriceView continueView;

  @NonNull
  public final TextInputLayoutWithEditText deliveryInstructions;

  @NonNull
  public final TextView legalBlurp;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView recipientAddressBlurp;

  private ActivityDeliveryAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerShipping,
      @NonNull ConstraintLayout continueContainer,
      @NonNull FancyPriceView continueView,
      @NonNull TextInputLayoutWithEditText deliveryInstructions,
      @NonNull TextView legalBlurp,
      @NonNull ConstraintLayout loadingContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView recipientAddressBlurp) {
    this.rootView = rootView;
    this.containerShipping = containerShipping;
    this.continueContainer = continueContainer;
    this.continueView = continueView;
    this.deliveryInstructions = deliveryInstructions;
    this.legalBlurp = legalBlurp;
    this.loadingContainer = loadingContainer;
    this.nestedScrollView = nestedScrollView;
    this.recipientAddressBlurp = recipientAddressBlurp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for an unparented, unattached root; the caller must place getRoot() in a hierarchy
   * itself, for example through setContentView.
   */
  @NonNull
  public static ActivityDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater create matching layout params. The inflater is told not to
   * attach, so addView here is the only attach path, and it needs a non-null parent.
   */
  @NonNull
  public static ActivityDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryAddressBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw below reports the exact id that failed. For example,
    // if the first seven views are present and recipient_address_blurp is absent, the message
    // names recipient_address_blurp.
    int id;
    missingId: {
      id = R.id.container_shipping;
      LinearLayout containerShipping = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerShipping == null) {
        break missingId;
      }

      id = R.id.continue_container;
      ConstraintLayout continueContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (continueContainer == null) {
        break missingId;
      }

      id = R.id.continue_view;
      FancyPriceView continueView = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (continueView == null) {
        break missingId;
      }

      id = R.id.delivery_instructions;
      // A view found under delivery_instructions that is not a TextInputLayoutWithEditText fails
      // this cast with ClassCastException, not with the missing-view exception.
      TextInputLayoutWithEditText deliveryInstructions =
          (TextInputLayoutWithEditText) ViewBindings.findChildViewById(rootView, id);
      if (deliveryInstructions == null) {
        break missingId;
      }

      id = R.id.legal_blurp;
      TextView legalBlurp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (legalBlurp == null) {
        break missingId;
      }

      id = R.id.loading_container;
      ConstraintLayout loadingContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recipient_address_blurp;
      TextView recipientAddressBlurp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recipientAddressBlurp == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new ActivityDeliveryAddressBinding((ConstraintLayout) rootView, containerShipping,
          continueContainer, continueView, deliveryInstructions, legalBlurp, loadingContainer,
          nestedScrollView, recipientAddressBlurp);
    }
    // Only reached through a break, with id naming the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
