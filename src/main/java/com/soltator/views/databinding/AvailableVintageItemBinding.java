/*
 * Wraps the available_vintage_item layout, a LinearLayout root with two TextViews found by id.
 * inflate passes the new view to bind, which looks up heading and then subtitle and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class AvailableVintageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView subtitle;

  private AvailableVintageItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView heading, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.container = container;
    this.heading = heading;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableVintageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailableVintageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent keeps the root's layout_ attributes as layout params without attaching; a
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.available_vintage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableVintageItemBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    missingId: {
      // container is not looked up but is the root itself, so container and getRoot() return the
      // same LinearLayout; a root of another type fails here with ClassCastException before any id
      // is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new AvailableVintageItemBinding((LinearLayout) rootView, container, heading, subtitle);
    }
    // Reached only by a break, with id left at heading or subtitle, whichever lookup returned null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
