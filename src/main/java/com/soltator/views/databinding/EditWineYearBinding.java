/*
 * Binds the edit_wine_year layout, whose root is a CheckedTextView that also serves as the year
 * field, so bind casts the root once and uses it for both. The inflate overloads build the view
 * and delegate to bind.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class EditWineYearBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView year;

  private EditWineYearBinding(@NonNull CheckedTextView rootView, @NonNull CheckedTextView year) {
    this.rootView = rootView;
    this.year = year;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditWineYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditWineYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_wine_year, parent, false);
    // parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditWineYearBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the year view; a root of any other type makes this cast throw
    // ClassCastException before the binding is created.
    CheckedTextView year = (CheckedTextView) rootView;

    return new EditWineYearBinding((CheckedTextView) rootView, year);
  }
}
