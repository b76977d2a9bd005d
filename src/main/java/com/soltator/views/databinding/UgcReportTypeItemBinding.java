/*
 * Binds the UGC report type item layout: a ConstraintLayout root with a single TextView child
 * named value. inflate loads the layout and passes the root to bind. bind looks up the one child
 * and either builds the binding or throws a NullPointerException naming the missing ID.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class UgcReportTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView value;

  private UgcReportTypeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgcReportTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgcReportTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives correct layout params while still returning
    // the layout root.
    View root = inflater.inflate(R.layout.ugc_report_type_item, parent, false);
    // A null parent combined with true here throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgcReportTypeItemBinding bind(@NonNull View rootView) {
    // Looks up the child view; a missing ID is reported by name.
    int id;
    missingId: {
      id = R.id.value;
      // The search covers only views beneath the root, so the root's own ID is never matched.
      TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // bind accepts only a ConstraintLayout root; any other type throws a ClassCastException.
      return new UgcReportTypeItemBinding((ConstraintLayout) rootView, value);
    }
    // With a single lookup, the named ID is always value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
