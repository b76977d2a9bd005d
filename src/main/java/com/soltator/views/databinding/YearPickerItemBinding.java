/*
 * Binds the year_picker_item layout: a CardView root containing a title text view and a
 * RecyclerView. Both inflate overloads end in bind, which resolves the two children by id, and the
 * returned holder gives callers direct access to them.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class YearPickerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView yearsPickerTitle;

  /**
   * Only referenced; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView yearsRecyclerview;

  private YearPickerItemBinding(@NonNull CardView rootView, @NonNull TextView yearsPickerTitle,
      @NonNull RecyclerView yearsRecyclerview) {
    this.rootView = rootView;
    this.yearsPickerTitle = yearsPickerTitle;
    this.yearsRecyclerview = yearsRecyclerview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static YearPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload equal to inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YearPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.year_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YearPickerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is checked first, so when both children are absent the exception names
      // years_picker_title.
      id = R.id.years_picker_title;
      TextView yearsPickerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yearsPickerTitle == null) {
        break missingId;
      }

      id = R.id.years_recyclerview;
      RecyclerView yearsRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (yearsRecyclerview == null) {
        break missingId;
      }

      // Both children were found; the root must be a CardView for the cast to succeed.
      return new YearPickerItemBinding((CardView) rootView, yearsPickerTitle, yearsRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
