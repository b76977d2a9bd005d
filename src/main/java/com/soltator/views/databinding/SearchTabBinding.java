/*
 * Wraps a layout whose root is a single TextView, exposed both as the root and as text1. Bind only
 * rejects a null root and casts it.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class SearchTabBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView text1;

  private SearchTabBinding(TextView rootView, TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static SearchTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchTabBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 aliases the root view rather than a child, so changes through either reference affect
    // the same widget.
    TextView text1 = (TextView) rootView;

    return new SearchTabBinding((TextView) rootView, text1);
  }
}
