/*
 * Binds the structure feedback layout, whose root is a FrameLayout: a heading, a sub-heading, a
 * done button and a RecyclerView. inflate loads the layout and delegates to bind. bind can also
 * wrap a view the caller inflated elsewhere. All four children must be present before the private
 * constructor is called, so every public field is set and final for the instance's lifetime.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class TasteCharacteristicsStructureFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button done;

  @NonNull
  public final TextView heading;

  @NonNull
  public final RecyclerView recyclerViewStructure;

  @NonNull
  public final TextView subHeading;

  private TasteCharacteristicsStructureFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull Button done, @NonNull TextView heading,
      @NonNull RecyclerView recyclerViewStructure, @NonNull TextView subHeading) {
    this.rootView = rootView;
    this.done = done;
    this.heading = heading;
    this.recyclerViewStructure = recyclerViewStructure;
    this.subHeading = subHeading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasteCharacteristicsStructureFeedbackBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-generated layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasteCharacteristicsStructureFeedbackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, not the parent.
    // Attaching happens in a separate step below.
    View root = inflater.inflate(R.layout.taste_characteristics_structure_feedback, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TasteCharacteristicsStructureFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing ID is reported by name.
    int id;
    missingId: {
      id = R.id.done;
      // Each found view is cast to its declared type. A view with a matching ID but a different
      // class throws a ClassCastException instead of breaking out.
      Button done = (Button) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.recycler_view_structure;
      // The RecyclerView is only located here. Its adapter and layout manager are left for the
      // caller to set.
      RecyclerView recyclerViewStructure = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStructure == null) {
        break missingId;
      }

      id = R.id.sub_heading;
      TextView subHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subHeading == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout.
      return new TasteCharacteristicsStructureFeedbackBinding((FrameLayout) rootView, done, heading,
          recyclerViewStructure, subHeading);
    }
    // The resource name of the last ID tried becomes the exception message. That ID is the first
    // child found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
