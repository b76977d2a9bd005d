/*
 * Wraps the activity_merchandizing_flurp layout, whose root is a CoordinatorLayout rather than a
 * ConstraintLayout, so getRoot and the cast in bind use that type. bind resolves eight required
 * children in a fixed order and casts each to its widget type; the first one it cannot find ends
 * binding with a NullPointerException naming its id. inflate only creates the tree, optionally
 * attaches it, and hands it to bind.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.appbar.AppBarLayout;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMerchandizingFlurpBinding implements ViewBinding {
  /**
   * Declared as CoordinatorLayout, so the cast in bind fails with ClassCastException for a root
   * view of any other type, even if every child is present.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final RealtimeBlurView blur;

  /**
   * A ConstraintLayout inside the root, not the root itself. getRoot returns the
   * CoordinatorLayout, while this field gives the inner content area.
   */
  public final ConstraintLayout contentContainer;

  public final ImageView contentContainerBackgroundImage;

  public final Button go;

  public final NestedScrollView nestedScrollView;

  /**
   * Plain View with no cast in bind, so any widget may carry the static_page id.
   */
  public final View staticPage;

  public final TextView subheader;

  private ActivityMerchandizingFlurpBinding(CoordinatorLayout rootView,
      AppBarLayout appBar, RealtimeBlurView blur,
      ConstraintLayout contentContainer,
      ImageView contentContainerBackgroundImage, Button go,
      NestedScrollView nestedScrollView, View staticPage,
      TextView subheader) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.blur = blur;
    this.contentContainer = contentContainer;
    this.contentContainerBackgroundImage = contentContainerBackgroundImage;
    this.go = go;
    this.nestedScrollView = nestedScrollView;
    this.staticPage = staticPage;
    this.subheader = subheader;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityMerchandizingFlurpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params and, when attachToParent is true, is the container for addView,
   * so in that case it must be non-null.
   */
  public static ActivityMerchandizingFlurpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_merchandizing_flurp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMerchandizingFlurpBinding bind(View rootView) {
    // Each lookup records its id, so a missing child can be named in the exception.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.blur;
      RealtimeBlurView blur = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_container_background_image;
      ImageView contentContainerBackgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentContainerBackgroundImage == null) {
        break missingId;
      }

      id = R.id.go;
      Button go = (Button) ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.static_page;
      View staticPage = ViewBindings.findChildViewById(rootView, id);
      if (staticPage == null) {
        break missingId;
      }

      id = R.id.subheader;
      TextView subheader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      // All eight lookups must succeed to reach this line. For example, a layout lacking only
      // subheader passes the first seven checks and still throws, naming subheader.
      return new ActivityMerchandizingFlurpBinding((CoordinatorLayout) rootView, appBar, blur,
          contentContainer, contentContainerBackgroundImage, go, nestedScrollView, staticPage,
          subheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
