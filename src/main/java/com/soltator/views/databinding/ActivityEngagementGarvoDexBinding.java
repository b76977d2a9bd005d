/*
 * Builds a typed handle over the views of the activity_engagement_wine_explorer layout. inflate
 * creates the view tree and hands it to bind, which looks up five required children by id, casts
 * each to its widget type and stores them with the ConstraintLayout root in final fields. Callers
 * reach the widgets through the public fields and the whole tree through getRoot. A missing child
 * ends bind with a NullPointerException naming its id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityEngagementGarvoDexBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to ConstraintLayout, so a root of any
   * other type fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final Button button;

  public final RecyclerView similarWines;

  public final TextView text;

  public final TextView title;

  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, and only after every child has been found non-null.
   */
  private ActivityEngagementGarvoDexBinding(ConstraintLayout rootView,
      Button button, RecyclerView similarWines, TextView text,
      TextView title, Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.similarWines = similarWines;
    this.text = text;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityEngagementGarvoDexBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEngagementGarvoDexBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater read layout params from parent without attaching
    // the view. Attaching happens on the next lines, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_engagement_wine_explorer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEngagementGarvoDexBinding bind(View rootView) {
    // Each lookup records its id, so a missing child can be named in the exception.
    int id;
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.similar_wines;
      RecyclerView similarWines = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (similarWines == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEngagementGarvoDexBinding((ConstraintLayout) rootView, button,
          similarWines, text, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
