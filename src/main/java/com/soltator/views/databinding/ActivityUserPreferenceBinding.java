/*
 * Holds typed references to the children of the activity_user_preference layout, found once by
 * bind and kept for the binding's life. Both inflate methods inflate the layout and end in bind,
 * which looks up each required child by id in a fixed order and fails on the first one absent. The
 * constructor is private, so bind is the only way to build an instance, and it stores the single
 * indicator view in five fields. getRoot gives back the root, cast to CoordinatorLayout.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.soltator.views.R;
import com.soltator.views.StardustTextureView;

/**
 * Binding for activity_user_preference. The bubbles that follow the checked chip are one view,
 * read by the screen's helpers under several names (indicator, chipIndicator, selectionIndicator,
 * sheetBehavior, expandableLayout).
 */
public final class ActivityUserPreferenceBinding implements ViewBinding {
  /**
   * Private, unlike the children; callers reach it through getRoot.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final View container;

  public final View headerView;

  public final TextView fadingTitle;

  public final TextView fadingSubtitle;

  public final ImageView movingImage;

  public final TextView movingTitle;

  public final TextView movingSubtitle;

  public final View movingBadge;

  public final ChipGroup chipGroup;

  public final StardustTextureView indicator;

  public final StardustTextureView chipIndicator;

  public final StardustTextureView selectionIndicator;

  public final StardustTextureView sheetBehavior;

  public final StardustTextureView expandableLayout;

  public final ViewPager2 viewPager;

  public final MaterialButton addButton;

  public final ExtendedFloatingActionButton actionButton;

  public final CircularProgressIndicator loadingIndicator;

  public final View introView;

  /**
   * Takes one indicator argument and fills the four other indicator fields from it, so the
   * parameter list is shorter than the field list.
   */
  private ActivityUserPreferenceBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      View container, View headerView, TextView fadingTitle, TextView fadingSubtitle,
      ImageView movingImage, TextView movingTitle, TextView movingSubtitle, View movingBadge,
      ChipGroup chipGroup, StardustTextureView indicator, ViewPager2 viewPager,
      MaterialButton addButton, ExtendedFloatingActionButton actionButton,
      CircularProgressIndicator loadingIndicator, View introView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.headerView = headerView;
    this.fadingTitle = fadingTitle;
    this.fadingSubtitle = fadingSubtitle;
    this.movingImage = movingImage;
    this.movingTitle = movingTitle;
    this.movingSubtitle = movingSubtitle;
    this.movingBadge = movingBadge;
    this.chipGroup = chipGroup;
    this.indicator = indicator;
    // All five fields point to the same StardustTextureView, so state set through any one of them
    // is seen through every other.
    this.chipIndicator = indicator;
    this.selectionIndicator = indicator;
    this.sheetBehavior = indicator;
    this.expandableLayout = indicator;
    this.viewPager = viewPager;
    this.addButton = addButton;
    this.actionButton = actionButton;
    this.loadingIndicator = loadingIndicator;
    this.introView = introView;
  }

  /**
   * Returns the view that inflate produced or that bind was given.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityUserPreferenceBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  public static ActivityUserPreferenceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false even when asked to attach, so the returned view is the layout's
    // root rather than the parent and bind gets the view it expects; the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_user_preference, parent, false);
    if (attachToParent) {
      // Adding here, after inflation, completes the attach the caller asked for.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout holding every id below, since the result casts it and
   * needs each child.
   */
  public static ActivityUserPreferenceBinding bind(View rootView) {
    // Each lookup records its id, so a missing child can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it wanted, and
    // only a complete set reaches the return. For example, if moving_title is absent the lookups
    // stop there and the later ids are never searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      id = R.id.fading_title;
      TextView fadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (fadingTitle == null) {
        break missingId;
      }
      id = R.id.fading_subtitle;
      TextView fadingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fadingSubtitle == null) {
        break missingId;
      }
      id = R.id.moving_image;
      ImageView movingImage = ViewBindings.findChildViewById(rootView, id);
      if (movingImage == null) {
        break missingId;
      }
      id = R.id.moving_title;
      TextView movingTitle = ViewBindings.findChildViewById(rootView, id);
      if (movingTitle == null) {
        break missingId;
      }
      id = R.id.moving_subtitle;
      TextView movingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (movingSubtitle == null) {
        break missingId;
      }
      id = R.id.moving_badge;
      View movingBadge = ViewBindings.findChildViewById(rootView, id);
      if (movingBadge == null) {
        break missingId;
      }
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }
      id = R.id.indicator;
      // Looked up once; the constructor copies this reference to its aliases.
      StardustTextureView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }
      id = R.id.action_button;
      ExtendedFloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      id = R.id.intro_view;
      View introView = ViewBindings.findChildViewById(rootView, id);
      if (introView == null) {
        break missingId;
      }
      // The cast makes a root of another type fail with ClassCastException even after all children
      // were found.
      return new ActivityUserPreferenceBinding((CoordinatorLayout) rootView, appBar, container,
          headerView, fadingTitle, fadingSubtitle, movingImage, movingTitle, movingSubtitle,
          movingBadge, chipGroup, indicator, viewPager, addButton, actionButton, loadingIndicator,
          introView);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing
    // child's layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
