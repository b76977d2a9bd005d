/*
 * Binds the activity_average_rating layout. inflate builds the tree, and bind looks up close,
 * indicator and viewPager in that order, throwing with the resource name of the first one not
 * found. The popup field is not looked up but taken from the root itself, so getRoot and popup
 * return the same RelativeLayout.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.viewpagerindicator.CirclePageIndicator;
import com.soltator.views.MyAverageViewPager;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAverageRatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CirclePageIndicator indicator;

  /**
   * Same object as rootView. bind assigns it from the root rather than by id, so it can never be
   * reported missing.
   */
  @NonNull
  public final RelativeLayout popup;

  @NonNull
  public final MyAverageViewPager viewPager;

  private ActivityAverageRatingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull CirclePageIndicator indicator, @NonNull RelativeLayout popup,
      @NonNull MyAverageViewPager viewPager) {
    this.rootView = rootView;
    this.close = close;
    this.indicator = indicator;
    this.popup = popup;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAverageRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; the
   * inflater itself never attaches.
   */
  @NonNull
  public static ActivityAverageRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_average_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAverageRatingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; a break leaves it on the missing one for the exception
    // message.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root layout doubles as the popup container.
      RelativeLayout popup = (RelativeLayout) rootView;

      id = R.id.viewPager;
      MyAverageViewPager viewPager = (MyAverageViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityAverageRatingBinding((RelativeLayout) rootView, close, indicator, popup,
          viewPager);
    }
    // getResourceName turns the int id back into its package:id/name form, so an absent indicator
    // gives a message ending in id/indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
