/*
 * Binds the winery_header layout: a LinearLayout root with a country flag image, a divider and
 * three text views. Inflation and binding follow the same path as the sibling holders: inflate
 * creates the tree, bind resolves each child by id, and any absent child aborts with an exception.
 * Fields are final and public, so a bound instance always refers to the same views.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class WineryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView countryFlag;

  /**
   * Typed as plain View, so the layout may use any view class for this id; no cast is applied when
   * it is found.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView numberOfWinesAverageRatingCount;

  private WineryHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView countryFlag,
      @NonNull View divider, @NonNull TextView location, @NonNull TextView name,
      @NonNull TextView numberOfWinesAverageRatingCount) {
    this.rootView = rootView;
    this.countryFlag = countryFlag;
    this.divider = divider;
    this.location = location;
    this.name = name;
    this.numberOfWinesAverageRatingCount = numberOfWinesAverageRatingCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WineryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WineryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.winery_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WineryHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order flag, divider, location, name, count line; if several are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.country_flag;
      ImageView countryFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number_of_wines_average_rating_count;
      TextView numberOfWinesAverageRatingCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberOfWinesAverageRatingCount == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; any other root type throws ClassCastException even
      // when all five children exist.
      return new WineryHeaderBinding((LinearLayout) rootView, countryFlag, divider, location, name,
          numberOfWinesAverageRatingCount);
    }
    // getResourceName turns the int id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
