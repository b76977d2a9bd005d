/*
 * Binds the item_place_price layout, whose ConstraintLayout root holds an icon, a spannable
 * information text, a remove button and a horizontally scrolling row of recommendation buttons.
 * Both inflate overloads pass the root to bind. bind looks up the six children in a fixed order
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemPlacePriceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  public final SpannableTextView information;

  /**
   * There are two fixed recommendation slots; showing a third button would need a new id in the
   * layout and a new field and lookup here.
   */
  public final Button recommendation1;

  public final Button recommendation2;

  /**
   * This is the scroll view itself; the two recommendation buttons are held as separate fields,
   * even though they are meant to sit inside it.
   */
  public final HorizontalScrollView recommendationsScrollview;

  public final ImageButton remove;

  private ItemPlacePriceBinding(ConstraintLayout rootView, ImageView icon,
      SpannableTextView information, Button recommendation1,
      Button recommendation2, HorizontalScrollView recommendationsScrollview,
      ImageButton remove) {
    this.rootView = rootView;
    this.icon = icon;
    this.information = information;
    this.recommendation1 = recommendation1;
    this.recommendation2 = recommendation2;
    this.recommendationsScrollview = recommendationsScrollview;
    this.remove = remove;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemPlacePriceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPlacePriceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_place_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPlacePriceBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.information;
      // Casts to the project's SpannableTextView, so if the layout declares a plain TextView under
      // information, this line throws ClassCastException instead of the missing-view error.
      SpannableTextView information = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.recommendation_1;
      Button recommendation1 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (recommendation1 == null) {
        break missingId;
      }

      id = R.id.recommendation_2;
      Button recommendation2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (recommendation2 == null) {
        break missingId;
      }

      id = R.id.recommendations_scrollview;
      HorizontalScrollView recommendationsScrollview = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (recommendationsScrollview == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageButton remove = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // The root cast comes last here, so a root that is not a ConstraintLayout is reported only
      // after all six children have been found.
      return new ItemPlacePriceBinding((ConstraintLayout) rootView, icon, information,
          recommendation1, recommendation2, recommendationsScrollview, remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
