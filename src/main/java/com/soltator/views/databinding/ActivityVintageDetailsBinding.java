/*
 * Holds typed references to the children of activity_vintage_details, found by bind. inflate
 * always inflates without a parent and passes the result to bind, which looks up each required
 * child by id in a fixed order and throws on the first one absent. Unlike the other binding here,
 * the constructor and the root field are public, so a caller may also assemble an instance from
 * views it already holds. Every field is annotated non-null, a rule bind keeps by checking each
 * lookup before construction.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.views.BottleCapView;

import soltator.web.app.R;

/**
 * Views of the wine (vintage) page (activity_vintage_details): the collapsing header with its
 * image, bottle and info views, the toolbar and its fading background, the list of sections, and
 * the flurp overlay with its dimmed image.
 */
public final class ActivityVintageDetailsBinding implements ViewBinding {
  /**
   * Public, so callers can use it directly as well as through getRoot.
   */
  @NonNull public final CoordinatorLayout rootView;
  /**
   * A CoordinatorLayout nested under the root, separate from rootView.
   */
  @NonNull public final CoordinatorLayout contentAccount;
  @NonNull public final AppBarLayout appBarLayout;
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final ImageView headerImage;
  @NonNull public final BottleCapView bottleImage;
  @NonNull public final View detailsView;
  @NonNull public final View infoView;
  @NonNull public final View leftInfoView;
  @NonNull public final View rightInfoView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final View toolbarBackground;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final FrameLayout flurpContainer;
  @NonNull public final View loadingOverlay;
  @NonNull public final View emptyView;
  @NonNull public final ImageView image;

  /**
   * The annotations only mark what is expected and check nothing at run time, so a caller building
   * this directly must pass real views itself; bind passes only views it has checked.
   */
  public ActivityVintageDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentAccount, @NonNull AppBarLayout appBarLayout,
      @NonNull NestedScrollView scrollView, @NonNull ImageView headerImage,
      @NonNull BottleCapView bottleImage, @NonNull View detailsView, @NonNull View infoView,
      @NonNull View leftInfoView, @NonNull View rightInfoView, @NonNull Toolbar toolbar,
      @NonNull View toolbarBackground, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout flurpContainer, @NonNull View loadingOverlay, @NonNull View emptyView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.contentAccount = contentAccount;
    this.appBarLayout = appBarLayout;
    this.scrollView = scrollView;
    this.headerImage = headerImage;
    this.bottleImage = bottleImage;
    this.detailsView = detailsView;
    this.infoView = infoView;
    this.leftInfoView = leftInfoView;
    this.rightInfoView = rightInfoView;
    this.toolbar = toolbar;
    this.toolbarBackground = toolbarBackground;
    this.recyclerView = recyclerView;
    this.flurpContainer = flurpContainer;
    this.loadingOverlay = loadingOverlay;
    this.emptyView = emptyView;
    this.image = image;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVintageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from one and must be attached by the
    // caller; layout_ attributes on the layout's root are therefore not applied.
    return bind(inflater.inflate(R.layout.activity_vintage_details, null, false));
  }

  /**
   * Accepts any inflated copy of the layout; the root must be a CoordinatorLayout containing all
   * the ids below.
   */
  @NonNull
  public static ActivityVintageDetailsBinding bind(@NonNull View root) {
    // Each lookup records its id, so a missing child can be named in the exception.
    int id;
    // Breaking out with id still set to the failed lookup leaves that id for the message, and the
    // return is reached only when all sixteen children are found. For example, a layout without
    // empty_view stops there, and image is never looked up.
    missingId: {
      id = R.id.content_account;
      CoordinatorLayout contentAccount = ViewBindings.findChildViewById(root, id);
      if (contentAccount == null) {
        break missingId;
      }
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(root, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(root, id);
      if (headerImage == null) {
        break missingId;
      }
      id = R.id.bottle_image;
      // Found as the custom BottleCapView; a view of another type under this id makes the generic
      // lookup fail with ClassCastException here rather than break out.
      BottleCapView bottleImage = ViewBindings.findChildViewById(root, id);
      if (bottleImage == null) {
        break missingId;
      }
      id = R.id.details_view;
      View detailsView = ViewBindings.findChildViewById(root, id);
      if (detailsView == null) {
        break missingId;
      }
      id = R.id.info_view;
      View infoView = ViewBindings.findChildViewById(root, id);
      if (infoView == null) {
        break missingId;
      }
      id = R.id.left_info_view;
      View leftInfoView = ViewBindings.findChildViewById(root, id);
      if (leftInfoView == null) {
        break missingId;
      }
      id = R.id.right_info_view;
      View rightInfoView = ViewBindings.findChildViewById(root, id);
      if (rightInfoView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.toolbar_background;
      View toolbarBackground = ViewBindings.findChildViewById(root, id);
      if (toolbarBackground == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.flurp_container;
      FrameLayout flurpContainer = ViewBindings.findChildViewById(root, id);
      if (flurpContainer == null) {
        break missingId;
      }
      id = R.id.loading_overlay;
      View loadingOverlay = ViewBindings.findChildViewById(root, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(root, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }
      // Casting the root fails with ClassCastException if the layout's root is not a
      // CoordinatorLayout, even after every child was found.
      return new ActivityVintageDetailsBinding((CoordinatorLayout) root, contentAccount,
          appBarLayout, scrollView, headerImage, bottleImage, detailsView, infoView, leftInfoView,
          rightInfoView, toolbar, toolbarBackground, recyclerView, flurpContainer, loadingOverlay,
          emptyView, image);
    }
    // Turns the numeric id into its full resource name, so the exception names the missing view
    // the way the layout does.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
