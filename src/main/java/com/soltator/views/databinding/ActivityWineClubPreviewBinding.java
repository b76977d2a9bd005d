/*
 * Binds the views of activity_wine_club_preview to typed fields so callers never look them up by
 * id. Either inflate method builds the tree from that layout and hands its root to bind, which
 * finds sixteen children by id and passes them to the private constructor. The constructor wraps
 * the four included roots as small ViewBinding lambdas. bind stops at the first id it cannot find
 * and throws, so a binding either holds every view or is never created.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.soltator.views.R;

/**
 * Binding for activity_wine_club_preview, shared by the club signup preview and the subscription
 * change preview. The included layouts (state selection, loading, content, failed state) are
 * bound by their roots.
 */
public final class ActivityWineClubPreviewBinding implements ViewBinding {
  /**
   * The root handed to bind, returned by getRoot; bind's cast requires it to be a
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, exposed so callers can reach the root without getRoot.
   */
  public final ConstraintLayout rootLayout;

  public final View header;

  public final ImageView image;

  public final TextView title;

  public final TextView description;

  public final View contentView;

  public final View optionsContainer;

  public final RecyclerView optionsList;

  public final View loadingIndicator;

  public final View summary;

  public final MaterialButton confirmButton;

  public final MaterialButton subscribeButton;

  public final View footer;

  /**
   * These four fields expose only the included root view: getRoot on each returns the captured
   * view, and its children are not bound.
   */
  public final ViewBinding stateSelectionLayout;

  public final ViewBinding loadingLayout;

  public final ViewBinding content;

  public final ViewBinding failedState;

  private ActivityWineClubPreviewBinding(ConstraintLayout rootView, View header, ImageView image,
      TextView title, TextView description, View contentView, View optionsContainer,
      RecyclerView optionsList, View loadingIndicator, View summary, MaterialButton confirmButton,
      MaterialButton subscribeButton, View footer, View stateSelectionLayout, View loadingLayout,
      View content, View failedState) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.header = header;
    this.image = image;
    this.title = title;
    this.description = description;
    this.contentView = contentView;
    this.optionsContainer = optionsContainer;
    this.optionsList = optionsList;
    this.loadingIndicator = loadingIndicator;
    this.summary = summary;
    this.confirmButton = confirmButton;
    this.subscribeButton = subscribeButton;
    this.footer = footer;
    // Each lambda captures the view found in bind, so every getRoot call on it returns that same
    // view.
    this.stateSelectionLayout = () -> stateSelectionLayout;
    this.loadingLayout = () -> loadingLayout;
    this.content = () -> content;
    this.failedState = () -> failedState;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root, so the root's layout_
   * attributes are not applied until it is added somewhere.
   */
  public static ActivityWineClubPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWineClubPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent; parent only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_wine_club_preview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must hold all sixteen ids below it and be a ConstraintLayout. A view of
   * the wrong type makes its typed assignment throw ClassCastException.
   */
  public static ActivityWineClubPreviewBinding bind(View rootView) {
    // Each lookup records its id, so a missing child can be named in the exception.
    int id;
    // A break leaves this block and falls through to the error path, with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.options_container;
      View optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }
      id = R.id.options_list;
      RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }
      id = R.id.loading_indicator;
      View loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      id = R.id.summary;
      View summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }
      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.subscribe_button;
      MaterialButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      id = R.id.state_selection_layout;
      View stateSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateSelectionLayout == null) {
        break missingId;
      }
      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.failed_state;
      View failedState = ViewBindings.findChildViewById(rootView, id);
      if (failedState == null) {
        break missingId;
      }
      // Reached only when every lookup above found its view.
      return new ActivityWineClubPreviewBinding((ConstraintLayout) rootView, header, image, title,
          description, contentView, optionsContainer, optionsList, loadingIndicator, summary,
          confirmButton, subscribeButton, footer, stateSelectionLayout, loadingLayout, content,
          failedState);
    }
    // getResourceName gives the id in package:type/name form, so the message names the missing
    // view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
