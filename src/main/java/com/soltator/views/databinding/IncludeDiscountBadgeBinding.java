/*
 * Binds the include_discount_badge layout, a ConstraintLayout root that is also exposed as
 * discountBadgeContainer. It holds two parallel sets of views, deal and price agent, each with a
 * badge image, a discount text and a ConstraintLayout Group. Both inflate overloads end in bind.
 * bind resolves the six real children in a fixed order, builds the binding only when all exist,
 * and otherwise throws with the resource name of the first missing one. Callers then set the views
 * through the public final fields.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

public final class IncludeDiscountBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpannableTextView dealDiscountText;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout discountBadgeContainer;

  @NonNull
  public final ImageView offerBadge;

  /**
   * A ConstraintLayout Group is a helper whose visibility is applied to the views it references,
   * so toggling it shows or hides a set of views together.
   */
  @NonNull
  public final Group offerGroup;

  @NonNull
  public final ImageView priceAgentBadge;

  @NonNull
  public final SpannableTextView priceAgentDiscountText;

  /**
   * The Group for the price agent views, in the same role as offerGroup.
   */
  @NonNull
  public final Group priceAgentGroup;

  private IncludeDiscountBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpannableTextView dealDiscountText,
      @NonNull ConstraintLayout discountBadgeContainer, @NonNull ImageView offerBadge,
      @NonNull Group offerGroup, @NonNull ImageView priceAgentBadge,
      @NonNull SpannableTextView priceAgentDiscountText, @NonNull Group priceAgentGroup) {
    this.rootView = rootView;
    this.dealDiscountText = dealDiscountText;
    this.discountBadgeContainer = discountBadgeContainer;
    this.offerBadge = offerBadge;
    this.offerGroup = offerGroup;
    this.priceAgentBadge = priceAgentBadge;
    this.priceAgentDiscountText = priceAgentDiscountText;
    this.priceAgentGroup = priceAgentGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDiscountBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDiscountBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. attachToParent true
    // requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.include_discount_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDiscountBadgeBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each lookup first stores its id, so the throw after a break names exactly the first child
    // that was not found.
    missingId: {
      id = R.id.deal_discount_text;
      SpannableTextView dealDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (dealDiscountText == null) {
        break missingId;
      }

      // No lookup is needed for the container because it is the root. id keeps the deal text's id
      // until the next assignment, and nothing reads it in between.
      ConstraintLayout discountBadgeContainer = (ConstraintLayout) rootView;

      id = R.id.offer_badge;
      ImageView offerBadge = ViewBindings.findChildViewById(rootView, id);
      if (offerBadge == null) {
        break missingId;
      }

      id = R.id.offer_group;
      // A Group is itself a view in the hierarchy and carries an id, so it is found by the same
      // descendant search as the ordinary children.
      Group offerGroup = ViewBindings.findChildViewById(rootView, id);
      if (offerGroup == null) {
        break missingId;
      }

      id = R.id.price_agent_badge;
      ImageView priceAgentBadge = ViewBindings.findChildViewById(rootView, id);
      if (priceAgentBadge == null) {
        break missingId;
      }

      id = R.id.price_agent_discount_text;
      SpannableTextView priceAgentDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (priceAgentDiscountText == null) {
        break missingId;
      }

      id = R.id.price_agent_group;
      Group priceAgentGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceAgentGroup == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several children are missing. For example,
      // if offer_badge and price_agent_group are both absent, only offer_badge is named.
      return new IncludeDiscountBadgeBinding((ConstraintLayout) rootView, dealDiscountText,
          discountBadgeContainer, offerBadge, offerGroup, priceAgentBadge, priceAgentDiscountText,
          priceAgentGroup);
    }
    // getResourceName yields the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
