/*
 * Wraps a layout whose root is a single SpannableTextView, exposing it both as the root and as
 * title. Bind only checks for null and casts; there is nothing else to look up.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

public final class SearchFilterItemBinding implements ViewBinding {
  private final SpannableTextView rootView;

  public final SpannableTextView title;

  private SearchFilterItemBinding(SpannableTextView rootView,
      SpannableTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public SpannableTextView getRoot() {
    return rootView;
  }

  public static SearchFilterItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchFilterItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchFilterItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself, so title and getRoot() are the same object and no child lookup
    // can fail.
    SpannableTextView title = (SpannableTextView) rootView;

    // The root is cast a second time for the constructor; a root of another type throws
    // ClassCastException at the earlier cast.
    return new SearchFilterItemBinding((SpannableTextView) rootView, title);
  }
}
