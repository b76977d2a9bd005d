/*
 * Binds the vintage comparison page, whose root is a CardView, to a list, a text view and a tab
 * layout. The inflate overloads inflate without attaching, optionally add the view to the parent,
 * and then hand it to bind. bind looks up each required child in a fixed order.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.CustomTabLayout;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class VintageComparisonWinePageBinding implements ViewBinding {
  private final CardView rootView;

  public final RecyclerView recyclerView;

  public final TextView showAllVintagesAvailable;

  public final CustomTabLayout tabLayout;

  private VintageComparisonWinePageBinding(CardView rootView,
      RecyclerView recyclerView, TextView showAllVintagesAvailable,
      CustomTabLayout tabLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.showAllVintagesAvailable = showAllVintagesAvailable;
    this.tabLayout = tabLayout;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static VintageComparisonWinePageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VintageComparisonWinePageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vintage_comparison_wine_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VintageComparisonWinePageBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing child's id. For
    // example, if recycler_view and show_all_vintages_available are found but tab_layout is not,
    // the message names the tab_layout resource.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.show_all_vintages_available;
      TextView showAllVintagesAvailable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showAllVintagesAvailable == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CustomTabLayout tabLayout = (CustomTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // When the root is not a CardView, this cast fails with a ClassCastException rather than the
      // missing-view error.
      return new VintageComparisonWinePageBinding((CardView) rootView, recyclerView,
          showAllVintagesAvailable, tabLayout);
    }
    // getResourceName returns the full name in the form package:type/entry, so the message
    // identifies the id by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
