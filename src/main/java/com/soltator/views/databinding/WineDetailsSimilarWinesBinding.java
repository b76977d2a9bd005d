/*
 * Binds a FrameLayout root that holds one required rounded image. inflate builds the tree and
 * attaches it only on request, and bind turns it into a binding or throws if the image is absent.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class WineDetailsSimilarWinesBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RoundedImageView image;

  private WineDetailsSimilarWinesBinding(FrameLayout rootView,
      RoundedImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static WineDetailsSimilarWinesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WineDetailsSimilarWinesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wine_details_similar_wines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WineDetailsSimilarWinesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      // The image must be a descendant of the root, and findChildViewById returns null when it is
      // absent. A view with this id but another type throws ClassCastException here.
      RoundedImageView image = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing image is reported first even
      // when the root also has the wrong type.
      return new WineDetailsSimilarWinesBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
