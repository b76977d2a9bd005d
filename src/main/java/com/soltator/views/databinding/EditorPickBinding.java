/*
 * Binds the editor_pick layout, whose root is an EditorPickBadge holding two TextViews,
 * barrel_light and deal_save_percentage. inflate creates the tree, and bind looks up both children
 * by id in that order. It creates the binding only when both are found and otherwise throws with
 * the name of the first absent id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.EditorPickBadge;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class EditorPickBinding implements ViewBinding {
  /**
   * Typed as EditorPickBadge, so bind's cast fails unless the layout root is that view type.
   */
  @NonNull
  private final EditorPickBadge rootView;

  @NonNull
  public final TextView barrelLight;

  @NonNull
  public final TextView dealSavePercentage;

  private EditorPickBinding(@NonNull EditorPickBadge rootView, @NonNull TextView barrelLight,
      @NonNull TextView dealSavePercentage) {
    this.rootView = rootView;
    this.barrelLight = barrelLight;
    this.dealSavePercentage = dealSavePercentage;
  }

  @Override
  @NonNull
  public EditorPickBadge getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root and not parent.
    View root = inflater.inflate(R.layout.editor_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorPickBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup; if barrel_light exists but deal_save_percentage does not,
    // the break leaves id at R.id.deal_save_percentage and that name goes into the message.
    missingId: {
      id = R.id.barrel_light;
      TextView barrelLight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (barrelLight == null) {
        break missingId;
      }

      id = R.id.deal_save_percentage;
      TextView dealSavePercentage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dealSavePercentage == null) {
        break missingId;
      }

      return new EditorPickBinding((EditorPickBadge) rootView, barrelLight, dealSavePercentage);
    }
    // Converts the id to its resource name so the exception names the view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
