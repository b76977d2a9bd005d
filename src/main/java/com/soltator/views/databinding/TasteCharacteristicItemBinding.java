/*
 * Binds the taste characteristic item layout, whose root is a LinearLayout, and exposes its
 * divider, image and two text children as final fields. Callers either use inflate, which loads
 * the layout and then hands the root to bind, or call bind on a view they already inflated. bind
 * resolves every child before the private constructor runs, so a built instance holds no null
 * view. Instances never change after construction.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class TasteCharacteristicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView group;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView keywords;

  private TasteCharacteristicItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView group, @NonNull ImageView imageView, @NonNull TextView keywords) {
    this.rootView = rootView;
    this.divider = divider;
    this.group = group;
    this.imageView = imageView;
    this.keywords = keywords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasteCharacteristicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root element produce no layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasteCharacteristicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. The parent still supplies
    // layout params, and inflate returns the inflated root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.taste_characteristic_item, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TasteCharacteristicItemBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing ID is reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group;
      TextView group = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.keywords;
      TextView keywords = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (keywords == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so passing bind any other view type throws a
      // ClassCastException.
      return new TasteCharacteristicItemBinding((LinearLayout) rootView, divider, group, imageView,
          keywords);
    }
    // Only reachable through a break, so id holds the first lookup that failed. For example, if
    // both group and keywords are missing, the message names group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
