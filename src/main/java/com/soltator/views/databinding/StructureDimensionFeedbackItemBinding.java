/*
 * Binds the structure_dimension_feedback_item layout, whose root is a LinearLayout, to a SeekBar
 * and two TextViews. inflate builds the views and calls bind. bind looks up seek_bar, text1 and
 * text2 in that order and throws a NullPointerException naming the first one it cannot find. Once
 * bound, the fields hold the views found at bind time.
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

public final class StructureDimensionFeedbackItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Found under the module's own R.id.text1, not the platform android.R.id.text1.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private StructureDimensionFeedbackItemBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar seekBar, @NonNull TextView text1, @NonNull TextView text2) {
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
  public static StructureDimensionFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StructureDimensionFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching, so the LinearLayout root is
    // returned. It adds the view by hand when attachToParent is true, and a null parent is then
    // not allowed.
    View root = inflater.inflate(R.layout.structure_dimension_feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StructureDimensionFeedbackItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its search, so the first failure leaves id on that view. For
    // example, if seek_bar and text1 resolve but text2 does not, the error names text2.
    missingId: {
      id = R.id.seek_bar;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // This is the module's own id, so a layout that used only the platform text1 id would not
      // satisfy this lookup.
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

      // The root cast happens last, so a wrong root type throws ClassCastException only after all
      // three children are found.
      return new StructureDimensionFeedbackItemBinding((LinearLayout) rootView, seekBar, text1,
          text2);
    }
    // Reached only through a break, and it names the single child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
