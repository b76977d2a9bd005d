/*
 * Binds list_item_section_text, whose root view is itself the TextView. No child lookup takes
 * place, so text1 and getRoot return the same object.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemSectionTextBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView text1;

  private ListItemSectionTextBinding(TextView rootView, TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ListItemSectionTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemSectionTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_section_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemSectionTextBinding bind(View rootView) {
    // With no child lookup to fail, this explicit check is the only guard; a null root gives the
    // message "rootView" instead of a missing-id message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a TextView; that is the only
    // other way bind can fail.
    TextView text1 = (TextView) rootView;

    return new ListItemSectionTextBinding((TextView) rootView, text1);
  }
}
