/*
 * Binds sold_out_view: bind finds its progress bar, image and text under the LinearLayout root and
 * stores them in final fields for callers to show or hide. inflate creates the tree from the
 * layout and passes it to bind; ShopAlternativesBinding also calls bind directly on the included
 * copy. A missing child makes bind throw rather than return.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * Binds the wine page's sold-out notice: its image and text, and the spinner shown in their place
 * while similar wines are looked up.
 */
public final class SoldOutViewBinding implements ViewBinding {
  /**
   * The root handed to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar soldOutProgress;

  @NonNull
  public final ImageView soldOutImage;

  @NonNull
  public final TextView soldOutText;

  private SoldOutViewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar soldOutProgress,
      @NonNull ImageView soldOutImage, @NonNull TextView soldOutText) {
    this.rootView = rootView;
    this.soldOutProgress = soldOutProgress;
    this.soldOutImage = soldOutImage;
    this.soldOutText = soldOutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoldOutViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoldOutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root comes back, not parent; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.sold_out_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoldOutViewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error path can report it after a break.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent, the progress bar, then the
      // image, then the text is the one reported.
      id = R.id.sold_out_progress;
      ProgressBar soldOutProgress = ViewBindings.findChildViewById(rootView, id);
      if (soldOutProgress == null) {
        break missingId;
      }

      id = R.id.sold_out_image;
      ImageView soldOutImage = ViewBindings.findChildViewById(rootView, id);
      if (soldOutImage == null) {
        break missingId;
      }

      id = R.id.sold_out_text;
      TextView soldOutText = ViewBindings.findChildViewById(rootView, id);
      if (soldOutText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SoldOutViewBinding((LinearLayout) rootView, soldOutProgress, soldOutImage,
          soldOutText);
    }
    // getResourceName turns the failing id into package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
