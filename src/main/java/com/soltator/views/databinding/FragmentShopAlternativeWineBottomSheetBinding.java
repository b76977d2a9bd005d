/*
 * Binds the fragment_shop_alternative_wine_bottom_sheet layout, whose root is a MaterialCardView
 * rather than a ConstraintLayout, so getRoot returns the card. Besides a ConstraintLayout
 * bottomSheet and a RecyclerView, the layout contains an included header that bind wraps in an
 * ItemAlternativeWineHeaderBinding, exposed as the alternativeWineHeader field.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

/**
 * This class contains static helper methods to create binding instances.
 */
public final class FragmentShopAlternativeWineBottomSheetBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final ItemAlternativeWineHeaderBinding alternativeWineHeader;

  public final ConstraintLayout bottomSheet;

  public final RecyclerView rvShopAlternative;

  private FragmentShopAlternativeWineBottomSheetBinding(MaterialCardView rootView,
      ItemAlternativeWineHeaderBinding alternativeWineHeader,
      ConstraintLayout bottomSheet, RecyclerView rvShopAlternative) {
    this.rootView = rootView;
    this.alternativeWineHeader = alternativeWineHeader;
    this.bottomSheet = bottomSheet;
    this.rvShopAlternative = rvShopAlternative;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static FragmentShopAlternativeWineBottomSheetBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentShopAlternativeWineBottomSheetBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shop_alternative_wine_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentShopAlternativeWineBottomSheetBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.alternative_wine_header;
      // The included header is fetched as a plain View because its binding comes from the included
      // layout; only its presence is checked here.
      View alternativeWineHeader = ViewBindings.findChildViewById(rootView, id);
      if (alternativeWineHeader == null) {
        break missingId;
      }
      // The nested bind runs before bottom_sheet is looked up, so any exception it throws
      // propagates directly and ends this bind before the later children are checked, bypassing
      // this method's missing-view message.
      ItemAlternativeWineHeaderBinding binding_alternativeWineHeader = ItemAlternativeWineHeaderBinding.bind(alternativeWineHeader);

      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.rv_shop_alternative;
      RecyclerView rvShopAlternative = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvShopAlternative == null) {
        break missingId;
      }

      // The root cast targets MaterialCardView, so a view whose top element is another type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentShopAlternativeWineBottomSheetBinding((MaterialCardView) rootView,
          binding_alternativeWineHeader, bottomSheet, rvShopAlternative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
