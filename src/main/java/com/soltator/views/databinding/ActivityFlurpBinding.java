/*
 * Binds the activity_flurp layout, whose ConstraintLayout root holds five required children, among
 * them a ViewPager and a CirclePageIndicator from the viewpagerindicator library. bind finds all
 * five by id and exposes them as public final fields. Both inflate overloads route through bind,
 * so every binding either factory returns has all five children present.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityFlurpBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, so bind requires the view with id confetti_container to be a FrameLayout
   * or a subclass of it.
   */
  public final FrameLayout confettiContainer;

  public final ViewPager flurpViewPager;

  public final CirclePageIndicator indicator;

  public final ScrollView scrollView;

  /**
   * Held as a plain View; bind does not cast it, so the static_page id may sit on any widget type.
   */
  public final View staticPage;

  private ActivityFlurpBinding(ConstraintLayout rootView,
      FrameLayout confettiContainer, ViewPager flurpViewPager,
      CirclePageIndicator indicator, ScrollView scrollView,
      View staticPage) {
    this.rootView = rootView;
    this.confettiContainer = confettiContainer;
    this.flurpViewPager = flurpViewPager;
    this.indicator = indicator;
    this.scrollView = scrollView;
    this.staticPage = staticPage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityFlurpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false for attaching even when attachToParent is true, so addView below is
   * the only attachment and it happens once.
   */
  public static ActivityFlurpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_flurp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFlurpBinding bind(View rootView) {
    // Each lookup records its id, so a missing child can be named in the exception.
    int id;
    // Example: with confetti_container and flurp_view_pager present but indicator absent, the
    // block exits at the indicator check. scroll_view and static_page are never looked up, and the
    // exception names the indicator id.
    missingId: {
      id = R.id.confetti_container;
      FrameLayout confettiContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (confettiContainer == null) {
        break missingId;
      }

      id = R.id.flurp_view_pager;
      ViewPager flurpViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (flurpViewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.static_page;
      View staticPage = ViewBindings.findChildViewById(rootView, id);
      if (staticPage == null) {
        break missingId;
      }

      return new ActivityFlurpBinding((ConstraintLayout) rootView, confettiContainer,
          flurpViewPager, indicator, scrollView, staticPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
