/*
 * Binds the structure_dimension_item layout, whose root is a LinearLayout, to a SeekBar and two
 * TextViews. inflate creates the views from that resource and passes the root to bind. bind finds
 * seek_bar, then text1, then text2 beneath the root, and stops at the first one that is absent. It
 * then throws a NullPointerException whose message carries that view's resource name.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

public final class StructureDimensionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Resolved through the module's R.id.text1, not the platform id of the same name.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private StructureDimensionItemBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StructureDimensionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StructureDimensionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params, but attachToRoot stays false so that the LinearLayout
    // root is returned. attachToParent set to true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.structure_dimension_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StructureDimensionItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is fixed: seek_bar, then text1, then text2. A null at any step breaks out with id
    // on that step. For example, a missing seek_bar is reported without text1 or text2 being
    // searched.
    missingId: {
      id = R.id.seek_bar;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after every
      // child lookup has succeeded.
      return new StructureDimensionItemBinding((LinearLayout) rootView, seekBar, text1, text2);
    }
    // The full package:type/entry name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
