/*
 * Wraps the reviews fragment layout: a CardView root holding a TabLayout and a WrappingViewPager.
 * Inflation and binding follow the same order as in the other bindings: inflate, attach if asked,
 * then bind. Bind fails on the first of the two children that cannot be found.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.soltator.views.R;
import com.soltator.views.WrappingViewPager;

import androidx.viewbinding.ViewBinding;

public final class ReviewsFragmentBinding implements ViewBinding {
  private final CardView rootView;

  public final TabLayout tabs;

  public final WrappingViewPager viewPager;

  private ReviewsFragmentBinding(CardView rootView, TabLayout tabs,
      WrappingViewPager viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ReviewsFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true.
   */
  public static ReviewsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reviews_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tabs are looked up before the pager, so when both are missing the error names tabs.
   */
  public static ReviewsFragmentBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      WrappingViewPager viewPager = (WrappingViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Both children were found, and the root must be a CardView or this cast throws.
      return new ReviewsFragmentBinding((CardView) rootView, tabs, viewPager);
    }
    // id holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
